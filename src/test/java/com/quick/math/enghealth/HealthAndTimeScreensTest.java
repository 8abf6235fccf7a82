/*
 * Robolectric tests for the body mass index, body fat, daily caloric burn and elapsed time
 * screens, built on the ScreenTest helpers. The health screens are driven by typing age, weight
 * and height and clicking the sex and activity selectors; changing the unit system in Settings
 * affects a screen that is already open. The elapsed-time tests open a date or time picker from
 * its button, set a value, and press the picker's done button. They idle the main looper after
 * each step so the dialog transaction and the screen's update have run before the five span
 * outputs are read.
 */
package com.quick.math.enghealth;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.Button;
import android.widget.TextView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.quick.math.ScreenTest;
import com.quick.math.R;
import com.quick.math.catalog.CalculatorScreen;
import com.quick.math.fragments.base.ScreenFragment;
import com.quick.math.settings.Settings;
import com.quick.math.util.UnitSystem;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Body mass index, body fat, daily caloric burn and elapsed time screens. */
@RunWith(RobolectricTestRunner.class)
public class HealthAndTimeScreensTest extends ScreenTest {

    /**
     * Types texts[i] into ids[i] in order; texts must have at least as many entries as ids.
     */
    private void typeAll(int[] ids, String... texts) {
        for (int i = 0; i < ids.length; i++) {
            type(ids[i], texts[i]);
        }
    }

    /**
     * The order age, weight, height is the order typeAll fills in.
     */
    private static final int[] AWH = { R.id.ageInput, R.id.weightInput, R.id.heightInput };
    private static final int[] BMI_LABELS = { R.id.underWeightLabel, R.id.normalWeightLabel, R.id.overWeightLabel, R.id.obeseLabel };

    /** Asserts which category label is lit (-1: none). */
    private void assertCategory(int lit) {
        // Every label must show either the primary or the disabled colour: only the lit index gets
        // primary, and -1 expects all of them disabled.
        for (int i = 0; i < BMI_LABELS.length; i++) {
            int color = a.getResources().getColor(i == lit ? R.color.primary_text_color : R.color.disabled_text_color);
            assertEquals(color, ((TextView) a.findViewById(BMI_LABELS[i])).getCurrentTextColor());
        }
    }

    @Test
    public void bodyMassIndexShowsCategoryAndFollowsTheUnitSystemLive() {
        open(CalculatorScreen.BODY_MASS_INDEX);
        assertEquals("kg", field(R.id.weightInput).getHint().toString());
        // At height 100 the index equals the weight, so 18.4, 18.5, 25 and 30 sit on the
        // boundaries and show that each boundary value opens the next category.
        type(R.id.heightInput, "100");
        String[] weights = { "18.4", "18.5", "25", "30" };
        for (int i = 0; i < weights.length; i++) {
            type(R.id.weightInput, weights[i]);
            assertCategory(i);
        }
        typeAll(new int[] { R.id.weightInput, R.id.heightInput }, "70", "175");
        // 70/1.75² = 22.86, which falls in the normal category.
        assertEquals("22.86", text(R.id.bmiResult));
        assertCategory(1);

        // Imperial reads the same 70 and 175 as pounds and inches, 703·70/175² = 1.61. Then
        // 703·154/69² = 22.74.
        Settings.getInstance().setUnitSystem(UnitSystem.IMPERIAL);
        assertEquals("lbs", field(R.id.weightInput).getHint().toString());
        assertEquals("1.61", text(R.id.bmiResult));
        typeAll(new int[] { R.id.weightInput, R.id.heightInput }, "154", "69");
        assertEquals("22.74", text(R.id.bmiResult));
        // An empty height blanks the result and dims every label.
        type(R.id.heightInput, "");
        assertEquals("", text(R.id.bmiResult));
        assertCategory(-1);
    }

    @Test
    public void bodyFatPercentageUsesSexAgeAndUnitSystem() {
        open(CalculatorScreen.BODY_FAT_PERCENTAGE);
        // The first reading uses the default sex; then female is chosen, then imperial. Emptying
        // age blanks the result.
        typeAll(AWH, "30", "70", "175");
        assertEquals("18.13%", text(R.id.bodyFatResult));
        a.findViewById(R.id.femaleSelect).performClick();
        typeAll(AWH, "10", "35", "140");
        assertEquals("21.36%", text(R.id.bodyFatResult));
        Settings.getInstance().setUnitSystem(UnitSystem.IMPERIAL);
        typeAll(AWH, "30", "154", "69");
        assertEquals("28.79%", text(R.id.bodyFatResult));
        type(R.id.ageInput, "");
        assertEquals("", text(R.id.bodyFatResult));
    }

