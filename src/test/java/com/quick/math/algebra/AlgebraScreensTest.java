/*
 * Opens each algebra calculator as the app does and checks typed inputs against expected outputs,
 * including the blanks shown for missing or unparsable input. Views are found by resource name at
 * runtime. set fills fields directly, while keys goes through the screen's keyboard listener so
 * key handling is exercised too. select idles the main looper so spinner callbacks run before the
 * asserts.
 */
package com.quick.math.algebra;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.quick.math.AppTestSupport;
import com.quick.math.R;
import com.quick.math.activities.ScreenActivity;
import com.quick.math.catalog.CalculatorScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each algebra screen opened as the app opens it, typed into and read back.
 */
@RunWith(RobolectricTestRunner.class)
public class AlgebraScreensTest {

    private ScreenActivity a;

    private void open(CalculatorScreen screen) {
        a = AppTestSupport.openScreen(screen);
    }

    private View v(String name) {
        // A misspelled name makes getIdentifier return 0, so no view is found.
        return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    private void set(String... nameValue) {
        // Arguments are name/value pairs; an odd count throws ArrayIndexOutOfBoundsException on
        // the last name.
        for (int i = 0; i < nameValue.length; i += 2) ((EditText) v(nameValue[i])).setText(nameValue[i + 1]);
    }

    private String t(String name) {
        return ((TextView) v(name)).getText().toString();
    }

    private void select(String spinner, int position) {
        ((Spinner) v(spinner)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types key codes into a field through the screen's in-app keyboard. */
    private KeyboardView keys(String field, int... codes) throws Exception {
        v(field).requestFocus();
        KeyboardView kv = (KeyboardView) a.findViewById(R.id.keyboard_view);
        // getOnKeyboardActionListener is protected in KeyboardView, so it is reached by reflection
        // with setAccessible. Each key is passed with a single-entry code array.
        Method m = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        m.setAccessible(true);
        for (int c : codes) ((KeyboardView.OnKeyboardActionListener) m.invoke(kv)).onKey(c, new int[]{c});
        return kv;
    }

    private static boolean hasKey(KeyboardView kv, int code) {
        for (Keyboard.Key k : kv.getKeyboard().getKeys()) if (k.codes[0] == code) return true;
        return false;
    }

    @Test
    public void percentageFiveForms() {
        open(CalculatorScreen.PERCENTAGE_CALCULATOR);
        set("discInitialInput", "80", "discPercInput", "25", "incInitialInput", "80", "incPercInput", "25",
                "p1x", "20", "p1y", "150", "p2x", "30", "p2y", "120", "p3x", "80", "p3y", "60");
        // 80 less 25% is 60, a drop of 20; 80 plus 25% is 100, a rise of 20.
        assertEquals("60 20 100 20", t("discFinalValue") + " " + t("discDifValue") + " " + t("incFinalValue") + " " + t("incIncValue"));
        // 20% of 150 is 30; 30 is 25% of 120; going from 80 to 60 is a change of -25%.
        assertEquals("30 25 -25", t("p1ans") + " " + t("p2ans") + " " + t("p3ans"));
        set("discPercInput", "", "p1y", "abc");
        // Blanking the discount percentage clears both discount outputs, and the letters in p1y
        // clear p1ans; the increase section keeps its 100.
        assertEquals("|", t("discFinalValue") + "|" + t("discDifValue") + t("p1ans"));
        assertEquals("100", t("incFinalValue"));
    }

    @Test
    public void averageOfListTypedOnItsKeyboard() throws Exception {
        open(CalculatorScreen.AVERAGE_CALCULATOR);
        // The key sequence must produce the text "1, 2, 4" checked next.
        keys("avgValues", '1', 55001, '2', 55001, '4');
        assertEquals("1, 2, 4", t("avgValues"));
        // For 1, 2, 4: mean 7/3 ≈ 2.33, geometric ∛8 = 2, harmonic 3 / 1.75 ≈ 1.71, then the count
        // 3, high 4 and low 1.
        assertEquals("2.33 2 1.71 3 4 1", t("avgArithmetic") + " " + t("avgGeometric") + " " + t("avgHarmonic")
                + " " + t("avgTotal") + " " + t("avgHigh") + " " + t("avgLow"));
        set("avgValues", ", ");
        // A list holding only a separator blanks all six results.
        assertEquals("", t("avgArithmetic") + t("avgGeometric") + t("avgHarmonic") + t("avgTotal") + t("avgHigh") + t("avgLow"));
    }

    @Test
    public void ratioFourthTerm() {
        open(CalculatorScreen.RATIO_CALCULATOR);
        set("input_a", "2", "input_b", "3", "input_c", "8");
        // 2 : 3 = 8 : d gives d = 3 × 8 / 2 = 12.
        assertEquals("12", t("input_d"));
        set("input_b", "");
        assertEquals("", t("input_d"));
    }

    @Test
    public void proportionDirectThenInverse() {
        open(CalculatorScreen.PROPORTION_CALCULATOR);
        set("aInput", "2", "bInput", "6", "cInput", "5");
        // Direct: x = b / a × c = 6 / 2 × 5 = 15.
        assertEquals("15", t("xOutput"));
        assertEquals(a.getString(R.string.directly_proportional_formula), t("formula"));
        select("proportionSpinner", 1);
        // Inverse: x = a × b / c = 2 × 6 / 5 = 2.4.
        assertEquals("2.4", t("xOutput"));
        assertEquals(a.getString(R.string.indirectly_proportional_description), t("example"));
        set("cInput", "x");
        assertEquals("", t("xOutput"));
    }

    private void sys(int n, String... cells) {
        // Cells are given row by row, n + 1 per row. Index i maps to row i / (n + 1) + 1 and
        // column i % (n + 1) + 1, so for n = 2, i = 5 fills sys_2_23.
        for (int i = 0; i < cells.length; i++) set("sys_" + n + "_" + (i / (n + 1) + 1) + (i % (n + 1) + 1), cells[i]);
    }

    @Test
    public void equationSolverPanels() {
        open(CalculatorScreen.EQUATION_SOLVER);
        set("lin_a", "2", "lin_b", "4", "quad_a", "1", "quad_b", "-3", "quad_c", "2");
        // 2x + 4 = 0 gives -2, and x² − 3x + 2 = 0 has roots 2 and 1.
        assertEquals("-2 2 1", t("lin_x") + " " + t("quad_x1") + " " + t("quad_x2"));
        // Rows 0x + 1y = 3 and 1x + 0y = 2 give x = 2 and y = 3.
        sys(2, "0", "1", "3", "1", "0", "2");
        assertEquals("2 3", t("sys_x") + " " + t("sys_y"));
        assertEquals(View.GONE, v("zPanel").getVisibility());
        select("sysSpinner", 1);
        assertEquals(View.GONE, v("sys2EqPanel").getVisibility());
        // View.VISIBLE is 0 and the other visibility values are positive, so the sum is 0 only
        // when both panels are visible.
        assertEquals(View.VISIBLE, v("sys3EqPanel").getVisibility() + v("zPanel").getVisibility());
        sys(3, "1", "1", "1", "6", "2", "-1", "1", "3", "1", "2", "-1", "2");
        // x + y + z = 6, 2x − y + z = 3 and x + 2y − z = 2 solve to 1, 2 and 3.
        assertEquals("1 2 3", t("sys_x") + " " + t("sys_y") + " " + t("sys_z"));
        set("lin_a", "1000");
        assertEquals("-0.004", t("lin_x"));
        set("lin_a", "");
        assertEquals("", t("lin_x"));
    }

    @Test
    public void singularOrIncompleteSystemsLeaveOutputsBlank() {
        open(CalculatorScreen.EQUATION_SOLVER);
        sys(2, "1", "1", "2", "2", "2", "4");
        // The second row is twice the first, so there is no single solution and both outputs stay
        // blank.
        assertEquals("", t("sys_x") + t("sys_y"));
        sys(2, "1", "1", "3", "1", "-1", "1");
        // x + y = 3 and x − y = 1 give x = 2.
        assertEquals("2", t("sys_x"));
        set("sys_2_22", "");
        assertEquals("", t("sys_x") + t("sys_y"));
        select("sysSpinner", 1);
        sys(3, "1", "2", "3", "1", "4", "5", "6", "2", "7", "8", "9", "3");
        // The coefficient rows 1 2 3, 4 5 6 and 7 8 9 are linearly dependent, so the 3 × 3 system
        // leaves all outputs blank.
        assertEquals("", t("sys_x") + t("sys_y") + t("sys_z"));
    }

    @Test
    public void combinatoricsOrderAndRepetition() {
        open(CalculatorScreen.COMBINATIONS_AND_PERMUTATIONS);
        set("nInput", "5", "rInput", "2");
        // Order with repetition: 5² = 25.
        assertEquals("25 " + a.getString(R.string.permutations) + " " + a.getString(R.string.comb_yy),
                t("resultOutput") + " " + t("resultLabel") + " " + t("formulaOutput"));
        select("repSpinner", 1);
        // Order without repetition: 5 × 4 = 20.
        assertEquals("20", t("resultOutput"));
        select("orderSpinner", 1);
        // No order and no repetition: C(5, 2) = 10.
        assertEquals("10 " + a.getString(R.string.combinations) + " " + a.getString(R.string.comb_nn),
                t("resultOutput") + " " + t("resultLabel") + " " + t("formulaOutput"));
        select("repSpinner", 0);
        // No order with repetition: C(5 + 2 − 1, 2) = C(6, 2) = 15.
        assertEquals("15", t("resultOutput"));
        set("nInput", "");
        assertEquals("", t("resultOutput"));
    }

    @Test
    public void decimalToFraction() {
        open(CalculatorScreen.DECIMAL_TO_FRACTION);
        set("decimalInput", "0.75");
        assertEquals("3 / 4", t("fractionOutput"));
        set("decimalInput", "3000000000");
        // 3000000000 is above Integer.MAX_VALUE (2,147,483,647); the expected output for it is
        // blank.
        assertEquals("", t("fractionOutput"));
    }

    @Test
    public void fractionSimplifier() {
        open(CalculatorScreen.FRACTION_SIMPLIFIER);
        set("input_a", "6", "input_b", "8");
        assertEquals("3/4 0.75", t("fractionOutput") + " " + t("decimalOutput"));
        set("input_a", "0");
        assertEquals("0/1 0", t("fractionOutput") + " " + t("decimalOutput"));
        set("input_b", "1.5");
        assertEquals("", t("fractionOutput") + t("decimalOutput"));
    }

    @Test
    public void gcfLcmOnIntegerKeyboard() throws Exception {
        open(CalculatorScreen.GCF_LCM);
        keys("firstInput", '4');
        KeyboardView kv = keys("secondInput", '6');
        // The keyboard shown for these fields has a minus key but no decimal point.
        assertTrue(hasKey(kv, '-') && !hasKey(kv, '.'));
        // gcd(4, 6) = 2 and lcm(4, 6) = 12.
        assertEquals("2 12", t("gcfOutput") + " " + t("lcmOutput"));
        set("firstInput", "40000", "secondInput", "60000");
        // gcd(40000, 60000) = 20000 and the lcm is 120000, both shown with digit grouping.
        assertEquals("20,000 120,000", t("gcfOutput") + " " + t("lcmOutput"));
        set("firstInput", "");
        assertEquals("", t("gcfOutput") + t("lcmOutput"));
    }

    @Test
    public void randomNumbersAccumulateUntilRangeChanges() throws Exception {
        open(CalculatorScreen.RANDOM_NUMBER_GENERATOR);
        keys("minInput", '1');
        assertTrue(!hasKey(keys("maxInput", '6'), '.'));
        v("generateOne").performClick();
        String one = t("resultOutput");
        // A single draw from 1 to 6 also starts the list.
        assertTrue(one.matches("[1-6]") && one.equals(t("listOutput")));
        v("generateTen").performClick();
        String ten = t("resultOutput");
        assertTrue(ten.matches("[1-6](, [1-6]){9}"));
        // The list keeps earlier draws: the single value, then the ten new ones, comma-separated.
        assertEquals(one + ", " + ten, t("listOutput"));
        set("minInput", "1.5");
        // A fractional minimum clears both the result and the accumulated list, and generating
        // afterwards still gives nothing.
        assertEquals("", t("resultOutput") + t("listOutput"));
        v("generateOne").performClick();
        assertEquals("", t("resultOutput") + t("listOutput"));
    }
}
