/*
 * Drives the keypad calculator through button clicks and checks the formula line, the live result
 * line and the fragment's state. Before each test the panel is opened and slid fully up, and only
 * then is the fragment looked up, so every test starts from an expanded panel and a fresh
 * activity. Steps that animate, such as equals or clear, are followed by a long idle before state
 * is read, while typed input is checked at once.
 */
package com.quick.math.calculator;

import android.os.Looper;
import android.view.KeyEvent;

import com.quick.math.AppTestSupport;
import com.quick.math.R;
import com.quick.math.activities.MainActivity;
import com.quick.math.catalog.CalculatorCategory;
import com.quick.math.catalog.MaterialColor;
import com.quick.math.views.SlidingUpLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The keypad calculator in MainActivity's sliding panel, opened by the round action button.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    private MainActivity main;
    private CalculatorFragment calculator;

    @Before
    public void openPanel() {
        main = AppTestSupport.startMain();
        main.findViewById(R.id.action_button).performClick();
        slide();
        calculator = (CalculatorFragment) main.getFragmentManager().findFragmentById(R.id.calculator_container);
    }

    /**
     * The panel slides in animation frames; each frame here advances the clock and scrolls it on.
     */
    private void slide() {
        SlidingUpLayout panel = (SlidingUpLayout) main.findViewById(R.id.sliding_layout);
        // Forty frames of 25 ms move the clock one second in all; calling computeScroll after each
        // frame lets the panel apply the scroll due by then.
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            panel.computeScroll();
        }
    }

    private void press(int... ids) {
        for (int id : ids) {
            main.findViewById(id).performClick();
        }
    }

    private void page(int page) {
        calculator.padPager.setCurrentItem(page);
    }

    /**
     * Two seconds lets the equals and clear animations end before state is read.
     */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private String formula() {
        return calculator.formulaView.getText().toString();
    }

    private String result() {
        return calculator.resultView.getText().toString();
    }

    @Test
    public void liveResultThenEqualsThenNewOrContinuedExpression() {
        press(R.id.digit_1, R.id.digit_2, R.id.op_add, R.id.digit_7, R.id.op_mul, R.id.digit_3);
        assertEquals("12+7×3", formula());
        // Multiplication binds first: 12+7×3 is 12+21 = 33, not 19×3 = 57.
        assertEquals("33", result());
        press(R.id.eq);
        settle();
        assertEquals(CalculatorFragment.State.RESULT, calculator.currentState);
        // After equals the answer moves to the formula line and the result line empties.
        assertEquals("33", formula());
        assertEquals("", result());
        // An operator typed after a result continues from it: 33−3 gives 30.
        press(R.id.op_sub, R.id.digit_3);
        assertEquals("33−3", formula());
        assertEquals("30", result());
        // Releasing Enter on the formula view works like equals.
        calculator.formulaView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        settle();
        assertEquals("30", formula());
        // A digit typed after a result starts a new expression, so the formula is 9÷4, not 309÷4.
        press(R.id.digit_9, R.id.op_div, R.id.digit_4);
        assertEquals("9÷4", formula());
        assertEquals("2.25", result());
    }

    @Test
    public void divisionByZeroGivesInfinityAndZeroByZeroAMathError() {
        press(R.id.digit_7, R.id.op_div, R.id.digit_0, R.id.eq);
        settle();
        // 7÷0 is shown as the infinity string, not as an error.
        assertEquals(main.getString(R.string.inf), formula());
        press(R.id.clr);
        settle();
        press(R.id.op_sub, R.id.digit_7, R.id.op_div, R.id.digit_0);
        // The live result already carries the sign, before any equals is pressed.
        assertEquals("−" + main.getString(R.string.inf), result());
        press(R.id.clr);
        settle();
        press(R.id.digit_8, R.id.op_div, R.id.digit_2, R.id.op_div, R.id.digit_2);
        // Division runs left to right: (8÷2)÷2 = 2, whereas 8÷(2÷2) would give 8.
        assertEquals("2", result());
        press(R.id.clr);
        settle();
        press(R.id.digit_0, R.id.op_div, R.id.digit_0, R.id.eq);
        settle();
        // 0÷0, unlike 7÷0, ends in the ERROR state with the math error text.
        assertEquals(CalculatorFragment.State.ERROR, calculator.currentState);
        assertEquals(main.getString(R.string.error_math), result());
    }

    @Test
    public void parenthesesAndFunctionsOnTheSecondPage() {
        press(R.id.digit_2, R.id.op_mul);
        page(1);
        // While the second page shows, the first page's buttons are disabled.
        assertFalse(main.findViewById(R.id.digit_3).isEnabled());
        press(R.id.paren_open);
        page(0);
        press(R.id.digit_3, R.id.op_add, R.id.digit_4);
        page(1);
        press(R.id.paren_close);
        // 2×(3+4) = 14, so the parenthesis overrides precedence.
        assertEquals("14", result());
        press(R.id.clr);
        settle();
        press(R.id.fun_log);
        page(0);
        press(R.id.digit_1, R.id.digit_0, R.id.digit_0);
        page(1);
        press(R.id.paren_close);
        // The function key opens its own parenthesis, so only the closing one is pressed; log(100)
        // = 2.
        assertEquals("log(100)", formula());
        assertEquals("2", result());
    }

    @Test
    public void errorStateThenEditingGoesOn() {
        page(1);
        press(R.id.paren_open, R.id.paren_close);
        page(0);
        press(R.id.eq);
        settle();
        assertEquals(CalculatorFragment.State.ERROR, calculator.currentState);
        // Empty parentheses are a syntax error.
        assertEquals(main.getString(R.string.error_syntax), result());
        press(R.id.del);
        // Delete takes the last character off the failed formula, keeps the rest and returns to
        // INPUT.
        assertEquals("(", formula());
        assertEquals(CalculatorFragment.State.INPUT, calculator.currentState);
        press(R.id.digit_5);
        assertEquals("(5", formula());
        press(R.id.clr);
        settle();
        assertEquals("", formula());
    }

    @Test
    public void backReturnsToFirstPageThenCollapsesPanel() {
        SlidingUpLayout panel = (SlidingUpLayout) main.findViewById(R.id.sliding_layout);
        assertEquals(PanelState.EXPANDED, panel.getPanelState());
        page(1);
        main.onBackPressed();
        // The first back only returns the pager to page 0 and re-enables its buttons.
        assertEquals(0, calculator.padPager.getCurrentItem());
        assertTrue(main.findViewById(R.id.digit_1).isEnabled());
        assertEquals(PanelState.EXPANDED, panel.getPanelState());
        main.onBackPressed();
        // The second back collapses the panel, which needs the slide frames to finish, and the
        // activity does not finish.
        slide();
        assertEquals(PanelState.COLLAPSED, panel.getPanelState());
        assertFalse(main.isFinishing());
    }

    @Test
    public void takesTheCategoryColour() {
        int dark = CalculatorCategory.ALL_CALCULATORS.getColor().getShade(MaterialColor.ColorRole.DARK);
        // The calculator takes the DARK shade of the current category's colour and follows a
        // change of section.
        assertEquals(dark, calculator.themeColor);
        main.onSectionSelected(CalculatorCategory.FINANCE);
        assertEquals(CalculatorCategory.FINANCE.getColor().getShade(MaterialColor.ColorRole.DARK), calculator.themeColor);
    }
}