    @Test
    public void dailyCaloricBurnFallsWithAge() {
        open(CalculatorScreen.DAILY_CALORIC_BURN);
        a.findViewById(R.id.femaleSelect).performClick();
        a.findViewById(R.id.moderatelyActiveSelect).performClick();
        typeAll(AWH, "40", "60", "165");
        // Female and moderately active with 40, 60 and 165 give 1,958.02.
        assertEquals("1,958.02", text(R.id.caloriesResult));

        Settings.getInstance().setUnitSystem(UnitSystem.IMPERIAL);
        a.findViewById(R.id.maleSelect).performClick();
        a.findViewById(R.id.sedentarySelect).performClick();
        typeAll(AWH, "30", "154", "69");
        assertEquals("2,066.76", text(R.id.caloriesResult));
        // Raising age from 30 to 40 lowers the imperial male sedentary figure by 81.6, from
        // 2,066.76 to 1,985.16.
        type(R.id.ageInput, "40");
        assertEquals("1,985.16", text(R.id.caloriesResult));
        type(R.id.weightInput, "");
        assertEquals("", text(R.id.caloriesResult));
    }

    /**
     * The order years, months, days, hours, minutes is the order that assertSpan compares against.
     */
    private static final int[] SPAN = { R.id.yearsOutput, R.id.monthsOutput, R.id.daysOutput, R.id.hoursOutput, R.id.minutesOutput };

    /** Opens the picker behind a button; its task then runs at once. */
    private DialogFragment picker(int button, String tag) {
        // The executor is set again here because the click starts a paused task.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        a.findViewById(button).performClick();
        // Idling commits the dialog's transaction; otherwise findFragmentByTag returns null.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private void done(DialogFragment picker, int doneId) {
        // The second idle lets the dismissal and the screen's recalculation run before the outputs
        // are read.
        picker.getView().findViewById(doneId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pickDate(boolean from, int year, int month, int day) {
        DatePickerDialog d = (DatePickerDialog) picker(from ? R.id.from_date : R.id.to_date, from ? "fromdatepicker" : "todatepicker");
        // The month is zero-based: 0 and 2 are one year, two months and five days apart here, as
        // the span assertion shows.
        d.onDayOfMonthSelected(year, month, day);
        done(d, R.id.done);
    }

    private void pickTime(boolean from, int hour, int minute) {
        DialogFragment t = picker(from ? R.id.from_time : R.id.to_time, from ? "fromtimepicker" : "totimepicker");
        ((RadialPickerLayout) t.getView().findViewById(R.id.time_picker)).setTime(hour, minute);
        // The time picker's confirm button has a different id from the date picker's.
        done(t, R.id.done_button);
    }

    /**
     * Checks only as many outputs as values given, starting from years.
     */
    private void assertSpan(String... expected) {
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], text(SPAN[i]));
        }
    }

    @Test
    public void elapsedTimeShowsTheSpanBetweenPickedInstants() {
        // The from side keeps its default time, so the 2 hours 30 minutes run from that default to
        // the picked 14:30.
        open(CalculatorScreen.ELAPSED_TIME_CALCULATOR);
        pickDate(true, 2024, 0, 15);
        pickDate(false, 2025, 2, 20);
        pickTime(false, 14, 30);
        assertSpan("1", "2", "5", "2", "30");
    }

    @Test
    public void elapsedTimePicksSetTheirOwnSideInEitherOrderAndClearingResets() {
        ScreenFragment screen = open(CalculatorScreen.ELAPSED_TIME_CALCULATOR);
        // The default text of the to-time, which the next checks use as the reference value.
        String noon = text(R.id.to_time);
        pickTime(true, 10, 0);
        // 10:00 up to the default to-time gives 2 hours on the same day; zero parts show as empty
        // text.
        assertSpan("", "", "", "2", "");
        assertEquals(noon, text(R.id.to_time));
        assertTrue(!noon.equals(text(R.id.from_time)));

        // "To" before "from" gives the same figures (the minutes may lose one to the
        // milliseconds the two calendars were created apart).
        pickDate(true, 2025, 2, 20);
        pickTime(true, 14, 30);
        pickDate(false, 2024, 0, 15);
        // Minutes are left unchecked by passing only four values.
        assertSpan("1", "2", "5", "2");

        screen.clearPage();
        // The clear needs a looper pass before the page reads as clear and the from-time shows the
        // same default as the to-time again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isPageClear());
        assertEquals(noon, text(R.id.from_time));
    }
}
