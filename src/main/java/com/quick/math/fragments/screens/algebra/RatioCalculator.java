/*
 * Solves a:b = c:d for d and recomputes it whenever any of the three inputs changes, through one
 * shared RatioInputWatcher. The field found by the id input_d is listed as the output, not as an
 * input.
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

public class RatioCalculator extends ScreenFragment {
    private TextWatcher ratioWatcher;

    private EditText inputA;
    private EditText inputB;
    private EditText inputC;
    private EditText outputD;

    @Override
    public CalculatorScreen getCalculatorType() {
        return CalculatorScreen.RATIO_CALCULATOR;
    }

    @Override
    public EditText[] getInputFields() {
        return new EditText[] { inputA, inputB, inputC };
    }

    @Override
    public EditText[] getOutputFields() {
        return new EditText[] { outputD };
    }

    /**
     * Cross-multiplies: a=2, b=3, c=4 gives d = 3 * 4 / 2 = 6. A zero a does not throw under
     * Double division; text that fails to parse blanks d through the catch.
     */
    public void calculateRatio() {
        try {
            Double a = getNumberFormatter().parseEditText(inputA);
            Double b = getNumberFormatter().parseEditText(inputB);
            Double c = getNumberFormatter().parseEditText(inputC);
            Double d = (b * c) / a;

            outputD.setText(getNumberFormatter().format(d));
        } catch (Exception e) {
            outputD.setText("");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.screen_algebra_ratio, container, false);

        // The watcher is built with no field of its own and then attached to all three inputs
        // below.
        ratioWatcher = new RatioInputWatcher(this, null);
        inputA = (EditText) rootView.findViewById(R.id.input_a);
        inputB = (EditText) rootView.findViewById(R.id.input_b);
        inputC = (EditText) rootView.findViewById(R.id.input_c);
        outputD = (EditText) rootView.findViewById(R.id.input_d);

        //  bind input watchers
        inputA.addTextChangedListener(ratioWatcher);
        inputB.addTextChangedListener(ratioWatcher);
        inputC.addTextChangedListener(ratioWatcher);

        return rootView;
    }
}
