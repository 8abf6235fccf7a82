/*
 * Generates random integers in an inclusive range when a button is pressed and keeps a running
 * list of every batch. generateNumbers writes the latest batch to one output and appends it to the
 * list output. Editing either bound goes through RandomRangeWatcher and clears both outputs, so
 * the list holds only numbers drawn since the range last changed. Uses the integer keyboard
 * layout.
 */
package com.quick.math.fragments.screens.algebra;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.quick.math.R;
import com.quick.math.catalog.CalculatorScreen;
import com.quick.math.fragments.base.ScreenFragment;

public class RandomNumberGenerator extends ScreenFragment implements View.OnClickListener {
    private EditText minInput;
    private EditText maxInput;
    private EditText resultOutput;
    private EditText listOutput;
    private TextWatcher rangeWatcher;
    private Button generateOneButton;
    private Button generateTenButton;

    /**
     * Draws count integers from min to max inclusive, joined with ", ". Math.random() is below 1,
     * so with min 1 and max 6 the span is 6 and each draw is 1 plus 0 to 5. If max is below min,
     * say 5 and 3, the span is -1, the product truncates to 0, and every draw is 5.
     */
    public void generateNumbers(int count) {
        int min;
        int max;
        String res = "";
        String list;

        try {
            list = listOutput.getText().toString();
            // Integer.parseInt throws on empty or non-integer text, which jumps straight to the
            // catch.
            min = Integer.parseInt(minInput.getText().toString());
            max = Integer.parseInt(maxInput.getText().toString());

            for (int currentCount = 0; currentCount < count; currentCount++) {
                int rand = min + (int) (Math.random() * ((max - min) + 1));

                if (!res.equalsIgnoreCase("")) {
                    res += ", ";
                }

                res += rand;
            }

            resultOutput.setText(res);

            // An empty list takes the batch alone; otherwise the batch is appended after a
            // separator, so "4" followed by a batch of "2, 9" becomes "4, 2, 9".
            if (list.equalsIgnoreCase("")) {
                listOutput.setText(res);
            } else {
                listOutput.setText(list + ", " + res);
            }
        } catch (Exception e) {
            // Only the latest-result field is blanked on failure; the accumulated list stays.
            resultOutput.setText("");
        }
    }

    @Override
    public CalculatorScreen getCalculatorType() {
        return CalculatorScreen.RANDOM_NUMBER_GENERATOR;
    }

    @Override
    public EditText[] getInputFields() {
        return new EditText[] { minInput, maxInput };
    }

    @Override
    public EditText[] getOutputFields() {
        return new EditText[] { resultOutput, listOutput };
    }

    @Override
    public int getKeyboardXml() {
        return R.xml.keyboard_integer;
    }

    @Override
    public boolean isOutputEmpty() {
        // Checks only the latest-result field, not the list.
        return TextUtils.isEmpty(resultOutput.getText());
    }

    @Override
    public void clearOutputs() {
        resultOutput.setText("");
        listOutput.setText("");
    }

    @Override
    public void onClick(View v) {
        // One listener serves both buttons; the view id picks a batch of one or ten.
        switch (v.getId()) {
            case R.id.generateOne:
                generateNumbers(1);
                break;
            case R.id.generateTen:
                generateNumbers(10);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.screen_algebra_random_number_generator, container, false);

        minInput = (EditText) rootView.findViewById(R.id.minInput);
        maxInput = (EditText) rootView.findViewById(R.id.maxInput);
        resultOutput = (EditText) rootView.findViewById(R.id.resultOutput);
        listOutput = (EditText) rootView.findViewById(R.id.listOutput);
        generateOneButton = (Button) rootView.findViewById(R.id.generateOne);
        generateTenButton = (Button) rootView.findViewById(R.id.generateTen);

        generateOneButton.setOnClickListener(this);
        generateTenButton.setOnClickListener(this);

        //  init watchers
        rangeWatcher = new RandomRangeWatcher(this, null);

        //  add watchers
        minInput.addTextChangedListener(rangeWatcher);
        maxInput.addTextChangedListener(rangeWatcher);

        //  clear all outputs
        clearOutputs();

        return rootView;
    }
}
