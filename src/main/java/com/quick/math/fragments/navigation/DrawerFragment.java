/*
 * Lists every CalculatorCategory and handles taps. Each tap first posts PostEventRunnable to the
 * handler. For SETTINGS it then schedules OpenSettingsRunnable 300 ms later; any other category
 * becomes the current section in Settings, is passed to the activity through HistoryListener, and
 * the list redraws. getView works out the highlighted row from Settings' current section each
 * time.
 */
package com.quick.math.fragments.navigation;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quick.math.R;
import com.quick.math.callback.HistoryListener;
import com.quick.math.catalog.CalculatorCategory;
import com.quick.math.fragments.base.BaseFragment;
import com.quick.math.settings.Settings;

/**
 * The navigation drawer: every category and Settings. A category becomes the current section;
 * Settings opens its own screen once the drawer has closed.
 */
public class DrawerFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private static final int SETTINGS_DELAY = 300;

    /**
     * Runs the posted work after onItemClick has returned.
     */
    private final Handler handler = new Handler();
    private ArrayAdapter<CalculatorCategory> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = (ListView) inflater.inflate(R.layout.fragment_drawer, container, false);
        adapter = new CategoryAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CalculatorCategory category = adapter.getItem(position);
        // Posted for every item, Settings included, so it runs after this click handling ends.
        handler.post(new PostEventRunnable(this));
        if (category == CalculatorCategory.SETTINGS) {
            // Settings is never stored as the current section, so the highlight stays on the last
            // category.
            handler.postDelayed(new OpenSettingsRunnable(this), SETTINGS_DELAY);
        } else {
            Settings.getInstance().setCurrentSection(category);
            ((HistoryListener) getActivity()).onSectionSelected(category);
            // Redraws the rows so getView moves the highlight to the new current section.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Inner class so its constructor can call getActivityContext; the rows follow the enum order.
     */
    private class CategoryAdapter extends ArrayAdapter<CalculatorCategory> {

        CategoryAdapter() {
            super(getActivityContext(), R.layout.layout_list_item_drawer, CalculatorCategory.values());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is, since every row has the same layout.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.layout_list_item_drawer, parent, false);
            CalculatorCategory category = getItem(position);
            ((ImageView) view.findViewById(R.id.drawer_item_icon)).setImageResource(category.getIconRes());
            TextView title = (TextView) view.findViewById(R.id.drawer_item_title);
            title.setText(category.getTitleRes());
            boolean current = category == Settings.getInstance().getCurrentSection();
            // The mask keeps the RGB and cuts alpha to 0x33, about 20% opacity: 0xFF607D8B becomes
            // 0x33607D8B. Other rows are set transparent explicitly, because a recycled row may
            // still carry an old highlight.
            view.setBackgroundColor(current ? category.getColor().getValue() & 0x33FFFFFF : Color.TRANSPARENT);
            return view;
        }
    }
}
