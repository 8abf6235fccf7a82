/*
 * Robolectric tests for five engineering screens. They type into fields and pick spinner entries
 * through the ScreenTest helpers (open, type, select, field, assertTexts and the activity a), then
 * read back the recomputed text, which uses grouping commas such as 1,000. Several tests switch
 * the unit system in the Settings singleton, either before opening a screen to check its spinner
 * defaults or while it is open to check that panels change live.
 */
package com.quick.math.enghealth;

import android.widget.Spinner;

import com.quick.math.ScreenTest;
import com.quick.math.R;
import com.quick.math.catalog.CalculatorScreen;
import com.quick.math.fragments.base.ScreenFragment;
import com.quick.math.settings.Settings;
import com.quick.math.util.UnitSystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Ohm's law, speed/distance/time, resistance, cylinder force and density screens. */
@RunWith(RobolectricTestRunner.class)
public class EngineeringScreensTest extends ScreenTest {

    /**
     * Gives the current spinner selection as an index in that spinner's list.
     */
    private int position(int id) {
        return ((Spinner) a.findViewById(id)).getSelectedItemPosition();
    }

    /** The screen sets a bold typeface, or none (normal). */
    private boolean bold(int id) {
        // A field the user typed into gets a typeface, and a derived field gets none, so this
        // shows which two Ohm's law inputs form the solved pair.
        return field(id).getTypeface() != null;
    }

    /**
     * The order voltage, current, resistance, power matches the expected values passed to
     * assertTexts.
     */
    private static final int[] OHM = { R.id.voltageInput, R.id.currentInput, R.id.resistanceInput, R.id.powerInput };

    @Test
    public void ohmLawFillsTheOtherTwoAndClearingForgetsThePair() {
        ScreenFragment screen = open(CalculatorScreen.OHM_LAW);
        // 12 and 2 give R = 12/2 = 6 and P = 12·2 = 24.
        type(R.id.voltageInput, "12");
        type(R.id.currentInput, "2");
        assertTexts(OHM, "12", "2", "6", "24");
        assertTrue(bold(R.id.voltageInput) && bold(R.id.currentInput) && !bold(R.id.powerInput));

        // Clearing forgets the previous pair, so resistance and power can then lead: V = √(4·100)
        // = 20 and I = √(4/100) = 0.2.
        screen.clearPage();
        assertTrue(screen.isPageClear());
        type(R.id.resistanceInput, "100");
        assertTrue(bold(R.id.resistanceInput) && !bold(R.id.currentInput) && !bold(R.id.voltageInput));
        type(R.id.powerInput, "4");
        assertTexts(OHM, "20", "0.2", "100", "4");
    }

    @Test
    public void ohmLawScalesMilliAndKiloUnitsAndBlanksDerivedFieldsWhenAPairFieldEmpties() {
        ScreenFragment screen = open(CalculatorScreen.OHM_LAW);
        // Index 0 scales by a thousandth. 500 on voltage is 0.5, so R = 0.5/2 = 0.25 and P = 0.5·2
        // = 1, which shows as 1,000 with power also at index 0.
        select(R.id.voltageSpinner, 0);
        select(R.id.powerSpinner, 0);
        type(R.id.voltageInput, "500");
        type(R.id.currentInput, "2");
        assertTexts(OHM, "500", "2", "0.25", "1,000");

        screen.clearPage();
        // With current at index 0, 250 becomes 0.25, so V = 0.25·4700 = 1175 and P = 0.25²·4700 =
        // 293.75. Power index 2 divides by 1000, giving 0.29375, shown as 0.29.
        select(R.id.voltageSpinner, 1);
        select(R.id.powerSpinner, 1);
        select(R.id.currentSpinner, 0);
        type(R.id.currentInput, "250");
        type(R.id.resistanceInput, "4700");
        assertTexts(OHM, "1,175", "250", "4700", "293.75");
        select(R.id.powerSpinner, 2);
        assertTexts(OHM, "1,175", "250", "4700", "0.29");

        // Emptying resistance blanks voltage and power, which were derived from it, and keeps the
        // typed current.
        type(R.id.resistanceInput, "");
        assertTexts(OHM, "", "250", "", "");
    }

    @Test
    public void speedDistanceTimeSolvesTheChosenQuantity() {
        open(CalculatorScreen.SPEED_DISTANCE_TIME);
        // Metric opens the distance spinner at index 3, and 120 over 2 gives 60. Result index 2
        // shows 60/3.6 = 16.67.
        assertEquals(3, position(R.id.distanceSpinner));
        type(R.id.distanceInput, "120");
        type(R.id.timeInput, "2");
        assertEquals("60", field(R.id.resultOutput).getText().toString());
        select(R.id.resultSpinner, 2);
        assertEquals("16.67", field(R.id.resultOutput).getText().toString());

        // Mode 1 solves distance: it hides and clears the distance input and resets the result
        // spinner to index 3, so 60·2 = 120.
        select(R.id.speedCalcSpinner, 1);
        assertFalse(field(R.id.distanceInput).isShown());
        assertTexts(new int[] { R.id.distanceInput, R.id.resultOutput }, "", "");
        assertEquals(3, position(R.id.resultSpinner));
        type(R.id.speedInput, "60");
        assertEquals("120", field(R.id.resultOutput).getText().toString());

        // Mode 2 solves time as 100/50 = 2; emptying speed blanks the result.
        select(R.id.speedCalcSpinner, 2);
        type(R.id.speedInput, "50");
        type(R.id.distanceInput, "100");
        assertEquals("2", field(R.id.resultOutput).getText().toString());
        type(R.id.speedInput, "");
        assertEquals("", field(R.id.resultOutput).getText().toString());
    }

