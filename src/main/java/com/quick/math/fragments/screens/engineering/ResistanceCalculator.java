/*
 * Pulls every number out of one free-text field and shows two results. The first is their plain
 * sum, the series resistance. The second is the reciprocal of their summed reciprocals, the
 * parallel resistance. onCreateView binds the input and both output fields and attaches a text
 * watcher to the input, and calculate does the parsing and both sums.
 */
package com.quick.math.fragments.screens.engineering;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quick.math.R;
import com.quick.math.fragments.base.ScreenFragment;
import com.quick.math.catalog.CalculatorScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResistanceCalculator extends ScreenFragment {
    private EditText seriesOutput, parallelOutput;
    private EditText resistanceInput;

    private TextWatcher textWatcher;

    @Override
    public CalculatorScreen getCalculatorType() {
        return CalculatorScreen.RESISTANCE_CALCULATOR;
    }

    @Override
    public EditText[] getInputFields() {
        return new EditText[]{resistanceInput};
    }

    @Override
    public EditText[] getOutputFields() {
        return new EditText[]{seriesOutput, parallelOutput};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.screen_engineering_resistance, container, false);
        this.textWatcher = new ResistanceInputWatcher(this, null);

        this.resistanceInput = (EditText) root.findViewById(R.id.resInput);
        this.seriesOutput = (EditText) root.findViewById(R.id.seriesOutput);
        this.parallelOutput = (EditText) root.findViewById(R.id.parallelOutput);
        resistanceInput.addTextChangedListener(textWatcher);
        return root;
    }

    final void calculate() {
        String inputText = resistanceInput.getText().toString();
        List<Double> input = new ArrayList<>();

        // Matches signed decimals with an optional exponent, so "10, 4.7 1e3" yields 10, 4.7 and
        // 1000. Any other characters act as separators, and a dash between two numbers is read as
        // a minus sign.
        String pattern = "[-+]?\\d*\\.?\\d+([eE][-+]?\\d+)?";

        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(inputText);

        while (m.find()) {
            input.add(Double.parseDouble(m.group()));
        }

        // Example: 10 and 20 give a series total of 30 and a parallel result of 1 / (0.1 + 0.05),
        // about 6.67. A value of 0 makes 1 / value Infinity, so the parallel result comes out as
        // 0.
        try {
            int count = input.size();
            Double sum = null;
            Double sumParallel = null;
            for (Double value : input) {
                if (sum == null) {
                    sum = value;
                } else {
                    sum += value;
                }

                if (sumParallel == null) {
                    sumParallel = 1 / value;
                } else {
                    sumParallel += 1 / value;
                }
            }

            // With no numbers sumParallel is still null, so this unboxing throws and the catch
            // empties both outputs.
            sumParallel = 1 / sumParallel;
            if(count != 0) {
                seriesOutput.setText(getNumberFormatter().format(sum));
                parallelOutput.setText(getNumberFormatter().format(sumParallel));
            } else {
                seriesOutput.setText("");
                parallelOutput.setText("");
            }
        } catch (Exception e) {
            seriesOutput.setText("");
            parallelOutput.setText("");
        }
    }

    @Override
    public int getKeyboardXml() {
        return R.xml.keyboard_average;
    }
}
