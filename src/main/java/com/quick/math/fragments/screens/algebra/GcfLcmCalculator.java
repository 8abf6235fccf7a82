/*
 * Computes the greatest common factor and the least common multiple of two typed integers.
 * onCreateView binds two inputs and two outputs and attaches one GcfLcmInputWatcher built with
 * this fragment to both inputs. calculate parses both values, gets the GCF from BigInteger and
 * derives the LCM from it, then writes both through the number formatter, or blanks both on any
 * exception.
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

public class GcfLcmCalculator extends ScreenFragment {

    private EditText firstInput;

    private EditText secondInput;

    private EditText gcfOutput;

    private EditText lcmOutput;

    private TextWatcher inputWatcher;

    /**
     * BigInteger.gcd uses absolute values, so the result is non-negative, and gcd(0, 0) is 0.
     */
    private static int gcd(int p, int q) {
        BigInteger b1 = new BigInteger("" + p);
        BigInteger b2 = new BigInteger("" + q);
        BigInteger gcd = b1.gcd(b2);

        return gcd.intValue();
    }

    /**
     * Widens to long before multiplying so a product past the int range, such as 100000 · 300000,
     * does not overflow, and the absolute value keeps the result non-negative. For 4 and 6 this is
     * |24| / 2 = 12. With one zero input the gcd is the other value's magnitude and the LCM is 0.
     * With both zero the gcd is 0 and the long division throws.
     */
    private static long lcm(int a, int b) {
        return Math.abs((long) a * b) / gcd(a, b);
    }

    final void calculate() {
        try {
            // Integer.parseInt throws on empty or non-integer text, and the catch turns that into
            // blank outputs.
            int first = Integer.parseInt(firstInput.getText().toString());
            int second = Integer.parseInt(secondInput.getText().toString());
            int gcf = gcd(first, second);
            long lcm = lcm(first, second);
            gcfOutput.setText(getNumberFormatter().format(Double.valueOf(gcf)));
            lcmOutput.setText(getNumberFormatter().format(Double.valueOf(lcm)));
        } catch (Exception e) {
            gcfOutput.setText("");
            lcmOutput.setText("");
        }
    }

    @Override
    public CalculatorScreen getCalculatorType() {
        return CalculatorScreen.GCF_LCM;
    }

    @Override
    public EditText[] getInputFields() {
        return new EditText[]{ firstInput, secondInput };
    }

    @Override
    public EditText[] getOutputFields() {
        return new EditText[]{ gcfOutput, lcmOutput };
    }

    @Override
    public int getKeyboardXml() {
        return R.xml.keyboard_integer;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.screen_algebra_gcf_lcm, container, false);

        firstInput = (EditText)view.findViewById(R.id.firstInput);
        secondInput = (EditText)view.findViewById(R.id.secondInput);
        gcfOutput = (EditText)view.findViewById(R.id.gcfOutput);
        lcmOutput = (EditText)view.findViewById(R.id.lcmOutput);

        inputWatcher = new GcfLcmInputWatcher(this, null);
        firstInput.addTextChangedListener(inputWatcher);
        secondInput.addTextChangedListener(inputWatcher);

        return view;
    }
}
