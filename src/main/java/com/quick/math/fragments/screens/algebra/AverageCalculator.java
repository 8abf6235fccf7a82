/*
 * Parses every number found in a free-form text field and shows six statistics for them: the
 * arithmetic, geometric and harmonic means, the count, the largest value and the smallest value.
 * onCreateView inflates the layout, binds the one input and the six outputs, and attaches an
 * AverageInputWatcher built with this fragment to the input. calculate reads the text, pulls out
 * the numbers with a regular expression and folds them in one pass. It then writes every result
 * through the shared number formatter, or blanks all six outputs when anything throws.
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

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AverageCalculator extends ScreenFragment {

    /**
     * Free-form list of values. Only regex matches are used, so commas, spaces or words between
     * numbers act as separators.
     */
    private EditText valuesInput;

    private EditText arithmeticOutput;

    private EditText geometricOutput;

    private EditText harmonicOutput;

    private EditText totalOutput;

    private EditText highOutput;

    private EditText lowOutput;

    private TextWatcher valuesWatcher;

    @Override
    public CalculatorScreen getCalculatorType() {
        return CalculatorScreen.AVERAGE_CALCULATOR;
    }

    @Override
    public EditText[] getInputFields() {
        return new EditText[]{ valuesInput };
    }

    @Override
    public EditText[] getOutputFields() {
        return new EditText[]{ arithmeticOutput, geometricOutput, harmonicOutput, totalOutput,
                highOutput, lowOutput };
    }

    @Override
    public int getKeyboardXml() {
        return R.xml.keyboard_average;
    }

    /**
     * Any exception, whether from parsing or from formatting, lands in the catch, which blanks all
     * six outputs, so a partial update never stays on screen.
     */
    public void calculate() {
        //pull data
        String values = valuesInput.getText().toString();

        //parse values into doubles
        List<Double> numbers = new ArrayList<Double>();
        // Matches an optional sign, optional integer digits, an optional point, at least one digit
        // and an optional exponent. "3, -2.5 and 1e2" yields 3, -2.5 and 100, and "7." matches
        // only "7". In "3-5" the minus binds as a sign, giving 3 and -5.
        Pattern p = Pattern.compile("[-+]?\\d*\\.?\\d+([eE][-+]?\\d+)?");
        Matcher m = p.matcher(values);
        while (m.find()) numbers.add(Double.parseDouble(m.group()));

        //declare all of our outputs
        Double n = null;
        // The accumulators stay boxed nulls rather than 0 so the loop can tell the first value
        // apart and seed sum, product and invsum with it.
        Double sum = null;
        Double A = null;
        Double G = null;
        Double H = null;
        Double invsum = null;
        Double product = null;
        Double low = null;
        Double high = null;

        //handle any inputs that cause errors..
        try {

            //accumulate values and perform calculations
            for (Double v : numbers) {
                double value = v;
                // count is the full list size, not the number seen so far, so A, G and H are only
                // right after the last pass. For 2 and 8, sum 10 gives A = 5, product 16 gives G =
                // 16^(1/2) = 4, and invsum 0.5 + 0.125 = 0.625 gives H = 2 / 0.625 = 3.2.
                double count = numbers.size();
                if (sum == null) sum = v;
                else sum = sum + value;
                if (product == null) product = v;
                else product = product * value;
                // A single 0 among positive values makes 1.0 / value infinite rather than
                // throwing, so H ends up as count / Infinity = 0.
                if (invsum == null) invsum = 1.0 / value;
                else invsum = invsum + (1.0 / value);
                // The first value seeds both extremes. The two comparisons below replace an
                // extreme only when a later value is strictly larger or smaller.
                if (high == null) high = value;
                if (low == null) low = value;
                if (value > high) high = value;
                if (value < low) low = value;

                //update calculations for all our solutions
                A = sum / count;
                // A negative product with a fractional exponent, such as -16 raised to 1/2, makes
                // Math.pow return NaN instead of throwing.
                G = Math.pow(product, 1.0 / count);
                H = count / invsum;
                n = count;
            }

            //if the results are invalid, wipe them
            if (n == 0.0) {
                arithmeticOutput.setText("");
                geometricOutput.setText("");
                harmonicOutput.setText("");
                totalOutput.setText("");
                highOutput.setText("");
                lowOutput.setText("");
                return;
            }

            //if they're valid, render them
            arithmeticOutput.setText(getNumberFormatter().format(A));
            geometricOutput.setText(getNumberFormatter().format(G));
            harmonicOutput.setText(getNumberFormatter().format(H));
            // n holds the count of values found as a double, not their sum.
            totalOutput.setText(getNumberFormatter().format(n));
            highOutput.setText(getNumberFormatter().format(high));
            lowOutput.setText(getNumberFormatter().format(low));
        }

        //wipe results on any error, including empty input
        catch (Exception e) {
            // Empty input reaches this point because n is still null, and unboxing it for the n ==
            // 0.0 comparison throws.
            arithmeticOutput.setText("");
            geometricOutput.setText("");
            harmonicOutput.setText("");
            totalOutput.setText("");
            highOutput.setText("");
            lowOutput.setText("");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Inflates without attaching to container, because the fragment host adds the returned
        // view itself.
        View view = inflater.inflate(R.layout.screen_algebra_average, container, false);

        //watch for text changes
        valuesWatcher = new AverageInputWatcher(this, null);

        //get input fields
        valuesInput = (EditText)view.findViewById(R.id.avgValues);

        //get output fields
        arithmeticOutput = (EditText)view.findViewById(R.id.avgArithmetic);
        geometricOutput  = (EditText)view.findViewById(R.id.avgGeometric);
        harmonicOutput   = (EditText)view.findViewById(R.id.avgHarmonic);
        totalOutput      = (EditText)view.findViewById(R.id.avgTotal);
        highOutput       = (EditText)view.findViewById(R.id.avgHigh);
        lowOutput        = (EditText)view.findViewById(R.id.avgLow);

        //add watchers
        valuesInput.addTextChangedListener(valuesWatcher);

        return view;
    }
}
