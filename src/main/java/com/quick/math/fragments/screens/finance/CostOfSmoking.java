/*
 * Computes the daily and total spend on cigarettes from pack price, pack size, cigarettes per day
 * and a duration whose unit is picked in a spinner. onCreateView binds the fields, attaches one
 * shared CostOfSmokingWatcher to all four inputs and a CostOfSmokingSpinnerListener to the
 * spinner, and fills the spinner with days, weeks, months and years in that order. Both listeners
 * call recalculate, which reads every input again, converts the duration to days by spinner
 * position and writes both outputs, or blanks them when anything fails.
 */
package com.quick.math.fragments.screens.finance;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.quick.math.R;
import com.quick.math.catalog.CalculatorScreen;
import com.quick.math.fragments.base.ScreenFragment;

import java.util.LinkedList;

/**
 * Cost of Smoking Calculator fragment
 */
public class CostOfSmoking extends ScreenFragment {

    private EditText costInput;
    private EditText packInput;
    private EditText dayInput;
    private EditText durationInput;
    private EditText dailyOutput;
    private EditText totalOutput;

    private TextWatcher textWatcher;
    private Spinner durationSpinner;

    @Override
    public CalculatorScreen getCalculatorType() {
        return CalculatorScreen.COST_OF_SMOKING_CALCULATOR;
    }

    @Override
    public EditText[] getInputFields() {
        // Builds a new array on each call from the current field references, which are still null
        // until onCreateView has run.
        return new EditText[] { this.costInput, this.packInput,
                this.dayInput, this.durationInput };
    }

    @Override
    public EditText[] getOutputFields() {
        return new EditText[] { this.dailyOutput, this.totalOutput };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(
                R.layout.screen_finance_cost_of_smoking, container, false);
        this.costInput = (EditText) root.findViewById(R.id.costInput);
        this.packInput = (EditText) root.findViewById(R.id.packInput);
        this.dayInput = (EditText) root.findViewById(R.id.dayInput);
        this.durationInput = (EditText) root.findViewById(R.id.durationInput);
        this.dailyOutput = (EditText) root.findViewById(R.id.dailyOutput);
        this.totalOutput = (EditText) root.findViewById(R.id.totalOutput);
        this.durationSpinner = (Spinner) root.findViewById(R.id.durationSpinner);
        this.textWatcher = new CostOfSmokingWatcher(this, null);
        this.costInput.addTextChangedListener(this.textWatcher);
        this.packInput.addTextChangedListener(this.textWatcher);
        this.dayInput.addTextChangedListener(this.textWatcher);
        this.durationInput.addTextChangedListener(this.textWatcher);
        this.durationSpinner.setOnItemSelectedListener(new CostOfSmokingSpinnerListener(this));
        // The list order fixes the positions recalculate tests: 0 days, 1 weeks, 2 months, 3
        // years.
        LinkedList<String> durationValues = new LinkedList<String>();
        durationValues.add(getString(R.string.days));
        durationValues.add(getString(R.string.weeks));
        durationValues.add(getString(R.string.months));
        durationValues.add(getString(R.string.years));
        // adapter for spinner with period values:
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                getActivity(), android.R.layout.simple_spinner_item,
                durationValues);
        spinnerArrayAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.durationSpinner.setAdapter(spinnerArrayAdapter);
        return root;
    }

    final void recalculate() {
        Double costOfPackage = 0.0;
        Double amountInPackage = 0.0;
        Double amountPerDay = 0.0;
        Double duration = 0.0;
        double dailyCost = 0.0;
        double totalCost = 0.0;
        try {
            costOfPackage = getNumberFormatter().parseEditText(this.costInput);
            amountInPackage = getNumberFormatter().parseEditText(this.packInput);
            amountPerDay = getNumberFormatter().parseEditText(this.dayInput);
            duration = getNumberFormatter().parseEditText(this.durationInput);
            // Position 0 (days) leaves the duration unchanged; the other positions scale it to
            // days, and any unexpected position zeroes it, so the total comes out 0.
            int durationPosition = this.durationSpinner.getSelectedItemPosition();
            if (durationPosition != 0) {
                if (durationPosition == 1) {
                    duration = duration * 7D;
                }
                else if (durationPosition == 2) {
                    // A month is taken as one twelfth of 365.242 days, about 30.4368.
                    duration = duration * 30.4368D;
                }
                else if (durationPosition == 3) {
                    duration = duration * 365.242D;
                }
                else {
                    duration = 0.0;
                }
            }
            // Example: price 10, 20 per pack and 10 a day give 10 × (10 / 20) = 5 per day; 2 weeks
            // become 14 days, so the total is 70. A zero pack size gives an infinite or NaN result
            // from double division rather than an exception.
            dailyCost = costOfPackage * (amountPerDay / amountInPackage);
            totalCost = dailyCost * duration;
            dailyOutput.setText(getNumberFormatter().format(dailyCost));
            totalOutput.setText(getNumberFormatter().format(totalCost));
        }
        catch (Exception e) {
            // Any exception from parsing or from unboxing a null Double clears both outputs
            // instead of leaving numbers from earlier inputs.
            dailyOutput.setText("");
            totalOutput.setText("");
        }
    }
}
