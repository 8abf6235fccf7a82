/*
 * Solves a three-input proportion for x, with a spinner that picks direct or inverse proportion.
 * onCreateView adds the spinner entries in a fixed order, and calculateProportion branches on the
 * selected index, so index 0 means direct and index 1 means inverse. Edits to any input go through
 * one shared watcher to calculateProportion. A spinner selection goes through
 * ProportionSpinnerListener, which also swaps the formula and example texts before it
 * recalculates.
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

public class ProportionCalculator extends ScreenFragment {
    /**
     * Package-private so ProportionSpinnerListener can read the selection and set the formula and
     * example texts.
     */
    Spinner proportionSpinner;
    TextView formulaView;
    TextView exampleView;

    private TextWatcher proportionWatcher;
    private EditText inputA;
    private EditText inputB;
    private EditText inputC;
    private EditText outputX;

    /**
     * Reads the spinner index before parsing, outside the try. Direct proportion with a=2, b=6,
     * c=5 gives x = 5 * 6 / 2 = 15; inverse proportion with the same inputs gives x = 2 * 6 / 5 =
     * 2.4.
     */
    final void calculateProportion() {
        int position = proportionSpinner.getSelectedItemPosition();

        try {
            Double a = getNumberFormatter().parseEditText(inputA);
            Double b = getNumberFormatter().parseEditText(inputB);
            Double c = getNumberFormatter().parseEditText(inputC);
            Double x = null;

            if (position == 0) {
                x = (c * b) / a;
            } else if (position == 1) {
                x = (a * b) / c;
            }

            outputX.setText(getNumberFormatter().format(x));
        } catch (Exception e) {
            // Blanks x when any input fails to parse or the arithmetic throws.
            outputX.setText("");
        }
    }

    @Override
    public CalculatorScreen getCalculatorType() {
        return CalculatorScreen.PROPORTION_CALCULATOR;
    }

    @Override
    public EditText[] getInputFields() {
        return new EditText[] { inputA, inputB, inputC };
    }

    @Override
    public EditText[] getOutputFields() {
        return new EditText[] { outputX };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.screen_algebra_proportion, container, false);

        proportionWatcher = new ProportionInputWatcher(this, null);

        //  find views
        inputA = (EditText) rootView.findViewById(R.id.aInput);
        inputB = (EditText) rootView.findViewById(R.id.bInput);
        inputC = (EditText) rootView.findViewById(R.id.cInput);
        outputX = (EditText) rootView.findViewById(R.id.xOutput);
        formulaView = (TextView) rootView.findViewById(R.id.formula);
        exampleView = (TextView) rootView.findViewById(R.id.example);

        //  input watchers
        inputA.addTextChangedListener(proportionWatcher);
        inputB.addTextChangedListener(proportionWatcher);
        inputC.addTextChangedListener(proportionWatcher);

        //  spinner adapter
        LinkedList<String> spinnerEntries = new LinkedList<>();
        // Entry order fixes the indexes that calculateProportion and ProportionSpinnerListener
        // test: direct first at 0, inverse at 1.
        spinnerEntries.add(getString(R.string.directly_proportional));
        spinnerEntries.add(getString(R.string.indirectly_proportional));
        ArrayAdapter<String> proportionTypesAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, spinnerEntries);
        proportionTypesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        //  bind spinner
        proportionSpinner = (Spinner) rootView.findViewById(R.id.proportionSpinner);
        proportionSpinner.setAdapter(proportionTypesAdapter);
        // The listener fills the formula and example texts, so they stay empty until a selection
        // event arrives.
        proportionSpinner.setOnItemSelectedListener(new ProportionSpinnerListener(this));

        return rootView;
    }
}
