/*
 * Runs the navigation flows of the main list activity and of the screen activity. Results are read
 * back from list adapters, dialogs, started intents and Settings. Background tasks run at once
 * when submitted, but their results and most view updates are posted. For that reason every step
 * that changes data is followed by idle, settle or frames before anything is read. Lists are
 * compared as CalculatorScreen values, whatever their adapters hold. A category, favorite or
 * recent entry written through one MainActivity is checked through a second one started later in
 * the same test.
 */
package com.quick.math.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.quick.math.R;
import com.quick.math.activities.MainActivity;
import com.quick.math.activities.ScreenActivity;
import com.quick.math.catalog.CalculatorCategory;
import com.quick.math.catalog.CalculatorScreen;
import com.quick.math.catalog.MaterialColor;
import com.quick.math.db.NavigationDB;
import com.quick.math.fragments.base.ScreenFragment;
import com.quick.math.settings.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.quick.math.AppTestSupport.openScreen;
import static com.quick.math.AppTestSupport.screenOf;
import static com.quick.math.AppTestSupport.startMain;
import static com.quick.math.catalog.CalculatorScreen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Navigation jobs, run from MainActivity: drawer categories, search, opening screens, favorites,
 * recent items, clear page, the in-app keyboard and the new-app dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationJobsTest {

    /** Background work (provider batches, loaders) runs inline; its results arrive on idle. */
    @Before
    public void inlineBackground() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Moves the main looper clock by ms and runs every task due by then; 0 runs only what is
     * already due.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Idles and draws the window a few times, so animations (drawer) run to their end. */
    static void settle(Activity a) {
        // Only the draw passes matter, so an 8×8 bitmap is enough; eight rounds of 100 ms give 800
        // ms of clock.
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 8; i++) {
            idle(100);
            a.getWindow().getDecorView().draw(new Canvas(b));
        }
    }

    static ListView drawer(MainActivity main) {
        // The drawer's list is the first child of its container and is not found by id.
        return (ListView) ((ViewGroup) main.findViewById(R.id.drawer_container)).getChildAt(0);
    }

    static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.list_view);
    }

    static MainActivity show(CalculatorCategory category) {
        // Set before starting, so that the new MainActivity opens on that category.
        Settings.getInstance().setCurrentSection(category);
        MainActivity main = startMain();
        settle(main);
        return main;
    }

    static List<CalculatorScreen> shown(ListView list) {
        List<CalculatorScreen> out = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            // Rows from a cursor are mapped through their screen_id column; other adapters hold
            // the enum values themselves.
            out.add(item instanceof Cursor ? CalculatorScreen.fromId(((Cursor) item).getInt(((Cursor) item).getColumnIndex("screen_id"))) : (CalculatorScreen) item);
        }
        return out;
    }

    static void longPress(ListView list, CalculatorScreen screen) {
        int i = shown(list).indexOf(screen);
        // Calls the long-click listener directly with a null view and the position as id, then
        // settles so that any dialog or stored change has landed.
        list.getOnItemLongClickListener().onItemLongClick(list, null, i, i);
        settle((Activity) list.getContext());
    }

    static void click(ListView list, int i) {
        // Item click with a null view; the position also serves as the id.
        list.performItemClick(null, i, i);
    }

    /** Runs queued tasks one at a time, the clock moving a frame before each (drag animations). */
    static void frames(int n) {
        for (int i = 0; i < n; i++) {
            // Under Robolectric the sleep only moves the fake clock by 16 ms, about one frame, and
            // then exactly one queued task runs.
            SystemClock.sleep(16);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    /** Drags a row by its handle down by the given number of rows and lets it drop. */
    static void drag(ListView list, int row, int rows) {
        View handle = list.getChildAt(row).findViewById(R.id.list_item_handler);
        int[] at = new int[2];
        handle.getLocationInWindow(at);
        // Aims at the handle's centre in window coordinates, since the events are sent to the
        // decor view.
        float x = at[0] + handle.getWidth() / 2f, y = at[1] + handle.getHeight() / 2f;
        float h = list.getChildAt(row).getHeight();
        View window = ((Activity) list.getContext()).getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            // Twelve events are sent: DOWN at i=0, MOVE for 1 to 10 and UP at 11, with Math.min
            // keeping the UP where the last MOVE was. With rows=1 and 100 px rows, each MOVE lands
            // 10 px lower and the drop ends 100 px down.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Every event shares downTime t, so the view sees a single gesture.
            window.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x, y + Math.min(i, 10) * rows * h / 10, 0));
            // Three frames run between moves, and 300 frames after the release let the drop
            // settle.
            frames(i < 11 ? 3 : 300);
        }
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void drawerPicksCategoryClosesAndIsKeptForNextStart() {
        MainActivity main = show(CalculatorCategory.ALL_CALCULATORS);
        ListView drawer = drawer(main);
        // Eleven entries, with Finance at 7 and Settings last at 10.
        assertEquals(11, drawer.getCount());
        View row = drawer.getAdapter().getView(7, null, drawer);
        assertEquals("Finance", text(row.findViewById(R.id.drawer_item_title)));
        assertEquals(R.drawable.ic_finance, shadowOf(((ImageView) row.findViewById(R.id.drawer_item_icon)).getDrawable()).getCreatedFromResId());
        assertEquals("Settings", text(drawer.getAdapter().getView(10, null, drawer).findViewById(R.id.drawer_item_title)));

        // opening the drawer (event 202) hides the search keyboard
        EditText search = main.findViewById(R.id.search_input);
        InputMethodManager imm = (InputMethodManager) main.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(search, 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        DrawerLayout layout = main.findViewById(R.id.drawer_layout);
        // 3 is Gravity.LEFT, and false opens the drawer without animation, so the check can follow
        // at once.
        layout.openDrawer(3, false);
        assertTrue(layout.isDrawerOpen(3));
        assertFalse(shadowOf(imm).isSoftInputVisible());

        click(drawer, 7);
        settle(main);
        assertEquals(CalculatorCategory.FINANCE, Settings.getInstance().getCurrentSection());
        assertEquals(List.of(CURRENCY_CONVERTER, VAT_CALCULATOR, TIP_CALCULATOR, LOAN_CALCULATOR, ELECTRICITY_COST_CALCULATOR, COST_OF_SMOKING_CALCULATOR), shown(list(main)));
        // The chosen row gets a non-zero, and so visible, background colour.
        assertNotEquals(0, ((ColorDrawable) drawer.getAdapter().getView(7, null, drawer).getBackground()).getColor());
        MaterialColor green = MaterialColor.GREEN;
        int normal = green.getShade(MaterialColor.ColorRole.NORMAL);
        int dark = green.getShade(MaterialColor.ColorRole.DARK);
        // Finance is themed GREEN: the toolbar and the action button take the NORMAL shade and the
        // status bar takes the DARK one.
        assertEquals(normal, ((ColorDrawable) main.findViewById(R.id.toolbar).getBackground()).getColor());
        assertEquals(dark, main.getWindow().getStatusBarColor());
        assertEquals(normal, ((FloatingActionButton) main.findViewById(R.id.action_button)).getColorNormal());
        // Picking a category also closes the drawer.
        assertFalse(layout.isDrawerOpen(3));

        MainActivity next = startMain();
        settle(next);
        // A second MainActivity restores the category from Settings and shows the same list.
        assertEquals("Finance", ((Toolbar) next.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(shown(list(main)), shown(list(next)));

        // Settings opens SettingsActivity and is not stored as the current section
        click(drawer(next), 10);
        settle(next);
        // The Settings entry is launched as an activity and leaves the stored section at Finance.
        assertEquals("com.quick.math.activities.SettingsActivity", shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        assertEquals(CalculatorCategory.FINANCE, Settings.getInstance().getCurrentSection());
    }

    @Test
    public void searchFiltersAllCalculatorsByTitleIgnoringCase() {
        MainActivity main = show(CalculatorCategory.ALL_CALCULATORS);
        assertEquals(51, list(main).getCount());
        EditText search = main.findViewById(R.id.search_input);
        View clear = main.findViewById(R.id.clear_button);
        // Upper-case input still matches the three titles that contain volume.
        search.setText("VOLUME");
        assertEquals(List.of(VOLUME_CALCULATOR, VOLUME_CONVERTER, VOLUMETRIC_FLOW_CONVERTER), shown(list(main)));
        // The clear button appears once there is text.
        assertEquals(View.VISIBLE, clear.getVisibility());
        click(list(main), 1);
        // Positions index the filtered list: row 1 is VOLUME_CONVERTER, which is passed as the
        // screen extra.
        assertEquals(VOLUME_CONVERTER, shadowOf(main).getNextStartedActivity().getSerializableExtra("screen"));

        // a search that matches nothing shows the empty list and its hint
        search.setText("zzz");
        assertEquals(0, list(main).getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_view).getVisibility());

        InputMethodManager imm = (InputMethodManager) main.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(search, 0);
        // Clear hides the soft keyboard, empties the field, hides itself and brings back all 51
        // entries.
        clear.performClick();
        assertFalse(shadowOf(imm).isSoftInputVisible());
        assertEquals("", search.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        assertEquals(51, list(main).getCount());
    }

    @Test
    public void tapOpensScreenWithItsTitleAndUpCloses() {
        MainActivity main = show(CalculatorCategory.FINANCE);
        click(list(main), 2);
        // Robolectric records the intent but does not launch it, so the ScreenActivity is built
        // from that intent by hand.
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(TIP_CALCULATOR, screenOf(screen).getCalculatorType());
        assertEquals("Tip Calculator", screen.getSupportActionBar().getTitle().toString());
        // android.R.id.home is the Up button, and it finishes the screen.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    @Config(qualifiers = "sw720dp")
    public void tabletSideListSwapsScreenInPlaceAndKeepsItOnRecreate() {
        // sw720dp selects the tablet layout, in which the screen activity carries its own side
        // list.
        MainActivity main = show(CalculatorCategory.FINANCE);
        click(list(main), 2);
        ActivityController<ScreenActivity> controller = Robolectric.buildActivity(ScreenActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ScreenActivity screen = controller.get();
        ListView side = list(screen);
        assertNotNull(screen.findViewById(R.id.side_container).findViewById(R.id.list_view));
        assertEquals(6, side.getCount());
        // Search is disabled on the tablet screen.
        assertFalse(screen.findViewById(R.id.search_input).isEnabled());

        // Row 3 swaps the Loan fragment into the same activity and retitles the bar.
        click(side, 3);
        settle(screen);
        ScreenFragment swapped = screenOf(screen);
        assertEquals(LOAN_CALCULATOR, swapped.getCalculatorType());
        assertEquals("Loan Calculator", screen.getSupportActionBar().getTitle().toString());
        int pressed = screen.getResources().getColor(R.color.pressed_color);
        // Only the current row gets the pressed colour; the others keep a background that is not a
        // ColorDrawable.
        assertEquals(pressed, ((ColorDrawable) side.getAdapter().getView(3, null, side).findViewById(R.id.list_item_background).getBackground()).getColor());
        assertFalse(side.getAdapter().getView(2, null, side).findViewById(R.id.list_item_background).getBackground() instanceof ColorDrawable);

        click(side, 3);
        settle(screen);
        // Picking the screen already shown keeps the same fragment instance.
        assertSame(swapped, screenOf(screen));

        // Recreation keeps the swapped screen and its title, not the screen named in the intent.
        screen = controller.recreate().get();
        assertEquals(LOAN_CALCULATOR, screenOf(screen).getCalculatorType());
        assertEquals("Loan Calculator", screen.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void favoritesStarListReorderAndRemove() {
        MainActivity main = show(CalculatorCategory.FINANCE);
        longPress(list(main), TIP_CALCULATOR);
        longPress(list(main), LOAN_CALCULATOR);
        longPress(list(main), VAT_CALCULATOR);
        longPress(list(main), VAT_CALCULATOR); // unstars
        // Only Tip and Loan remain starred.
        ListView finance = list(main);
        // In category lists the handler view shows a star for favorites and nothing otherwise; row
        // 2 is Tip and row 1 is VAT.
        ImageView star = finance.getAdapter().getView(2, null, finance).findViewById(R.id.list_item_handler);
        assertEquals(R.drawable.ic_fav, shadowOf(star.getDrawable()).getCreatedFromResId());
        assertNull(((ImageView) finance.getAdapter().getView(1, null, finance).findViewById(R.id.list_item_handler)).getDrawable());

        main = show(CalculatorCategory.FAVORITES);
        // Favorites keep the order in which they were starred, and in this list the same view
        // shows the reorder handle.
        assertEquals(List.of(TIP_CALCULATOR, LOAN_CALCULATOR), shown(list(main)));
        ImageView handle = list(main).getAdapter().getView(0, null, list(main)).findViewById(R.id.list_item_handler);
        assertEquals(R.drawable.ic_reorder, shadowOf(handle.getDrawable()).getCreatedFromResId());

        // Drags Tip one row down; a new MainActivity confirms that the swap was stored.
        drag(list(main), 0, 1);
        main = show(CalculatorCategory.FAVORITES);
        assertEquals(List.of(LOAN_CALCULATOR, TIP_CALCULATOR), shown(list(main)));

        // In the favorites list a long press asks first, and the positive button removes the
        // entry.
        longPress(list(main), LOAN_CALCULATOR);
        AlertDialog ask = (AlertDialog) lastDialog();
        assertEquals("Remove from favorites?", text(ask.findViewById(android.R.id.message)));
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(main);
        assertEquals(List.of(TIP_CALCULATOR), shown(list(main)));
    }

    @Test
    public void favoriteOfUnknownScreenIsDropped() {
        ContentValues row = new ContentValues();
        row.put("screen_id", 999);
        row.put("position", 0);
        // Both rows use position 0, because the same ContentValues is reused with only screen_id
        // changed.
        RuntimeEnvironment.getApplication().getContentResolver().insert(NavigationDB.FAVORITES, row);
        row.put("screen_id", TIP_CALCULATOR.getId());
        RuntimeEnvironment.getApplication().getContentResolver().insert(NavigationDB.FAVORITES, row);
        MainActivity main = show(CalculatorCategory.FAVORITES);
        // The row for 999 matches no screen and is left out instead of breaking the list.
        assertEquals(List.of(TIP_CALCULATOR), shown(list(main)));
    }

    @Test
    public void emptyFavoritesAndRecentShowTheirHints() {
        for (CalculatorCategory category : new CalculatorCategory[]{CalculatorCategory.FAVORITES, CalculatorCategory.RECENT_ITEMS}) {
            MainActivity main = show(category);
            assertEquals(0, list(main).getCount());
            assertEquals(View.VISIBLE, main.findViewById(R.id.empty_view).getVisibility());
            assertEquals(category == CalculatorCategory.FAVORITES ? "Long tap a calculator to add it to favorites" : "No recent items", text(main.findViewById(R.id.empty_view_text)));
        }
    }

    @Test
    public void recentItemsNewestFirstOnce() {
        for (CalculatorScreen s : new CalculatorScreen[]{TIP_CALCULATOR, VAT_CALCULATOR, TIP_CALCULATOR}) {
            // Opens Tip, VAT, then Tip again, a second of clock apart, so each open comes later
            // than the one before.
            openScreen(s);
            idle(1000);
        }
        MainActivity main = show(CalculatorCategory.RECENT_ITEMS);
        // Tip's second open moves it ahead of VAT without adding a duplicate row.
        assertEquals(List.of(TIP_CALCULATOR, VAT_CALCULATOR), shown(list(main)));
    }

    @Test
    public void clearPageAsksOnlyWhenSomethingToClear() {
        ScreenActivity screen = openScreen(AVERAGE_CALCULATOR);
        // On an empty page the clear item only informs, with a single OK button.
        shadowOf(screen).clickMenuItem(R.id.clear);
        AlertDialog dialog = (AlertDialog) lastDialog();
        assertEquals("This page is already clear.", text(dialog.findViewById(android.R.id.message)));
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.dismiss();

        ScreenFragment average = screenOf(screen);
        average.getInputFields()[0].setText("1, 2, 2");
        // The mean of 1, 2, 2 is 5/3 = 1.666…, shown to two decimals.
        assertEquals("1.67", average.getOutputFields()[0].getText().toString());
        shadowOf(screen).clickMenuItem(R.id.clear);
        dialog = (AlertDialog) lastDialog();
        assertEquals("Clear all fields on this page?", text(dialog.findViewById(android.R.id.message)));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the posted clear run before the page is checked.
        idle(0);
        assertTrue(average.isPageClear());
    }

    /** Read-only result fields keep dark text, not the disabled grey of a hint, on every screen. */
    @Test
    public void everyScreenShowsResultsInDarkText() {
        for (CalculatorScreen calculator : CalculatorScreen.values()) {
            ScreenActivity screen = openScreen(calculator);
            EditText[] outputs = screenOf(screen).getOutputFields();
            // Screens without outputs return null and are skipped.
            for (int i = 0; outputs != null && i < outputs.length; i++) {
                assertEquals(calculator.name(), screen.getResources().getColor(R.color.primary_text_color),
                        outputs[i].getCurrentTextColor());
            }
        }
    }

    @Test
    public void keyboardTypesDeletesReformatsAndHides() {
        ScreenActivity screen = openScreen(TIP_CALCULATOR);
        ScreenFragment tip = screenOf(screen);
        EditText amount = tip.getInputFields()[0];
        EditText output = tip.getOutputFields()[0];
        KeyboardView.OnKeyboardActionListener keys = keys(screen);
        assertFalse(tip.getKeyboardController().isKeyboardShown());
        // Touching an input field shows the in-app keyboard.
        tap(amount);
        assertTrue(tip.getKeyboardController().isKeyboardShown());
        for (char c : "12.3456".toCharArray()) {
            keys.onKey(c, null);
        }
        // -5 is Keyboard.KEYCODE_DELETE and removes the last 6.
        keys.onKey(-5, null);
        assertEquals("12.345", amount.getText().toString());
        // Code 55002 is expected to turn 12.345 into 12.35.
        keys.onKey(55002, null);
        assertEquals("12.35", amount.getText().toString());

        // 43 is the '+' character; 55003 opens a list dialog whose item 2 is expected to insert π.
        keys.onKey(43, null);
        keys.onKey(55003, null);
        click(findList(lastDialog().getWindow().getDecorView()), 2);
        assertEquals("12.35+π", amount.getText().toString());
        // The reversed range from 7 to 5 covers '+π' in '12.35+π', and inserting π replaces it,
        // which leaves 12.35π.
        amount.setSelection(7, 5);
        keys.onKey(55003, null);
        click(findList(lastDialog().getWindow().getDecorView()), 2);
        assertEquals("12.35π", amount.getText().toString());

        // A swipe down hides the keyboard.
        keys.swipeDown();
        assertFalse(tip.getKeyboardController().isKeyboardShown());
        tap(amount);
        // Back with the keyboard up only hides the keyboard, and the screen stays.
        screen.onBackPressed();
        assertFalse(tip.getKeyboardController().isKeyboardShown());
        assertFalse(screen.isFinishing());

        // Result fields take no input: they are disabled and have no key listener.
        assertFalse(output.isEnabled());
        assertNull(output.getKeyListener());
    }

    @Test
    public void keyboardEditingRules() {
        ScreenActivity screen = openScreen(AVERAGE_CALCULATOR);
        EditText values = screenOf(screen).getInputFields()[0];
        KeyboardView.OnKeyboardActionListener keys = keys(screen);
        tap(values);
        // These codes, typed in this order, are expected to give '1, 2 sin'.
        for (int key : new int[]{'1', 55001, '2', 55000, 55004, -5}) {
            keys.onKey(key, null);
        }
        assertEquals("1, 2 sin", values.getText().toString()); // Average keeps its commas
        // Average's field is not bold, unlike Tip's below.
        assertFalse(bold(values));
        // -3 is Keyboard.KEYCODE_CANCEL and hides the keyboard.
        keys.onKey(-3, null);
        assertFalse(screenOf(screen).getKeyboardController().isKeyboardShown());

        screen = openScreen(TIP_CALCULATOR);
        EditText amount = screenOf(screen).getInputFields()[0];
        keys = keys(screen);
        tap(amount);
        assertTrue(bold(amount));
        amount.setText("1,234");
        amount.setSelection(5);
        // Deleting the 4 before caret 5 leaves 1,23, which is regrouped as 123.
        keys.onKey(-5, null);
        assertEquals("123", amount.getText().toString());
        amount.setSelection(0);
        // At caret 0 there is nothing before the caret to delete.
        keys.onKey(-5, null);
        assertEquals("123", amount.getText().toString());
        amount.setSelection(0, 2);
        // A typed key replaces the selected 12 of 123, giving 93.
        keys.onKey('9', null);
        assertEquals("93", amount.getText().toString());
        amount.setText("abc");
        // 55002 leaves text it cannot read as a number unchanged.
        keys.onKey(55002, null);
        assertEquals("abc", amount.getText().toString());
    }

    static KeyboardView.OnKeyboardActionListener keys(Activity screen) {
        // getOnKeyboardActionListener is protected in KeyboardView, so it is called by reflection.
        return ReflectionHelpers.callInstanceMethod(screen.findViewById(R.id.keyboard_view), "getOnKeyboardActionListener");
    }

    static boolean bold(EditText field) {
        // A null typeface counts as not bold.
        return field.getTypeface() != null && field.getTypeface().getStyle() == Typeface.BOLD;
    }

    static void tap(View v) {
        // Runs pending posts first; DOWN and UP at (4,4) in view coordinates, with the same time
        // and no movement, make a tap.
        idle(0);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 4, 4, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 4, 4, 0));
    }

    /**
     * Depth-first search that returns the first ListView in the tree, or null when there is none.
     */
    static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    /**
     * A bare activity entry is enough for the package manager to report a handler for the web
     * intent.
     */
    static ResolveInfo handler() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "handler";
        info.activityInfo.name = "Handler";
        return info;
    }

    static AlertDialog newAppDialog() {
        startMain();
        // Every start of MainActivity shows the dialog until it is disabled, and its negative
        // button is drawn at alpha 0.33.
        AlertDialog dialog = (AlertDialog) lastDialog();
        assertTrue(dialog.isShowing());
        assertEquals(0.33f, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getAlpha(), 0.001);
        return dialog;
    }

    static String opened(AlertDialog dialog) {
        // The positive button starts an intent, and its data string tells which link was opened.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
    }

    @Test
    public void newAppDialogUntilNegativeLongPressed() {
        // With activity checks off, the first link, the store one, is accepted.
        assertEquals("market://details?id=all.in.one.calculator", opened(newAppDialog()));
        // without a store app the web page opens
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String web = "https://play.google.com/store/apps/details?id=all.in.one.calculator";
        // With checks on, starting an intent that nothing resolves throws, so the store link fails
        // and the web link, which gets a handler here, opens instead.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), handler());
        assertEquals(web, opened(newAppDialog()));

        AlertDialog dialog = newAppDialog();
        // A short tap on the negative button only dismisses the dialog; the next start shows it
        // again.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        dialog = newAppDialog();
        // A long press dismisses the dialog and stores the choice in Settings.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performLongClick();
        assertFalse(dialog.isShowing());
        assertTrue(Settings.getInstance().isNewAppDialogDisabled());
        // The reset clears the latest-dialog record, so null shows that no dialog appeared on this
        // start.
        ShadowDialog.reset();
        startMain();
        assertNull(lastDialog());
    }
}
