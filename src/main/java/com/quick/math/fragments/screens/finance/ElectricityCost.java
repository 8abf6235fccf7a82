/*
 * Computes energy use in kilowatt-hours and its cost from a power, a duration and a price, each
 * with a unit chosen in its own spinner. onCreateView binds three inputs, two outputs and three
 * spinners, shares one ElectricityCostWatcher across the inputs and one
 * ElectricityCostSpinnerListener across the spinners, and fills each spinner with its unit list.
 * recalculate normalises power to kW, duration to hours and price to price per kWh from the
 * spinner positions, then multiplies them out and writes both outputs, or blanks them when
 * anything fails.
 */
package com.quick.math.fragments.screens.finance;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.quick.math.R;
import com.quick.math.catalog.CalculatorScreen;
import com.quick.math.fragments.base.ScreenFragment;

import java.util.LinkedList;

/**
 * Electricity cost calculator
 */
public class ElectricityCost extends ScreenFragment {

    private EditText powerInput;
    private EditText durationInput;
    private EditText rateInput;
    private EditText costOutput;
    private EditText kwhourOutput;
    private Spinner powerSpinner;
    private Spinner durationSpinner;
    private Spinner rateSpinner;

    @Override
    public CalculatorScreen getCalculatorType() {
        return CalculatorScreen.ELECTRICITY_COST_CALCULATOR;
    }

    @Override
    public EditText[] getInputFields() {
        return new EditText[] { this.powerInput, this.durationInput, this.rateInput };
    }

    @Override
    public EditText[] getOutputFields() {
        return new EditText[] { this.costOutput, this.kwhourOutput };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(
                R.layout.screen_finance_electricity_cost, container, false);
        this.powerInput = (EditText) root.findViewById(R.id.power);
        this.durationInput = (EditText) root.findViewById(R.id.duration);
        this.rateInput = (EditText) root.findViewById(R.id.rate);
        this.costOutput = (EditText) root.findViewById(R.id.cost);
        this.kwhourOutput = (EditText) root.findViewById(R.id.kwhour);
        this.powerSpinner = (Spinner) root.findViewById(R.id.powerSpinner);
        this.durationSpinner = (Spinner) root.findViewById(R.id.durationSpinner);
        this.rateSpinner = (Spinner) root.findViewById(R.id.rateSpinner);
        TextWatcher textWatcher = new ElectricityCostWatcher(this, null);
        // One listener instance serves all three spinners because any unit change needs the same
        // full recalculation.
        AdapterView.OnItemSelectedListener spinnerListener = new ElectricityCostSpinnerListener(this);
        this.powerInput.addTextChangedListener(textWatcher);
        this.durationInput.addTextChangedListener(textWatcher);
        this.rateInput.addTextChangedListener(textWatcher);
        this.powerSpinner.setOnItemSelectedListener(spinnerListener);
        this.durationSpinner.setOnItemSelectedListener(spinnerListener);
        this.rateSpinner.setOnItemSelectedListener(spinnerListener);
        LinkedList<String> powerValues = new LinkedList<String>();
        LinkedList<String> durationValues = new LinkedList<String>();
        LinkedList<String> rateValues = new LinkedList<String>();
        // Power positions: 0 watts, 1 kilowatts.
        powerValues.add(getString(R.string.watts));
        powerValues.add(getString(R.string.kilowatts));
        // Duration positions 0 to 7 run minutes, hours, days, weeks, months, years, decades,
        // centuries; recalculate relies on this order.
        durationValues.add(getString(R.string.minutes));
        durationValues.add(getString(R.string.hours));
        durationValues.add(getString(R.string.days));
        durationValues.add(getString(R.string.weeks));
        durationValues.add(getString(R.string.months));
        durationValues.add(getString(R.string.years));
        durationValues.add(getString(R.string.decades));
        durationValues.add(getString(R.string.centuries));
        // Rate positions: 0 price per kWh, 1 price per MWh.
        rateValues.add(getString(R.string.price) + "/" + getString(R.string.kwh));
        rateValues.add(getString(R.string.price) + "/" + getString(R.string.mwh));
        // spinner adapter
        ArrayAdapter<String> powerAdapter = new ArrayAdapter<String>(
                getActivity(), android.R.layout.simple_spinner_item,
                powerValues);
        ArrayAdapter<String> durationAdapter = new ArrayAdapter<String>(
                getActivity(), android.R.layout.simple_spinner_item,
                durationValues);
        ArrayAdapter<String> rateAdapter = new ArrayAdapter<String>(
                getActivity(), android.R.layout.simple_spinner_item,
                rateValues);
        powerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        durationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        rateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.powerSpinner.setAdapter(powerAdapter);
        this.durationSpinner.setAdapter(durationAdapter);
        this.rateSpinner.setAdapter(rateAdapter);
        return root;
    }

    /**
     * Calculate results and update output
     */
    final void recalculate() {
        Double power = 0.0;
        Double duration = 0.0;
        Double rate = 0.0;
        double energy = 0.0;
        double cost = 0.0;
        try {
            int powerPosition = this.powerSpinner.getSelectedItemPosition();
            int durationPosition = this.durationSpinner.getSelectedItemPosition();
            int ratePosition = this.rateSpinner.getSelectedItemPosition();
            power = getNumberFormatter().parseEditText(this.powerInput);
            duration = getNumberFormatter().parseEditText(this.durationInput);
            rate = getNumberFormatter().parseEditText(this.rateInput);
            // Watts are divided by 1000 to get kW; position 1 is already in kW.
            if (powerPosition == 0) {
                power = power / 1000D;
            }
            // Hours (position 1) need no change; every other factor converts its unit to hours.
            if (durationPosition == 0) {
                duration = duration / 60D;
            }
            else if (durationPosition == 2) {
                duration = duration * 24D;
            }
            else if (durationPosition == 3) {
                duration = duration * 168D;
            }
            else if (durationPosition == 4) {
                // A month is 730.484 hours, one twelfth of the 8765.81-hour year used below
                // (365.242 days × 24); decades and centuries are 10 and 100 of those years.
                duration = duration * 730.484D;
            }
            else if (durationPosition == 5) {
                duration = duration * 8765.81D;
            }
            else if (durationPosition == 6) {
                duration = duration * 87658.1D;
            }
            else if (durationPosition == 7) {
                duration = duration * 876581D;
            }
            // Price per MWh is divided by 1000 to give price per kWh, so energy in kWh can be
            // multiplied by it directly.
            if (ratePosition == 1) {
                rate = rate / 1000D;
            }
            // Example: 100 W for 3 hours at 0.20 per kWh gives 0.1 kW × 3 h = 0.3 kWh, costing
            // 0.06.
            energy = power * duration;
            cost = energy * rate;
            costOutput.setText(getNumberFormatter().format(cost));
            kwhourOutput.setText(getNumberFormatter().format(energy));
        }
        catch (Exception e) {
            // Any exception clears both outputs rather than leaving results from earlier inputs.
            costOutput.setText("");
            kwhourOutput.setText("");
        }
    }
}
