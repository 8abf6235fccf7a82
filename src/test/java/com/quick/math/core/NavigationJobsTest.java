package com.quick.math.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.quick.math.AppTestSupport;
import com.quick.math.R;
import com.quick.math.activities.MainActivity;
import com.quick.math.activities.ScreenActivity;
import com.quick.math.catalog.CalculatorCategory;
import com.quick.math.catalog.CalculatorScreen;
import com.quick.math.catalog.MaterialColor;
import com.quick.math.db.NavigationDB;
import com.quick.math.fragments.base.ScreenFragment;
import com.quick.math.settings.Settings;
import com.quick.math.views.DragSortListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

/** Issue 3: navigation jobs, run from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class NavigationJobsTest {

    /** Background work (provider batches, loaders) runs inline; its results arrive on idle. */
    @Before
    public void inlineBackground() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Idles and draws the window a few times, so animations (drawer) run to their end. */
    static void settle(Activity a) {
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 8; i++) {
            idle(100);
            a.getWindow().getDecorView().draw(new Canvas(b));
        }
    }

    static ListView drawer(MainActivity main) {
        return (ListView) ((ViewGroup) main.findViewById(R.id.drawer_container)).getChildAt(0);
    }

    static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.list_view);
    }

    static MainActivity show(CalculatorCategory category) {
        Settings.getInstance().setCurrentSection(category);
        MainActivity main = startMain();
        settle(main);
        return main;
    }

    static List<CalculatorScreen> shown(ListView list) {
        List<CalculatorScreen> out = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            out.add(item instanceof Cursor ? CalculatorScreen.fromId(((Cursor) item).getInt(((Cursor) item).getColumnIndex("screen_id"))) : (CalculatorScreen) item);
        }
        return out;
    }

    static void longPress(ListView list, CalculatorScreen screen) {
        int i = shown(list).indexOf(screen);
        list.getOnItemLongClickListener().onItemLongClick(list, null, i, i);
        settle((Activity) list.getContext());
    }

    static void click(ListView list, int i) {
        list.performItemClick(null, i, i);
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
        assertEquals(11, drawer.getCount());
        View row = drawer.getAdapter().getView(7, null, drawer);
        assertEquals("Finance", text(row.findViewById(R.id.drawer_item_title)));
        assertEquals(R.drawable.ic_finance, shadowOf(((ImageView) row.findViewById(R.id.drawer_item_icon)).getDrawable()).getCreatedFromResId());
        assertEquals("Settings", text(drawer.getAdapter().getView(10, null, drawer).findViewById(R.id.drawer_item_title)));

        // opening the drawer (event 202) hides the search keyboard
        EditText search = main.findViewById(R.id.search_input);
        InputMethodManager imm = (InputMethodManager) main.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(search, 0);
        DrawerLayout layout = main.findViewById(R.id.drawer_layout);
        layout.openDrawer(3, false);
        assertFalse(shadowOf(imm).isSoftInputVisible());

        click(drawer, 7);
        settle(main);
        assertEquals(CalculatorCategory.FINANCE, Settings.getInstance().getCurrentSection());
        assertEquals(6, list(main).getCount());
        MaterialColor green = MaterialColor.GREEN;
        int normal = green.getShade(MaterialColor.ColorRole.NORMAL);
        int dark = green.getShade(MaterialColor.ColorRole.DARK);
        assertEquals(normal, ((ColorDrawable) main.findViewById(R.id.toolbar).getBackground()).getColor());
        assertEquals(dark, main.getWindow().getStatusBarColor());
        assertEquals(normal, ((FloatingActionButton) main.findViewById(R.id.action_button)).getColorNormal());
        assertFalse(layout.isDrawerOpen(3));

        MainActivity next = startMain();
        settle(next);
        assertEquals("Finance", ((Toolbar) next.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(shown(list(main)), shown(list(next)));

        // Settings opens SettingsActivity and is not stored as the current section
        click(drawer(next), 10);
        settle(next);
        assertEquals("com.quick.math.activities.SettingsActivity", shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        assertEquals(CalculatorCategory.FINANCE, Settings.getInstance().getCurrentSection());
    }

    @Test
    public void searchFiltersAllCalculatorsByTitleIgnoringCase() {
        MainActivity main = show(CalculatorCategory.ALL_CALCULATORS);
        assertEquals(51, list(main).getCount());
        EditText search = main.findViewById(R.id.search_input);
        View clear = main.findViewById(R.id.clear_button);
        search.setText("VOLUME");
        assertEquals(List.of(VOLUME_CALCULATOR, VOLUME_CONVERTER, VOLUMETRIC_FLOW_CONVERTER), shown(list(main)));
        assertEquals(View.VISIBLE, clear.getVisibility());

        // a search that matches nothing shows the empty list and its hint
        search.setText("zzz");
        assertEquals(0, list(main).getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_view).getVisibility());

        clear.performClick();
        assertEquals("", search.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        assertEquals(51, list(main).getCount());
    }

    @Test
    public void tapOpensScreenWithItsTitleAndUpCloses() {
        MainActivity main = show(CalculatorCategory.FINANCE);
        click(list(main), 2);
        ScreenActivity screen = org.robolectric.Robolectric.buildActivity(ScreenActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(TIP_CALCULATOR, screenOf(screen).getCalculatorType());
        assertEquals("Tip Calculator", screen.getSupportActionBar().getTitle().toString());
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    @Config(qualifiers = "sw720dp")
    public void tabletSideListSwapsScreenInPlace() {
        Settings.getInstance().setCurrentSection(CalculatorCategory.FINANCE);
        ScreenActivity screen = openScreen(TIP_CALCULATOR);
        ListView side = list(screen);
        assertNotNull(screen.findViewById(R.id.side_container).findViewById(R.id.list_view));
        assertEquals(6, side.getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.search_bar).getVisibility());
        assertFalse(screen.findViewById(R.id.search_input).isEnabled());

        click(side, 3);
        settle(screen);
        ScreenFragment swapped = screenOf(screen);
        assertEquals(LOAN_CALCULATOR, swapped.getCalculatorType());
        assertEquals("Loan Calculator", screen.getSupportActionBar().getTitle().toString());
        int pressed = screen.getResources().getColor(R.color.pressed_color);
        assertEquals(pressed, ((ColorDrawable) side.getAdapter().getView(3, null, side).findViewById(R.id.list_item_background).getBackground()).getColor());
        assertFalse(side.getAdapter().getView(2, null, side).findViewById(R.id.list_item_background).getBackground() instanceof ColorDrawable);

        click(side, 3);
        settle(screen);
        assertSame(swapped, screenOf(screen));
    }

    @Test
    public void favoritesStarListReorderAndRemove() {
        MainActivity main = show(CalculatorCategory.FINANCE);
        longPress(list(main), TIP_CALCULATOR);
        longPress(list(main), LOAN_CALCULATOR);
        longPress(list(main), VAT_CALCULATOR);
        longPress(list(main), VAT_CALCULATOR); // unstars
        ListView finance = list(main);
        ImageView star = finance.getAdapter().getView(2, null, finance).findViewById(R.id.list_item_handler);
        assertEquals(R.drawable.ic_fav, shadowOf(star.getDrawable()).getCreatedFromResId());
        assertNull(((ImageView) finance.getAdapter().getView(1, null, finance).findViewById(R.id.list_item_handler)).getDrawable());

        main = show(CalculatorCategory.FAVORITES);
        assertEquals(List.of(TIP_CALCULATOR, LOAN_CALCULATOR), shown(list(main)));
        ImageView handle = list(main).getAdapter().getView(0, null, list(main)).findViewById(R.id.list_item_handler);
        assertEquals(R.drawable.ic_reorder, shadowOf(handle.getDrawable()).getCreatedFromResId());

        // dropping the dragged row 0 at 1 stores the new order
        ((DragSortListView.DragSortCursorAdapter) ((DragSortListView) list(main)).getInputAdapter()).drop(0, 1);
        settle(main);
        main = show(CalculatorCategory.FAVORITES);
        assertEquals(List.of(LOAN_CALCULATOR, TIP_CALCULATOR), shown(list(main)));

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
        RuntimeEnvironment.getApplication().getContentResolver().insert(NavigationDB.FAVORITES, row);
        row.put("screen_id", TIP_CALCULATOR.getId());
        RuntimeEnvironment.getApplication().getContentResolver().insert(NavigationDB.FAVORITES, row);
        MainActivity main = show(CalculatorCategory.FAVORITES);
        assertEquals(List.of(TIP_CALCULATOR), shown(list(main)));
    }

    @Test
    public void recentItemsNewestFirstOnce() {
        for (CalculatorScreen s : new CalculatorScreen[]{TIP_CALCULATOR, VAT_CALCULATOR, TIP_CALCULATOR}) {
            openScreen(s);
            idle(1000);
        }
        MainActivity main = show(CalculatorCategory.RECENT_ITEMS);
        assertEquals(List.of(TIP_CALCULATOR, VAT_CALCULATOR), shown(list(main)));
    }

    @Test
    public void clearPageAsksOnlyWhenSomethingToClear() {
        ScreenActivity screen = openScreen(AVERAGE_CALCULATOR);
        shadowOf(screen).clickMenuItem(R.id.clear);
        AlertDialog dialog = (AlertDialog) lastDialog();
        assertEquals("This page is already clear.", text(dialog.findViewById(android.R.id.message)));
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.dismiss();

        ScreenFragment average = screenOf(screen);
        average.getInputFields()[0].setText("1, 2, 2");
        assertEquals("1.67", average.getOutputFields()[0].getText().toString());
        shadowOf(screen).clickMenuItem(R.id.clear);
        dialog = (AlertDialog) lastDialog();
        assertEquals("Clear all fields on this page?", text(dialog.findViewById(android.R.id.message)));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(average.isPageClear());
    }

    @Test
    public void keyboardTypesDeletesReformatsAndHides() {
        ScreenActivity screen = openScreen(TIP_CALCULATOR);
        ScreenFragment tip = screenOf(screen);
        EditText amount = tip.getInputFields()[0];
        EditText output = tip.getOutputFields()[0];
        KeyboardView view = screen.findViewById(R.id.keyboard_view);
        KeyboardView.OnKeyboardActionListener keys = ReflectionHelpers.callInstanceMethod(view, "getOnKeyboardActionListener");
        assertEquals(View.GONE, view.getVisibility());
        amount.performClick();
        assertEquals(View.VISIBLE, view.getVisibility());
        for (char c : "12.3456".toCharArray()) {
            keys.onKey(c, null);
        }
        keys.onKey(-5, null);
        assertEquals("12.345", amount.getText().toString());
        keys.onKey(55002, null);
        assertEquals("12.35", amount.getText().toString());

        keys.onKey(43, null);
        keys.onKey(55003, null);
        click(findList(lastDialog().getWindow().getDecorView()), 2);
        assertEquals("12.35+π", amount.getText().toString());

        keys.swipeDown();
        assertFalse(tip.getKeyboardController().isKeyboardShown());
        amount.performClick();
        screen.onBackPressed();
        assertFalse(tip.getKeyboardController().isKeyboardShown());
        assertFalse(screen.isFinishing());

        assertFalse(output.isEnabled());
        assertNull(output.getKeyListener());
    }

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

    @Test
    public void newAppDialogUntilNegativeLongPressed() {
        MainActivity main = startMain();
        AlertDialog dialog = (AlertDialog) lastDialog();
        assertTrue(dialog.isShowing());
        View negative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(0.33f, negative.getAlpha(), 0.001);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("market://details?id=all.in.one.calculator", shadowOf(main).getNextStartedActivity().getDataString());

        startMain();
        dialog = (AlertDialog) lastDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performLongClick();
        assertFalse(dialog.isShowing());
        assertTrue(Settings.getInstance().isNewAppDialogDisabled());
        ShadowDialog.reset();
        startMain();
        assertNull(lastDialog());
    }
}