    @Test
    public void speedDistanceTimeDefaultsFollowTheUnitSystem() {
        Settings.getInstance().setUnitSystem(UnitSystem.IMPERIAL);
        open(CalculatorScreen.SPEED_DISTANCE_TIME);
        // Imperial defaults are distance index 7 and result index 1, and 100 over 2 reads as 50.
        assertEquals(7, position(R.id.distanceSpinner));
        assertEquals(1, position(R.id.resultSpinner));
        type(R.id.distanceInput, "100");
        type(R.id.timeInput, "2");
        assertEquals("50", field(R.id.resultOutput).getText().toString());
    }

    @Test
    public void resistanceCalculatorAddsInSeriesAndInParallel() {
        open(CalculatorScreen.RESISTANCE_CALCULATOR);
        int[] out = { R.id.seriesOutput, R.id.parallelOutput };
        // Each case gives the input, the series sum and the parallel value. 10, 20, 30 gives 60
        // and 1/(1/10+1/20+1/30) = 5.45. A 0 makes the parallel value 0. "10-20" is read as 10 and
        // -20, giving a sum of -10 and a parallel value of 1/(0.1-0.05) = 20. Text that does not
        // parse blanks both outputs.
        String[][] cases = { { "10, 20, 30", "60", "5.45" }, { "0, 10", "10", "0" },
                { "10-20", "-10", "20" }, { "abc", "", "" } };
        for (String[] c : cases) {
            type(R.id.resInput, c[0]);
            assertTexts(out, c[1], c[2]);
        }
    }

    @Test
    public void cylinderForceSwitchesPanelsLiveWithTheUnitSystem() {
        open(CalculatorScreen.CYLINDER_FORCE_CALCULATOR);
        // Push is 10·π·50²/1000 = 78.54; pull subtracts the rod circle, 10·π·(50²−25²)/1000 =
        // 58.9.
        type(R.id.pressureMetric, "10");
        type(R.id.boreMetric, "100");
        type(R.id.rodMetric, "50");
        assertTexts(new int[] { R.id.pushMetric, R.id.pullMetric }, "78.54", "58.9");
        assertTrue(field(R.id.pushMetric).isShown());
        assertFalse(field(R.id.pressureImperial).isShown());

        // Changing the setting on the open screen swaps the panels. Imperial push is 100·π·2² =
        // 1,256.64 and pull is 100·π·(2²−1²) = 942.48, while the hidden metric push keeps 78.54.
        Settings.getInstance().setUnitSystem(UnitSystem.IMPERIAL);
        assertFalse(field(R.id.pressureMetric).isShown());
        assertTrue(field(R.id.pushImperial).isShown());
        type(R.id.pressureImperial, "100");
        type(R.id.boreImperial, "4");
        type(R.id.rodImperial, "2");
        assertTexts(new int[] { R.id.pushImperial, R.id.pullImperial, R.id.pushMetric }, "1,256.64", "942.48", "78.54");
        // Emptying any one input blanks both outputs of that panel.
        type(R.id.rodImperial, "");
        assertTexts(new int[] { R.id.pushImperial, R.id.pullImperial }, "", "");
    }

    @Test
    public void densityCalculatorSolvesDensityWeightAndVolume() {
        open(CalculatorScreen.DENSITY_CALCULATOR);
        // 2 over 0.002 is 1000 at result index 0, and each other index shows the same density in
        // another unit.
        type(R.id.weightInput, "2");
        type(R.id.volumeInput, "0.002");
        String[] perUnit = { "1,000", "1", "1,000", "0.04", "62.43" };
        for (int i = 0; i < perUnit.length; i++) {
            select(R.id.resultSpinner, i);
            assertEquals(perUnit[i], field(R.id.resultOutput).getText().toString());
        }

        // Mode 1 solves weight and resets the result spinner to index 2; 1000·0.5 = 500, and index
        // 5 shows 1,102.31.
        select(R.id.densityCalcSpinner, 1);
        assertEquals(2, position(R.id.resultSpinner));
        type(R.id.densityInput, "1000");
        type(R.id.volumeInput, "0.5");
        assertEquals("500", field(R.id.resultOutput).getText().toString());
        select(R.id.resultSpinner, 5);
        assertEquals("1,102.31", field(R.id.resultOutput).getText().toString());

        // Mode 2 solves volume as 1/1000 = 0.001. A density of 0 shows ∞ rather than failing, and
        // an empty density blanks the result.
        select(R.id.densityCalcSpinner, 2);
        type(R.id.weightInput, "1");
        assertEquals("0.001", field(R.id.resultOutput).getText().toString());
        select(R.id.resultSpinner, 12);
        assertEquals("0.26", field(R.id.resultOutput).getText().toString());
        type(R.id.densityInput, "0");
        assertEquals("∞", field(R.id.resultOutput).getText().toString());
        type(R.id.densityInput, "");
        assertEquals("", field(R.id.resultOutput).getText().toString());
    }

    @Test
    public void densityImperialDefaultsReadTheDensityUnitsInOrder() {
        Settings.getInstance().setUnitSystem(UnitSystem.IMPERIAL);
        open(CalculatorScreen.DENSITY_CALCULATOR);
        // The imperial default is checked by the item text. 10 over 100 gives 0.1, and result
        // index 0 shows 2,767.99.
        assertEquals("lb/in³", ((Spinner) a.findViewById(R.id.densitySpinner)).getSelectedItem());
        type(R.id.weightInput, "10");
        type(R.id.volumeInput, "100");
        assertEquals("0.1", field(R.id.resultOutput).getText().toString());
        select(R.id.resultSpinner, 0);
        assertEquals("2,767.99", field(R.id.resultOutput).getText().toString());
    }
}
