/*
 * Counts the ways to pick r items from n. Two spinners choose whether order matters and whether
 * repetition is allowed, and the screen shows the count and the text of the matching formula.
 * onCreateView binds the fields and attaches one CombinatoricsInputWatcher to both number inputs
 * and a separate CombinatoricsSpinnerListener to each spinner. Both spinners are filled from one
 * shared two-entry adapter. calculate reads the spinner positions, updates the label and the
 * formula, then parses n and r and applies one of four formulas, blanking the result when parsing
 * or formatting throws.
 */
package com.quick.math.fragments.screens.algebra;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.quick.math.R;
import com.quick.math.catalog.CalculatorScreen;
import com.quick.math.fragments.base.ScreenFragment;

import java.util.LinkedList;

public class Combinatorics extends ScreenFragment {

    /**
     * Multiplies 1·2·…·k for each integer k up to n, so a fractional n is truncated (4.5 gives 24)
     * and any n below 1 gives 1. From 171 upward the product exceeds the double range and becomes
     * Infinity, so a ratio of two such factorials can come out as NaN.
     */
    public static double factorial(double n) {
        double result = 1;
        for (double i = 1; i <= n; i++) {
            result *= i;
        }
        return result;
    }

    private EditText nInput;

    private EditText rInput;

    private TextView resultLabel;

    private EditText resultOutput;

    private EditText formulaOutput;


    /**
     * Position 0, the first adapter entry (R.string.yes), selects permutations. Position 1
     * (R.string.no) selects combinations.
     */
    private Spinner orderSpinner;

    /**
     * In calculate, position 0 takes the formulas with repetition and position 1 the formulas
     * without it.
     */
    private Spinner repSpinner;


    private TextWatcher inputWatcher;

    @Override
    public CalculatorScreen getCalculatorType() {
        return CalculatorScreen.COMBINATIONS_AND_PERMUTATIONS;
    }

    @Override
    public EditText[] getInputFields() {
        return new EditText[] { nInput, rInput };
    }

    @Override
    public EditText[] getOutputFields() {
        return new EditText[] { resultOutput };
    }

    public void calculate() {

        //safe read
        int order = orderSpinner.getSelectedItemPosition();
        int rep = repSpinner.getSelectedItemPosition();

        //output holder
        // If either spinner reports a position other than 0 or 1, no formula runs and 0 is shown.
        double result = 0.0;

        //what function are we using
        if (order == 0) {
            // The label and formula are set before the try block, so they follow the spinners even
            // when n or r cannot be parsed.
            resultLabel.setText(R.string.permutations);
            resultLabel.refreshDrawableState();
        }
        if (order == 1) {
            resultLabel.setText(R.string.combinations);
            resultLabel.refreshDrawableState();
        }

        //update formula
        if (order == 1 && rep == 1) formulaOutput.setText(R.string.comb_nn);
        if (order == 0 && rep == 1) formulaOutput.setText(R.string.comb_yn);
        if (order == 1 && rep == 0) formulaOutput.setText(R.string.comb_ny);
        if (order == 0 && rep == 0) formulaOutput.setText(R.string.comb_yy);

        //read variables
        try {

            //get n and r
            Double n = getNumberFormatter().parseEditText(nInput);
            Double r = getNumberFormatter().parseEditText(rInput);

            //non-repeating perms factorial
            if (order == 0 && rep == 1) {
                // For n = 5 and r = 2 this gives 5!/3! = 20. When r is greater than n the result
                // is 0 rather than a computed value.
                result = r > n ? 0.0 : factorial(n) / factorial(n - r);
            }

            //repeated perms powerset
            if (order == 0 && rep == 0) {
                // Each of the r positions can take any of the n items, so n = 5 and r = 2 give 25.
                result = Math.pow(n, r);
            }

            //non-repeating combs split factorial
            if (order == 1 && rep == 1) {
                // For n = 5 and r = 2 this gives 120 / (6 · 2) = 10.
                result = r > n ? 0.0 : factorial(n) / (factorial(n - r) * factorial(r));
            }

            //repeated combs binomic coefficient
            if (order == 1 && rep == 0) {
                // Multiset count: n = 5 and r = 2 give 6! / (4! · 2!) = 720 / 48 = 15. There is no
                // r > n guard here because repetition allows r to exceed n.
                result = factorial(n + r - 1) / (factorial(n - 1) * factorial(r));
            }

            resultOutput.setText(getNumberFormatter().format(result));
        }

        //wipe results
        catch (Exception e) {
            resultOutput.setText("");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.screen_algebra_combinatorics, container, false);

        nInput = (EditText)view.findViewById(R.id.nInput);
        rInput = (EditText)view.findViewById(R.id.rInput);

        resultLabel = (TextView)view.findViewById(R.id.resultLabel);
        resultOutput = (EditText)view.findViewById(R.id.resultOutput);
        formulaOutput = (EditText)view.findViewById(R.id.formulaOutput);

        orderSpinner = (Spinner)view.findViewById(R.id.orderSpinner);
        repSpinner = (Spinner)view.findViewById(R.id.repSpinner);

        inputWatcher = new CombinatoricsInputWatcher(this, null);
        rInput.addTextChangedListener(inputWatcher);
        nInput.addTextChangedListener(inputWatcher);

        orderSpinner.setOnItemSelectedListener(new CombinatoricsSpinnerListener(this));
        repSpinner.setOnItemSelectedListener(new CombinatoricsSpinnerListener(this));

        // The order of the entries fixes what positions 0 and 1 mean in calculate, and both
        // spinners share the one adapter built from this list.
        LinkedList<String> options = new LinkedList<String>();
        options.add(getString(R.string.yes));
        options.add(getString(R.string.no));

        //attach updaters
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
                getActivity(),
                android.R.layout.simple_spinner_item,
                options
        );
        dataAdapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item
        );
        orderSpinner.setAdapter(dataAdapter);
        repSpinner.setAdapter(dataAdapter);

        return view;
    }
}
