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

/**
 * Screen that reduces an integer numerator and denominator to lowest terms and shows the decimal
 * value.
 */
public class FractionSimplifier extends ScreenFragment {

    private EditText numeratorInput;

    private EditText denominatorInput;

    private EditText fractionOutput;

    private EditText decimalOutput;

    private TextWatcher inputWatcher;

    /**
     * BigInteger.gcd is never negative, and gcd(0, 0) is 0.
     */
    private static int gcd(Integer p, Integer q) {
        BigInteger b1 = new BigInteger("" + p);
        BigInteger b2 = new BigInteger("" + q);
        BigInteger gcd = b1.gcd(b2);
        return gcd.intValue();
    }

    /**
     * parseInt rejects empty or non-integer text with an exception, which clears both outputs.
     */
    final void calculate() {
        try {
            //read new variables
            Integer v1 = Integer.parseInt(numeratorInput.getText().toString());
            Integer v2 = Integer.parseInt(denominatorInput.getText().toString());

            //find gcd
            int gcd = gcd(v1, v2);

            //a zero numerator gives the denominator 1
            Integer v22 = v1 == 0 ? gcd : v2;

            //simplify
            Integer newv1 = v1 / gcd;
            Integer newv2 = v22 / gcd;

            //output as a fraction
            fractionOutput.setText(newv1.toString() + "/" + newv2.toString());

            //output as decimal
            Double decimal = (1.0 * newv1) / newv2;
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
