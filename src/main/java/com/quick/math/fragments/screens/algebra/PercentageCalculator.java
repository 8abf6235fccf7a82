/*
 * Hosts five independent percentage calculators on one screen: discount, increase, a percent of a
 * value, one value as a percent of another, and percent change. Each section has two input fields
 * that share one watcher, and that watcher calls the section's calculate method on any edit in
 * either field. Every calculate method parses its two inputs with the screen's number formatter,
 * computes in Double, writes formatted results only to its own output fields, and blanks those
 * fields when anything throws. onCreateView must run before any calculate method, since it assigns
 * every view field.
 */
package com.quick.math.fragments.screens.algebra;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quick.math.R;
import com.quick.math.catalog.CalculatorScreen;
import com.quick.math.fragments.base.ScreenFragment;

public class PercentageCalculator extends ScreenFragment {
    /**
     * One watcher per section; onCreateView attaches each one to both inputs of its section, so an
     * edit in either input recomputes that section alone.
     */
    private TextWatcher discountWatcher;
    private TextWatcher increaseWatcher;
    private TextWatcher p1Watcher;
    private TextWatcher p2Watcher;
    private TextWatcher p3Watcher;

    //  discount
    private EditText discInitialInput;
    private EditText discPercInput;
    private EditText discFinalValue;
    private EditText discDifValue;

    //  increase
    private EditText incInitialInput;
    private EditText incPercInput;
    private EditText incFinalValue;
    private EditText incIncValue;

    //  P1
    private EditText p1x;
    private EditText p1y;
    private EditText p1ans;

    //  P2
    private EditText p2x;
    private EditText p2y;
    private EditText p2ans;

    //  P3
    private EditText p3x;
    private EditText p3y;
    private EditText p3ans;

    @Override
    public CalculatorScreen getCalculatorType() {
        return CalculatorScreen.PERCENTAGE_CALCULATOR;
    }

    @Override
    public EditText[] getInputFields() {
        // Ten fields, two per section, in the order discount, increase, P1, P2, P3; result fields
        // are left out here and listed by getOutputFields.
        return new EditText[] { discInitialInput, discPercInput, incInitialInput, incPercInput, p1x, p1y, p2x, p2y, p3x, p3y };
    }

    @Override
    public EditText[] getOutputFields() {
        return new EditText[] { discFinalValue, discDifValue, incFinalValue, incIncValue, p1ans, p2ans, p3ans };
    }

    /**
     * The discount is initial times percentage over 100, subtracted from the initial value; 200
     * and 15 give a discount of 30 and a final price of 170.
     */
    public void calculateDiscount() {
        try {
            Double initialPrice = getNumberFormatter().parseEditText(discInitialInput);
            Double discountPercentage = getNumberFormatter().parseEditText(discPercInput);
            Double discountAmount = initialPrice * (discountPercentage / 100);
            Double finalPrice = initialPrice - discountAmount;

            discFinalValue.setText(getNumberFormatter().format(finalPrice));
            discDifValue.setText(getNumberFormatter().format(discountAmount));
        } catch (Exception e) {
            // Any failure, such as text that does not parse, blanks both discount outputs so no
            // stale value stays on screen.
            discDifValue.setText("");
            discFinalValue.setText("");
        }
    }

    /**
     * Same steps as calculateDiscount but adds the amount: 200 and 15 give an increase of 30 and a
     * final value of 230.
     */
    public void calculateIncrease() {
        try {
            Double initialPrice = getNumberFormatter().parseEditText(incInitialInput);
            Double increasePercentage = getNumberFormatter().parseEditText(incPercInput);
            Double increaseAmount = initialPrice * (increasePercentage / 100);
            Double finalPrice = initialPrice + increaseAmount;

            incFinalValue.setText(getNumberFormatter().format(finalPrice));
            incIncValue.setText(getNumberFormatter().format(increaseAmount));
        } catch (Exception e) {
            incIncValue.setText("");
            incFinalValue.setText("");
        }
    }

