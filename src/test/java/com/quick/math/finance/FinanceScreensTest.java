/*
 * Tests the VAT, tip, loan, electricity cost and cost of smoking screens through helpers inherited
 * from ScreenTest. open returns the screen's fragment and sets the activity a. type and select
 * change a field or spinner, and text and assertTexts read outputs exactly as displayed, so
 * rounding and digit grouping are part of every check.
 */
package com.quick.math.finance;

import android.widget.Spinner;

import androidx.test.platform.app.InstrumentationRegistry;

import com.quick.math.ScreenTest;
import com.quick.math.R;
import com.quick.math.catalog.CalculatorScreen;
import com.quick.math.fragments.base.ScreenFragment;
import com.quick.math.settings.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** VAT, tip, loan, electricity cost and cost of smoking screens, opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class FinanceScreensTest extends ScreenTest {

    @Test
    public void vatCalculatorAddsAndExtractsVat() {
        open(CalculatorScreen.VAT_CALCULATOR);
        // The VAT rate starts at 20. Method 0 adds it: 100 gives 20 VAT and a total of 120.
        assertEquals("20", text(R.id.valueInput));
        type(R.id.amountInput, "100");
        assertTexts(new int[] { R.id.vatOutput, R.id.totalOutput }, "20", "120");
        select(R.id.methodSpinner, 1);
        type(R.id.amountInput, "120");
        // Method 1 takes VAT out of a gross amount: 120 / 1.2 = 100, so the VAT is 20.
        assertTexts(new int[] { R.id.vatOutput, R.id.totalOutput }, "20", "100");
    }

    @Test
    public void tipCalculatorSharesTip() {
        open(CalculatorScreen.TIP_CALCULATOR);
        type(R.id.amountInput, "50");
        type(R.id.peopleInput, "2");
        // The tip rate starts at 15: 50 × 15% = 7.5, the total is 57.5, and each of 2 people pays
        // 28.75.
        assertTexts(new int[] { R.id.tipInput, R.id.tipOutput, R.id.totalOutput, R.id.personOutput },
                "15", "7.5", "57.5", "28.75");
    }

    @Test
    public void ratesAreRememberedAndKeptByClearPage() {
        Object[][] cases = { { CalculatorScreen.VAT_CALCULATOR, R.id.valueInput },
                { CalculatorScreen.TIP_CALCULATOR, R.id.tipInput } };
        for (Object[] c : cases) {
            int rate = (Integer) c[1];
            open((CalculatorScreen) c[0]);
            type(rate, "19");
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
            ScreenFragment screen = open((CalculatorScreen) c[0]);
            assertEquals("19", text(rate));
            type(R.id.amountInput, "100");
            assertEquals(false, screen.isPageClear());
            // clearPage empties the amount but keeps the rate that was restored after the pause. A
            // page holding only the rate counts as clear.
            screen.clearPage();
            assertEquals("", text(R.id.amountInput));
            assertEquals("19", text(rate));
            assertEquals(true, screen.isPageClear());
        }
    }

    @Test
    public void loanCalculatorPaysMonthlyInMonthsOrYears() {
        open(CalculatorScreen.LOAN_CALCULATOR);
        type(R.id.amountInput, "1000");
        type(R.id.interestInput, "12");
        type(R.id.durationInput, "12");
        int[] outputs = { R.id.monthlyOutput, R.id.totalOutput, R.id.paymentOutput };
        // 12% a year is 1% a month: 1000 × 0.01 / (1 − 1.01^−12) ≈ 88.85, and 12 payments total
        // 1,066.19.
        assertTexts(outputs, "88.85", "1,066.19", "12");
        select(R.id.durationSpinner, 1);
        type(R.id.durationInput, "1");
        // With the duration spinner at position 1, a duration of 1 still gives 12 payments, so
        // that position counts years.
        assertTexts(outputs, "88.85", "1,066.19", "12");
        type(R.id.interestInput, "0");
        // At 0% the amount is split evenly: 1000 / 12 = 83.33, and the total is exactly 1,000.
        assertTexts(outputs, "83.33", "1,000", "12");
    }

    @Test
    public void electricityCostFromPowerDurationAndRate() {
        open(CalculatorScreen.ELECTRICITY_COST_CALCULATOR);
        assertEquals("Price/kWh", ((Spinner) a.findViewById(R.id.rateSpinner)).getSelectedItem());
        select(R.id.durationSpinner, 2);
        type(R.id.power, "100");
        type(R.id.duration, "2");
        type(R.id.rate, "0.20");
        int[] outputs = { R.id.kwhour, R.id.cost };
        // Duration position 2 turns 2 into 48 hours: 100 W × 48 h = 4.8 kWh, which costs 4.8 ×
        // 0.20 = 0.96.
        assertTexts(outputs, "4.8", "0.96");
        select(R.id.durationSpinner, 5);
        type(R.id.power, "60");
        type(R.id.duration, "1");
        type(R.id.rate, "0.15");
        // Position 5 uses a year of 365.2425 days, or 8,765.82 h: 60 W gives 525.95 kWh, which
        // costs 78.89 at 0.15.
        assertTexts(outputs, "525.95", "78.89");
    }

    @Test
    public void electricityUnitsKilowattsMinutesAndMegawattHours() {
        open(CalculatorScreen.ELECTRICITY_COST_CALCULATOR);
        select(R.id.powerSpinner, 1);
        select(R.id.durationSpinner, 0);
        select(R.id.rateSpinner, 1);
        type(R.id.power, "2");
        type(R.id.duration, "30");
        type(R.id.rate, "150");
        // Power in kW, duration in minutes and a price per MWh: 2 kW for 30 min is 1 kWh, which
        // costs 150 / 1,000 = 0.15.
        assertTexts(new int[] { R.id.kwhour, R.id.cost }, "1", "0.15");
    }

    @Test
    public void costOfSmokingOverDaysWeeksMonthsAndYears() {
        open(CalculatorScreen.COST_OF_SMOKING_CALCULATOR);
        int[] outputs = { R.id.dailyOutput, R.id.totalOutput };
        type(R.id.costInput, "10");
        type(R.id.packInput, "20");
        type(R.id.dayInput, "10");
        type(R.id.durationInput, "2");
        // At 10 per pack of 20 and 10 a day, smoking costs 5 a day, so 2 days cost 10, 2 weeks
        // cost 70, and 2 months of 365.2425 / 12 days cost about 304.37.
        assertTexts(outputs, "5", "10");
        select(R.id.durationSpinner, 1);
        assertTexts(outputs, "5", "70");
        select(R.id.durationSpinner, 2);
        assertTexts(outputs, "5", "304.37");
        select(R.id.durationSpinner, 3);
        type(R.id.costInput, "8.5");
        type(R.id.dayInput, "15");
        type(R.id.durationInput, "1");
        // For years: 8.5 / 20 × 15 = 6.375 a day, shown as 6.38, and 6.375 × 365.2425 ≈ 2,328.42.
        assertTexts(outputs, "6.38", "2,328.42");
    }

    /** Each screen: filled, then one needed field emptied, blanks every result. */
    @Test
    public void emptyFieldBlanksResults() {
        // Each row gives a screen, the inputs to fill and the outputs that must then be blank.
        // Every input gets 2, and only the last input listed is emptied.
        Object[][] cases = {
                { CalculatorScreen.VAT_CALCULATOR, new int[] { R.id.amountInput },
                        new int[] { R.id.vatOutput, R.id.totalOutput } },
                { CalculatorScreen.TIP_CALCULATOR, new int[] { R.id.amountInput, R.id.peopleInput },
                        new int[] { R.id.tipOutput, R.id.totalOutput, R.id.personOutput } },
                { CalculatorScreen.LOAN_CALCULATOR, new int[] { R.id.amountInput, R.id.interestInput, R.id.durationInput },
                        new int[] { R.id.monthlyOutput, R.id.totalOutput, R.id.paymentOutput } },
                { CalculatorScreen.ELECTRICITY_COST_CALCULATOR, new int[] { R.id.power, R.id.duration, R.id.rate },
                        new int[] { R.id.kwhour, R.id.cost } },
                { CalculatorScreen.COST_OF_SMOKING_CALCULATOR,
                        new int[] { R.id.costInput, R.id.dayInput, R.id.durationInput, R.id.packInput },
                        new int[] { R.id.dailyOutput, R.id.totalOutput } } };
        for (Object[] c : cases) {
            open((CalculatorScreen) c[0]);
            int[] inputs = (int[]) c[1];
            int[] outputs = (int[]) c[2];
            for (int id : inputs) {
                type(id, "2");
            }
            // The screen name is the failure message, so a failing row can be identified. A
            // non-empty first output proves the page had computed before the field was emptied.
            assertEquals(c[0].toString(), false, text(outputs[0]).isEmpty());
            type(inputs[inputs.length - 1], "");
            for (int id : outputs) {
                assertEquals(c[0].toString(), "", text(id));
            }
        }
    }
}
