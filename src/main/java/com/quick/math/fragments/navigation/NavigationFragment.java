/*
 * Lists the calculator screens of one section and reports the screen the user picks to the host
 * activity, which must implement HistoryListener. Ordinary sections build their list from the
 * CalculatorScreen enum, filtered by category and, in ALL_CALCULATORS, by a live title search.
 * FAVORITES and RECENT_ITEMS instead show a content-provider cursor. Loader 1 (favorites) runs in
 * every section and fills `screens`, which drives the favorite icon and the long-press toggle.
 * Loader 2 (recent items) runs only in RECENT_ITEMS. In FAVORITES, dragging or removing rows
 * writes the new order back to the provider.
 */
package com.quick.math.fragments.navigation;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.quick.math.R;
import com.quick.math.callback.HistoryListener;
import com.quick.math.catalog.CalculatorCategory;
import com.quick.math.catalog.CalculatorScreen;
import com.quick.math.db.NavigationDB;
import com.quick.math.db.NavigationOperations;
import com.quick.math.dialogs.FavoriteDialog;
import com.quick.math.events.MessageEvent;
import com.quick.math.fragments.base.BaseFragment;
import com.quick.math.util.UiUtils;
import com.quick.math.views.DragSortListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NavigationFragment extends BaseFragment implements LoaderManager.LoaderCallbacks, View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Currently selected screen; bindItem highlights the matching row, and it is saved across
     * recreation so a changed selection survives.
     */
    private CalculatorScreen screen;
    private CalculatorCategory section;

    private BaseAdapter adapter;
    /**
     * Favorite screens in provider "position" order, rebuilt from every loader-1 result in every
     * section; stays empty until that loader delivers.
     */
    private ArrayList<CalculatorScreen> screens;
    /**
     * Enum screens with resolved titles, built only outside cursor mode and null inside it;
     * LinkedHashMap keeps enum declaration order for both the full list and search results.
     */
    private Map<CalculatorScreen, String> screenTitles;

    private DragSortListView listView;
    private View emptyView;
    private TextView emptyViewText;
    private EditText searchInput;
    private ImageView searchIcon;
    private ImageButton clearButton;

    /**
     * True for FAVORITES and RECENT_ITEMS, where the adapter is a FavoritesCursorAdapter instead
     * of a ScreenArrayAdapter.
     */
    private boolean isCursorMode;
    private HistoryListener listener;


    public static NavigationFragment newInstance(CalculatorCategory section, CalculatorScreen screen) {
        NavigationFragment fragment = new NavigationFragment();

        Bundle args = new Bundle();
        args.putSerializable("section", section);
        args.putSerializable("screen", screen);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Throws ClassCastException at attach time if the host activity does not implement
        // HistoryListener.
        listener = (HistoryListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        section = (CalculatorCategory) getArguments().getSerializable("section");
        // Saved state takes precedence over the arguments, so a selection made by tapping is kept
        // instead of the screen first passed in.
        screen = (CalculatorScreen) ((savedInstanceState != null) ? savedInstanceState.getSerializable("screen") : getArguments().getSerializable("screen"));

        isCursorMode = section == CalculatorCategory.FAVORITES || section == CalculatorCategory.RECENT_ITEMS;

        screens = new ArrayList<>();
        if (!isCursorMode) {
            screenTitles = new LinkedHashMap<>();

            for (CalculatorScreen screen : CalculatorScreen.values()) {
                // ALL_CALCULATORS matches every screen; other sections keep only screens whose
                // category equals the section.
                if (section == screen.getCategory() || section == CalculatorCategory.ALL_CALCULATORS) {
                    screenTitles.put(screen, getString(screen.getTitleRes()));
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable("screen", screen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_navigation, container, false);

        listView = (DragSortListView) rootView.findViewById(R.id.list_view);

        emptyView = rootView.findViewById(R.id.empty_view);
        emptyViewText = (TextView) rootView.findViewById(R.id.empty_view_text);

        searchInput = (EditText) rootView.findViewById(R.id.search_input);
        searchIcon = (ImageView) rootView.findViewById(R.id.search_icon);
        clearButton = (ImageButton) rootView.findViewById(R.id.clear_button);

        // Only ALL_CALCULATORS gets a working search field; in two-pane mode other sections turn
        // the bar into a disabled header with the section icon and title, and in single-pane mode
        // they hide it.
        if (isTwoPane() && section != CalculatorCategory.ALL_CALCULATORS) {
            clearButton.setVisibility(View.GONE);

            searchIcon.setImageResource(section.getIconRes());
            searchInput.setHint(section.getTitleRes());

            searchInput.setEnabled(false);
        } else if (section != CalculatorCategory.ALL_CALCULATORS) {
            rootView.findViewById(R.id.search_bar).setVisibility(View.GONE);
        }

        if (isCursorMode) {
            int icon = section == CalculatorCategory.FAVORITES ? R.drawable.img_long_tap : R.drawable.img_recent_items;
            emptyViewText.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);

            int hint = section == CalculatorCategory.FAVORITES ? R.string.long_tap_to_favorite : R.string.no_recent_items;
            emptyViewText.setText(hint);

            // Starts with no cursor; onCursorLoaded swaps one in once the matching loader
            // delivers.
            adapter = new FavoritesCursorAdapter(getActivityContext(), null);

            if (section == CalculatorCategory.RECENT_ITEMS) {
                // Only RECENT_ITEMS needs loader 2; FAVORITES displays loader 1's cursor directly.
                UiUtils.initOrRestartLoader(2, null, this, getLoaderManager());
            }
        } else {
            // The key set is copied into a new list, so the adapter gets its own list.
            adapter = new ScreenArrayAdapter(getActivityContext(), new LinkedList<>(screenTitles.keySet()));
            listView.setOnScrollListener(new ScrollStateListener());
        }

        // Only favorites can be reordered by dragging, which triggers saveOrder through the cursor
        // adapter.
        listView.setDragEnabled(section == CalculatorCategory.FAVORITES);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);

        // Bottom padding with clipToPadding off lets the last row scroll clear of the edge instead
        // of being cut off.
        int padding = getResources().getDimensionPixelOffset(R.dimen.app_dimen_8);
        listView.setPadding(0, 0, 0, padding);
        listView.setClipToPadding(false);

        listView.setAdapter(adapter);

        if (!isCursorMode) {
            searchInput.addTextChangedListener(new SearchWatcher());
            clearButton.setOnClickListener(this);
        }

        // Runs in every section because `screens` must reflect current favorites for icons and
        // long-press toggling.
        UiUtils.initOrRestartLoader(1, null, this, getLoaderManager());

        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Emptying the text fires SearchWatcher, which restores the unfiltered list and hides this
        // button.
        switch (view.getId()) {
            case R.id.clear_button:
                searchInput.setText("");
                UiUtils.hideKeyboard(getActivityContext(), searchInput);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With an existing selection, tapping the same row does nothing; otherwise the highlight
        // moves and the listener is told. With no selection, the listener is notified but nothing
        // is stored or highlighted.
        CalculatorScreen screen = getScreenAt(parent, position);

        if (this.screen != null) {
            if (this.screen == screen) {
                return;
            }

            this.screen = screen;
            adapter.notifyDataSetChanged();

            // getScreenAt returns null for ids that CalculatorScreen.fromId cannot map, so such
            // rows clear the highlight without notifying.
            if (screen != null) {
                listener.onScreenSelected(screen);
            }
        } else if (screen != null) {
            listener.onScreenSelected(screen);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // In FAVORITES a dialog handles the choice; elsewhere the favorite flag flips directly,
        // e.g. a screen already in `screens` gets isFavorite false. The loader-1 result that
        // follows refreshes the icons. Returns true only when a screen was resolved, consuming the
        // gesture.
        CalculatorScreen screen = getScreenAt(parent, position);

        if (screen != null) {
            if (section == CalculatorCategory.FAVORITES) {
                new FavoriteDialog(getActivity(), screen, screens.contains(screen)).show();
            } else {
                boolean isFavorite = !screens.contains(screen);
                NavigationOperations.setFavorite(getAppContext().getContentResolver(), screen, isFavorite);
            }
        }

        return screen != null;
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Ids other than 1 and 2 return null.
        CursorLoader loader = null;

        switch (id) {
            case 1:
                // Favorites are sorted by their stored drag order; recent items are sorted newest
                // first.
                loader = new CursorLoader(getActivityContext(), NavigationDB.FAVORITES, null, null, null, "position");
                break;
            case 2:
                loader = new CursorLoader(getActivityContext(), NavigationDB.RECENT_ITEMS, null, null, null, "timestamp DESC");
                break;
        }

        return loader;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        onCursorLoaded(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // On reset, the cursor adapter drops its cursor so it stops reading data the loader has
        // invalidated.
        listView.setEmptyView(emptyView);

        if (isCursorMode) {
            ((FavoritesCursorAdapter) adapter).swapCursor(null);
        }
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);

        switch (event.getType()) {
            // A type-202 event only hides the soft keyboard.
            case 202:
                UiUtils.hideKeyboard(getActivityContext(), searchInput);
                break;
        }
    }

    /**
     * Loader 1 rebuilds `screens`, skipping unknown ids. A cursor is swapped into the adapter only
     * when it is the section's own list: loader 1 for FAVORITES, loader 2 for RECENT_ITEMS. Any
     * other result, such as loader 1 in RECENT_ITEMS, just redraws rows so favorite icons update.
     */
    public void onCursorLoaded(Loader loader, Cursor data) {
        listView.setEmptyView(emptyView);

        if (loader.getId() == 1) {
            screens.clear();

            // Leaves the cursor past its last row; the cursor adapter repositions it before
            // reading each row.
            while (data.moveToNext()) {
                CalculatorScreen screen = CalculatorScreen.fromId(data.getInt(data.getColumnIndex("screen_id")));

                if (screen != null) {
                    screens.add(screen);
                }
            }
        }

        if ((section == CalculatorCategory.FAVORITES && loader.getId() == 1) || (section == CalculatorCategory.RECENT_ITEMS && loader.getId() == 2)) {
            ((FavoritesCursorAdapter) adapter).swapCursor(data);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private class SearchWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear button is visible only while there is text to clear.
            clearButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);

            if (TextUtils.isEmpty(s)) {
                // A new adapter is created on every edit instead of filtering the current one; the
                // empty query shows all section screens again.
                adapter = new ScreenArrayAdapter(getActivityContext(), new LinkedList<>(screenTitles.keySet()));
            } else {
                List<CalculatorScreen> filteredScreens = new LinkedList<>();

                // Matching is case-insensitive in the default locale, e.g. typing "AREA" becomes
                // "area" and keeps every screen whose lower-cased title contains "area".
                String query = s.toString().toLowerCase(Locale.getDefault());

                for (Map.Entry<CalculatorScreen, String> entry : screenTitles.entrySet()) {
                    if (entry.getValue().toLowerCase(Locale.getDefault()).contains(query)) {
                        filteredScreens.add(entry.getKey());
                    }
                }

                adapter = new ScreenArrayAdapter(getActivityContext(), filteredScreens);
            }

            listView.setAdapter(adapter);
        }
    }

    private class ScrollStateListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // The keyboard is hidden once the list starts moving, whether by touch scroll or
            // fling.
            if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                UiUtils.hideKeyboard(getActivityContext(), searchInput);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    }

    /**
     * The DragSortCursorAdapter base keeps a mapping from list positions to cursor rows, which
     * saveOrder and getScreenAt use because the cursor itself is not reordered.
     */
    private class FavoritesCursorAdapter extends DragSortListView.DragSortCursorAdapter {

        private LayoutInflater inflater;

        public FavoritesCursorAdapter(Context context, Cursor c) {
            super(context, c, 0);

            inflater = LayoutInflater.from(context);
        }

        @Override
        public void onItemRemoved(int position) {
            // The base class must update its position mapping first, otherwise saveOrder would
            // write the old order.
            super.onItemRemoved(position);
            saveOrder();
        }

        @Override
        public void onItemMoved(int fromPosition, int toPosition) {
            super.onItemMoved(fromPosition, toPosition);
            saveOrder();
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            View view = inflater.inflate(R.layout.layout_list_item_navigation, parent, false);

            ScreenViewHolder holder = new ScreenViewHolder();

            holder.icon = (ImageView) view.findViewById(R.id.list_item_icon);

            holder.title = (TextView) view.findViewById(R.id.list_item_title);
            holder.description = (TextView) view.findViewById(R.id.list_item_description);
            holder.background = view.findViewById(R.id.list_item_background);
            holder.handle = (ImageView) view.findViewById(R.id.list_item_handler);

            view.setTag(holder);

            return view;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            ScreenViewHolder holder = (ScreenViewHolder) view.getTag();

            // Rows are resolved through the screen_id column; unknown ids leave the recycled
            // view's old contents in place.
            int screenId = cursor.getInt(cursor.getColumnIndex("screen_id"));

            CalculatorScreen screen = CalculatorScreen.fromId(screenId);

            if (screen != null) {
                bindItem(holder, screen);
            } else {
                // If screen is not found remove all its usages
                NavigationOperations.removeScreenItems(getAppContext().getContentResolver(), screenId);
            }
        }

        // Persists the dragged order of favorites, deleting rows that were removed from the list
        private void saveOrder() {
            // Only the favorites list is persisted, even though this adapter also backs
            // RECENT_ITEMS.
            if (section == CalculatorCategory.FAVORITES) {
                ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                Cursor cursor = getCursor();

                // Rewinds to before the first row so the loop visits every cursor row, including
                // ones removed from the list.
                cursor.moveToPosition(-1);
                while (cursor.moveToNext()) {
                    // Removed rows map to -1 and are deleted; the others get their list index as
                    // the new position. E.g. dragging the third of rows A, B, C to the top writes
                    // positions A=1, B=2, C=0.
                    int newPosition = getListPosition(cursor.getPosition());
                    int id = cursor.getInt(cursor.getColumnIndex("_id"));

                    if (newPosition == -1) {
                        operations.add(ContentProviderOperation.newDelete(NavigationDB.FAVORITES)
                                        .withSelection("_id = ?", new String[]{String.valueOf(id)})
                                        .build()
                        );
                    } else {
                        operations.add(ContentProviderOperation.newUpdate(NavigationDB.FAVORITES)
                                        .withSelection("_id = ?", new String[]{String.valueOf(id)})
                                        .withValue("position", newPosition)
                                        .build()
                        );
                    }
                }

                // All deletes and updates are sent together in one batch after the loop.
                NavigationOperations.applyOperations(getAppContext().getContentResolver(), operations);
            }
        }
    }

    /**
     * Header rows are subtracted first. In cursor mode the adjusted index goes through the
     * adapter's drag mapping to the real cursor row, then screen_id is resolved, which can yield
     * null. Otherwise the array adapter's item is used.
     */
    private CalculatorScreen getScreenAt(AdapterView<?> parent, int position) {
        position -= listView.getHeaderViewsCount();
        CalculatorScreen screen;

        if (isCursorMode) {
            FavoritesCursorAdapter adapter = (FavoritesCursorAdapter) this.adapter;
            Cursor cursor = adapter.getCursor();

            cursor.moveToPosition(adapter.getCursorPosition(position));
            screen = CalculatorScreen.fromId(cursor.getInt(cursor.getColumnIndex("screen_id")));
        } else {
            screen = (CalculatorScreen) parent.getItemAtPosition(position);
        }

        return screen;
    }

    private class ScreenArrayAdapter extends ArrayAdapter {

        public ScreenArrayAdapter(Context context, List<CalculatorScreen> objects) {
            super(context, R.layout.layout_list_item_navigation, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ScreenViewHolder holder;

            // Rows are inflated and their child views looked up only once; recycled rows reuse the
            // holder stored in the tag.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                convertView = inflater.inflate(R.layout.layout_list_item_navigation, parent, false);

                holder = new ScreenViewHolder();

                holder.icon = (ImageView) convertView.findViewById(R.id.list_item_icon);

                holder.title = (TextView) convertView.findViewById(R.id.list_item_title);
                holder.description = (TextView) convertView.findViewById(R.id.list_item_description);
                holder.background = convertView.findViewById(R.id.list_item_background);
                holder.handle = (ImageView) convertView.findViewById(R.id.list_item_handler);

                convertView.setTag(holder);
            } else {
                holder = (ScreenViewHolder) convertView.getTag();
            }

            CalculatorScreen screen = (CalculatorScreen) getItem(position);
            bindItem(holder, screen);

            return convertView;
        }
    }

    /**
     * Shared by both adapters. Each call resets every visual property, so a recycled row never
     * keeps another screen's highlight or handle state.
     */
    private void bindItem(ScreenViewHolder holder, CalculatorScreen screenItem) {
        holder.title.setText(getString(screenItem.getTitleRes()));
        holder.description.setText(getString(screenItem.getCategory().getTitleRes()));

        // An icon resource of 0 means the screen has no icon, so any previous drawable is cleared.
        holder.icon.setImageDrawable(screenItem.getIconRes() == 0 ? null : getResources().getDrawable(screenItem.getIconRes()));

        // The current selection gets a flat pressed colour; every other row gets the normal
        // selector background.
        if (screenItem == screen) {
            holder.background.setBackgroundColor(getResources().getColor(R.color.pressed_color));
        } else {
            holder.background.setBackground(getResources().getDrawable(R.drawable.item_selector));
        }

        // In FAVORITES the handle is an opaque, untinted reorder grip. Elsewhere it shows a
        // favorite mark only for screens in `screens`, tinted with the section colour at half
        // opacity.
        if (section == CalculatorCategory.FAVORITES) {
            holder.handle.setImageDrawable(getResources().getDrawable(R.drawable.ic_reorder));
            holder.handle.setColorFilter(null);
            holder.handle.setAlpha(1f);
        } else {
            holder.handle.setImageDrawable(screens.contains(screenItem) ? getResources().getDrawable(R.drawable.ic_fav) : null);
            holder.handle.setColorFilter(section.getColor().getValue(), PorterDuff.Mode.MULTIPLY);
            holder.handle.setAlpha(0.5f);
        }
    }

    /**
     * Holds a row's child views so binding skips repeated findViewById lookups; handle is the
     * reorder grip or favorite mark.
     */
    public class ScreenViewHolder {
        public ImageView handle;

        public View background;

        public ImageView icon;

        public TextView title;
        public TextView description;
    }

}
