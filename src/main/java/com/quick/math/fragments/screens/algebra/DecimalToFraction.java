/*
 * Converts a decimal typed in one field into a fraction shown in another, using the Apache Commons
 * Math Fraction class. onCreateView binds both fields and attaches a DecimalToFractionInputWatcher
 * built with this fragment to the input. calculate parses the input and writes the fraction's own
 * text form, or blanks the output on any exception.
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

public class DecimalToFraction extends ScreenFragment {

    private EditText decimalInput;

    private EditText fractionOutput;

    private TextWatcher inputWatcher;

    /**
     * Fraction(double) approximates the value with continued fractions and throws if it cannot
     * converge, and the catch turns that into an empty output. For example, 0.75 gives numerator 3
     * and denominator 4.
     */
    final void calculate() {

        //pull screen data
        Double n;

        //try to parse data
        try {

            //pull data
            n = getNumberFormatter().parseEditText(decimalInput);

            //convert
            org.apache.commons.math3.fraction.Fraction frac = new org.apache.commons.math3.fraction.Fraction(n);
            fractionOutput.setText(frac.toString());
        }

        //wipe results if we have invalid input
        catch (Exception e) {
            fractionOutput.setText("");
        }
    }

    @Override
    public CalculatorScreen getCalculatorType() {
        return CalculatorScreen.DECIMAL_TO_FRACTION;
    }

    @Override
    public EditText[] getInputFields() {
        return new EditText[]{ decimalInput };
    }

    @Override
    public EditText[] getOutputFields() {
        return new EditText[]{ fractionOutput };
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.screen_algebra_decimal_to_fraction, container, false);

        //input boxes
        decimalInput = (EditText)view.findViewById(R.id.decimalInput);

        //output
        fractionOutput = (EditText)view.findViewById(R.id.fractionOutput);

        //watchers
        inputWatcher = new DecimalToFractionInputWatcher(this, null);

        //attach them
        decimalInput.addTextChangedListener(inputWatcher);

        return view;
    }

}
