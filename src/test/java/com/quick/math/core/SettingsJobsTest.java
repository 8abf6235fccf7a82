/*
 * Robolectric tests that drive the settings screen reached from the main activity's drawer and
 * check what each control changes elsewhere. Decimal places and unit system changes are stored in
 * the Settings singleton, posted once on the EventBus, and applied to calculator screens that were
 * opened earlier and are still alive. The feedback buttons start an activity only when the package
 * manager resolves their intent, and a paid purchase removes ads. The section colours, the
 * analytics log and up navigation are also checked. openSettings is the shared entry point, and
 * background tasks run inline before every test.
 */
package com.quick.math.core;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.vending.billing.BillingClient;
import com.appyvet.rangebar.RangeBar;
import com.quick.math.R;
import com.quick.math.activities.MainActivity;
import com.quick.math.activities.ScreenActivity;
import com.quick.math.activities.SettingsActivity;
import com.quick.math.catalog.CalculatorCategory;
import com.quick.math.catalog.MaterialColor;
import com.quick.math.events.MessageEvent;
import com.quick.math.fragments.base.ScreenFragment;
import com.quick.math.settings.Settings;
import com.quick.math.util.UnitSystem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import static com.quick.math.AppTestSupport.openScreen;
import static com.quick.math.AppTestSupport.screenOf;
import static com.quick.math.AppTestSupport.startMain;
import static com.quick.math.catalog.CalculatorScreen.*;
import static com.quick.math.core.NavigationJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings jobs, reached through the drawer: decimal places, unit system, the rate, feature and
 * translate links, removing ads and the ad banner.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * Runs before each test so that any paused AsyncTask executes on the calling thread; work
     * started by setup or by a click has then finished by the next assertion.
     */
    @Before
    public void inlineBackground() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Collects the type of every MessageEvent posted on the default EventBus after registration.
     * This EventBus style finds the handler by the name onEvent, so the method must stay public
     * and keep that name.
     */
    public static class Recorder {
        final List<Integer> types = new ArrayList<>();

        public void onEvent(MessageEvent event) {
            types.add(event.getType());
        }
    }

    /**
     * Opens settings the way a user does, through drawer entry 10. It then builds the
     * SettingsActivity with the exact intent that click started and runs it through setup, so
     * extras set by the main activity arrive as they would on a device.
     */
    static SettingsActivity openSettings(MainActivity main) {
        settle(main);
        click(drawer(main), 10);
        settle(main);
        return Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Reads the first output field of a screen as plain text.
     */
    static String out(ScreenFragment screen) {
        return screen.getOutputFields()[0].getText().toString();
    }

    @Test
    public void decimalPlacesReformatOpenScreens() {
        // The average of 1, 2 and 2 is 5/3, which shows as 1.67 at the default two places and
        // later as 1.6667 at four.
        ScreenFragment average = screenOf(openScreen(AVERAGE_CALCULATOR));
        average.getInputFields()[0].setText("1, 2, 2");
        assertEquals("1.67", out(average));
        // The average screen stays open while settings runs in a separate main activity, so the
        // final assertion proves that open screens reformat on the event.
        SettingsActivity settings = openSettings(startMain());
        assertEquals("Decimal places: 2", text(settings.findViewById(R.id.decimalLabel)));
        Recorder recorder = new Recorder();
        // Registering only after settings has opened means the recorder sees nothing but events
        // caused by the range bar.
        EventBus.getDefault().register(recorder);
        RangeBar bar = settings.findViewById(R.id.decimalRangeBar);
        // Pin index 3 gives four decimal places, as the label and the stored setting show, so the
        // count is the index plus one.
        bar.setSeekPinByIndex(3);
        bar.setSeekPinByIndex(3); // same count again: nothing posted
        // One event of type 101 for two identical moves shows that an unchanged count posts
        // nothing.
        assertEquals(List.of(101), recorder.types);
        assertEquals(4, Settings.getInstance().getDecimalPlaces());
        assertEquals("Decimal places: 4", text(settings.findViewById(R.id.decimalLabel)));
        assertEquals("1.6667", out(average));
    }

    @Test
    public void unitSystemRadiosStoreAndScreensFollow() {
        // Both screens are opened before settings under the default metric system: the weight hint
        // reads kg and the imperial panel is gone.
        ScreenActivity bmi = openScreen(BODY_MASS_INDEX);
        EditText weight = bmi.findViewById(R.id.weightInput);
        assertEquals(bmi.getString(R.string.kg), weight.getHint().toString());
        View imperialPanel = openScreen(CYLINDER_FORCE_CALCULATOR).findViewById(R.id.inputImperialPanel);
        assertEquals(View.GONE, imperialPanel.getVisibility());
        SettingsActivity settings = openSettings(startMain());
        Recorder recorder = new Recorder();
        EventBus.getDefault().register(recorder);
        settings.findViewById(R.id.metricBtn).performClick(); // already set: nothing posted
        assertEquals(List.of(), recorder.types);
        // Switching to imperial posts one event of type 102 and stores IMPERIAL. The BMI hint and
        // the cylinder-force panel, both in activities opened earlier, update without being
        // reopened.
        settings.findViewById(R.id.imperialBtn).performClick();
        assertEquals(List.of(102), recorder.types);
        assertEquals(UnitSystem.IMPERIAL, Settings.getInstance().getUnitSystem());
        assertEquals(bmi.getString(R.string.lbs), weight.getHint().toString());
        assertEquals(View.VISIBLE, imperialPanel.getVisibility());
    }

    @Test
    public void feedbackButtonsStartIntentsOnlyWhenHandled() {
        SettingsActivity settings = openSettings(startMain());
        int[] buttons = {R.id.rateBtn, R.id.requestFeatureBtn, R.id.translateBtn};
        // With no resolvers registered, none of the three buttons starts an activity.
        for (int id : buttons) {
            settings.findViewById(id).performClick();
        }
        assertNull(shadowOf(settings).getNextStartedActivity());

        // Registers one handler for viewing the market details URI and one for plain-text sends.
        // The feature and translate buttons both depend on the send handler.
        ShadowPackageManager pm = shadowOf(settings.getPackageManager());
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.quick.math")), handler());
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), handler());
        Intent[] started = new Intent[3];
        // Each click is paired with its own read, so started[i] belongs to buttons[i].
        for (int i = 0; i < 3; i++) {
            settings.findViewById(buttons[i]).performClick();
            started[i] = shadowOf(settings).getNextStartedActivity();
        }
        assertEquals("market://details?id=com.quick.math", started[0].getDataString());
        assertEquals("feedback@mail.example", started[1].getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Quick Math - Request a feature", started[1].getStringExtra(Intent.EXTRA_SUBJECT));
        // The feature request carries no body text, while the translate body is the description
        // string followed by one space.
        assertNull(started[1].getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Quick Math - Translate app", started[2].getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(settings.getString(R.string.translate_app_description) + " ", started[2].getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void removeAdsOnlyAfterPaidPurchase() {
        MainActivity main = startMain();
        ViewGroup banner = main.findViewById(R.id.bannerAdLayout);
        SettingsActivity settings = openSettings(main);
        View row = settings.findViewById(R.id.removeAdsLayout);
        // An unpaid purchase leaves the user non-pro, keeps the remove-ads row and leaves the
        // banner with its one child.
        settings.findViewById(R.id.removeAdsBtn).performClick();
        assertFalse(Settings.getInstance().isPro());
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals(1, banner.getChildCount());

        // Once the next purchase is marked paid, the same click sets pro, hides the row and
        // empties the banner of the main activity, which is still alive behind settings.
        BillingClient.setNextPurchasePaid(true);
        settings.findViewById(R.id.removeAdsBtn).performClick();
        assertTrue(Settings.getInstance().isPro());
        assertEquals(View.GONE, row.getVisibility());
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void adsStayHiddenWhenNoneLoadsAndProGetsNoRequest() {
        // The banner stays GONE because no ad loads, yet it still holds one child.
        ViewGroup banner = startMain().findViewById(R.id.bannerAdLayout);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
        ScreenActivity screen = openScreen(TIP_CALCULATOR);
        // Back on a non-pro screen still finishes it.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());

        // With pro set, a fresh main activity adds nothing to the banner, and a new screen leaves
        // its interstitialAd field null.
        Settings.getInstance().setPro(true);
        assertEquals(0, startMain().<ViewGroup>findViewById(R.id.bannerAdLayout).getChildCount());
        screen = openScreen(TIP_CALCULATOR);
        assertNull(ReflectionHelpers.getField(screen, "interstitialAd"));
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void coloursAnalyticsAndUp() {
        // The current section picks the palette. HEALTH yields deep orange: the normal shade for
        // the toolbar and the dark shade for the status bar and the range bar's line, pin and
        // selector.
        Settings.getInstance().setCurrentSection(CalculatorCategory.HEALTH);
        SettingsActivity settings = openSettings(startMain());
        MaterialColor orange = MaterialColor.DEEP_ORANGE;
        int dark = orange.getShade(MaterialColor.ColorRole.DARK);
        assertEquals(orange.getShade(MaterialColor.ColorRole.NORMAL), ((ColorDrawable) settings.findViewById(R.id.toolbar).getBackground()).getColor());
        assertEquals(dark, settings.getWindow().getStatusBarColor());
        RangeBar bar = settings.findViewById(R.id.decimalRangeBar);
        for (String color : new String[]{"lineColor", "pinColor", "selectorColor"}) {
            assertEquals(dark, (int) ReflectionHelpers.getField(bar, color));
        }
        assertEquals("Settings", settings.getSupportActionBar().getTitle().toString());
        List<String> logged = new ArrayList<>();
        // Only messages under the Analytics tag are gathered; containsAll ignores their order and
        // any extra entries.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            logged.add(item.msg);
        }
        assertTrue(logged.containsAll(List.of("screen: MainActivity", "screen: SettingsActivity")));
        // Up in the toolbar finishes settings rather than leaving it on screen.
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
    }
}
