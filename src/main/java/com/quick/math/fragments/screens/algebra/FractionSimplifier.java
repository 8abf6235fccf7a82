/*
 * Reduces a fraction made of two typed integers to lowest terms and shows it both as n/d text and
 * as a decimal. onCreateView binds the two inputs and two outputs and attaches one
 * FractionSimplifierInputWatcher built with this fragment to both inputs. calculate parses the
 * integers, divides both by their greatest common divisor and writes the results, or blanks both
 * outputs on any exception. getKeyboardXml selects the integer keyboard layout.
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

import java.math.BigInteger;

public class FractionSimplifier extends ScreenFragment {

    private EditText numeratorInput;

    private EditText denominatorInput;

    private EditText fractionOutput;

    private EditText decimalOutput;

    private TextWatcher inputWatcher;

    /**
     * BigInteger.gcd works on absolute values and returns a non-negative result, and gcd(0, 0) is
     * 0. For example, 6 and -4 give 2.
     */
    private static int gcd(int p, int q) {
        BigInteger b1 = new BigInteger("" + p);
        BigInteger b2 = new BigInteger("" + q);
        BigInteger gcd = b1.gcd(b2);
        return gcd.intValue();
    }

    final void calculate() {
        try {
            //read new variables
            int numerator = Integer.parseInt(numeratorInput.getText().toString());
            int denominator = Integer.parseInt(denominatorInput.getText().toString());

            //find gcd
            int gcd = gcd(numerator, denominator);

            //a zero numerator gives the denominator 1
            int denominatorToReduce = numerator == 0 ? gcd : denominator;

            //simplify
            int reducedNumerator = numerator / gcd;
            // For 6/8 the gcd is 2, giving 3/4 and 0.75. For 0/8 the gcd is 8, so the denominator
            // becomes 8 / 8 = 1 and the result is 0/1. The sign stays where it was typed, so 6/-4
            // becomes 3/-2. For 0/0 the gcd is 0 and the integer division throws, which blanks the
            // outputs.
            int reducedDenominator = denominatorToReduce / gcd;

            //output as a fraction
            fractionOutput.setText(reducedNumerator + "/" + reducedDenominator);

            //output as decimal
            double decimal = (1.0 * reducedNumerator) / reducedDenominator;
            // A zero denominator with a nonzero numerator, such as 5/0, reduces to 1/0 without
            // throwing, and the double division here gives Infinity.
            decimalOutput.setText(getNumberFormatter().format(decimal));
        }

        //if we've screwed up anywhere, wipe the results
        catch (Exception e) {
            fractionOutput.setText("");
            decimalOutput.setText("");
        }
    }

    @Override
    public CalculatorScreen getCalculatorType() {
        return CalculatorScreen.FRACTION_SIMPLIFIER;
    }

    @Override
    public EditText[] getInputFields() {
        return new EditText[]{ numeratorInput, denominatorInput };
    }

    @Override
    public EditText[] getOutputFields() {
        return new EditText[]{ fractionOutput, decimalOutput };
    }

    @Override
    public int getKeyboardXml() {
        //integer keyboard
        return R.xml.keyboard_integer;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        //bind visual layout
        View view = inflater.inflate(R.layout.screen_algebra_fraction_simplifier, container, false);

        //bind inputs and outputs
        numeratorInput = (EditText)view.findViewById(R.id.input_a);
        denominatorInput = (EditText)view.findViewById(R.id.input_b);
        fractionOutput = (EditText)view.findViewById(R.id.fractionOutput);
        decimalOutput = (EditText)view.findViewById(R.id.decimalOutput);

        //add updaters
        inputWatcher = new FractionSimplifierInputWatcher(this, null);
        numeratorInput.addTextChangedListener(inputWatcher);
        denominatorInput.addTextChangedListener(inputWatcher);

        //return
        return view;
    }

}