    /**
     * P1 is p1x percent of p1y; 20 and 50 give (20 / 100) * 50 = 10.
     */
    public void calculateValueFromPercent() {
        try {
            Double x = getNumberFormatter().parseEditText(p1x);
            double p = getNumberFormatter().parseEditText(p1y);
            Double ans = (x / 100) * p;

            p1ans.setText(getNumberFormatter().format(ans));
        } catch (Exception e) {
            p1ans.setText("");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Watchers are created first but attached only after every view is found, so no listener
        // can fire before its section's output fields are assigned.
        View rootView = inflater.inflate(R.layout.screen_algebra_percentage, container, false);

        //  init watchers
        discountWatcher = new PercentageDiscountWatcher(this, null);
        increaseWatcher = new PercentageIncreaseWatcher(this, null);
        p1Watcher = new PercentageValueWatcher(this, null);
        p2Watcher = new PercentageOfTotalWatcher(this, null);
        p3Watcher = new PercentageChangeWatcher(this, null);

        //  init views

        //  Find discount views
        discInitialInput = (EditText) rootView.findViewById(R.id.discInitialInput);
        discPercInput = (EditText) rootView.findViewById(R.id.discPercInput);
        discFinalValue = (EditText) rootView.findViewById(R.id.discFinalValue);
        discDifValue = (EditText) rootView.findViewById(R.id.discDifValue);

        //  Find increase views
        incInitialInput = (EditText) rootView.findViewById(R.id.incInitialInput);
        incPercInput = (EditText) rootView.findViewById(R.id.incPercInput);
        incFinalValue = (EditText) rootView.findViewById(R.id.incFinalValue);
        incIncValue = (EditText) rootView.findViewById(R.id.incIncValue);

        //  Find p1 views
        p1x = (EditText) rootView.findViewById(R.id.p1x);
        p1y = (EditText) rootView.findViewById(R.id.p1y);
        p1ans = (EditText) rootView.findViewById(R.id.p1ans);

        //  Find p2 views
        p2x = (EditText) rootView.findViewById(R.id.p2x);
        p2y = (EditText) rootView.findViewById(R.id.p2y);
        p2ans = (EditText) rootView.findViewById(R.id.p2ans);

        //  Find p3 views
        p3x = (EditText) rootView.findViewById(R.id.p3x);
        p3y = (EditText) rootView.findViewById(R.id.p3y);
        p3ans = (EditText) rootView.findViewById(R.id.p3ans);

        //  bind all watchers
        discInitialInput.addTextChangedListener(discountWatcher);
        discPercInput.addTextChangedListener(discountWatcher);
        incInitialInput.addTextChangedListener(increaseWatcher);
        incPercInput.addTextChangedListener(increaseWatcher);
        p1x.addTextChangedListener(p1Watcher);
        p1y.addTextChangedListener(p1Watcher);
        p2x.addTextChangedListener(p2Watcher);
        p2y.addTextChangedListener(p2Watcher);
        p3x.addTextChangedListener(p3Watcher);
        p3y.addTextChangedListener(p3Watcher);

        return rootView;
    }

    /**
     * Expresses p2x as a percent of p2y; 30 and 120 give (30 * 100) / 120 = 25. A zero p2y does
     * not throw, since Double division yields an infinite or NaN value, and that value goes to
     * format.
     */
    public void calculatePercentOfTotal() {
        try {
            Double x = getNumberFormatter().parseEditText(p2x);
            Double y = getNumberFormatter().parseEditText(p2y);
            Double ans = (x * 100) / y;

            p2ans.setText(getNumberFormatter().format(ans));
        } catch (Exception e) {
            p2ans.setText("");
        }
    }

    /**
     * Percent change from p3x to p3y as final * 100 / initial - 100; a rise from 80 to 100 gives
     * 125 - 100 = 25, and a fall from 100 to 80 gives -20.
     */
    public void calculatePercentChange() {
        try {
            Double initial = getNumberFormatter().parseEditText(p3x);
            Double finalVal = getNumberFormatter().parseEditText(p3y);
            Double ans = ((finalVal * 100) / initial) - 100;

            p3ans.setText(getNumberFormatter().format(ans));
        } catch (Exception e) {
            p3ans.setText("");
        }
    }
}
