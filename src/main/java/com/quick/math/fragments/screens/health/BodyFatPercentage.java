/*
 * Estimates body fat percentage from sex, age, weight and height. The text fields share one
 * BodyFatWatcher and the sex radio buttons use this fragment as click listener, so both typing and
 * changing sex end in calculate(). That method derives BMI in the current unit system, applies
 * age-dependent coefficients and writes the percentage. Unit-system events update the weight and
 * height hints and call refreshValues().
 */
package com.quick.math.fragments.screens.health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import com.quick.math.R;
import com.quick.math.catalog.CalculatorScreen;
import com.quick.math.events.MessageEvent;
import com.quick.math.fragments.base.ScreenFragment;
import com.quick.math.util.UnitSystem;

public class BodyFatPercentage extends ScreenFragment implements View.OnClickListener {

    private RadioButton maleSelect;
    private RadioButton femaleSelect;

    private EditText ageInput;
    private EditText weightInput;
    private EditText heightInput;

    private EditText bodyFatResult;

    /**
     * Computes a·BMI + b·age − d + c, with a, b and c chosen by whether age is below 15 and d by
     * the checked sex; the result is blank unless age, weight and height are all present.
     */
    final void calculate() {

        Double age = null;
        Double weight = null;
        Double height = null;

        Double a = null;
        Double b = null;
        Double c = null;
        Double d = null;

        // Parsing stops at the first exception, so if age throws, weight and height are not read
        // either.
        try {
            age = getNumberFormatter().parseEditText(ageInput);
            weight = getNumberFormatter().parseEditText(weightInput);
            height = getNumberFormatter().parseEditText(heightInput);
        } catch (Exception ex) {
            // Inputs that could not be parsed stay null
        }

        // Below 15 uses the child coefficients and 15 or more the adult ones; with no age, a to d
        // stay null and no result is computed.
        if (age != null && age < 15.0) {

            a = 1.51;
            b = -0.7;
            c = 1.4;

            if (maleSelect.isChecked()) {
                d = 3.6;
            } else if (femaleSelect.isChecked()) {
                d = 0.0;
            }

        } else if (age != null && age >= 15.0) {

            a = 1.2;
            b = 0.23;
            c = -5.4;

            if (maleSelect.isChecked()) {
                d = 10.8;
            } else if (femaleSelect.isChecked()) {
                d = 0.0;
            }

        }

        Double result = null;

        UnitSystem unitSystem = getSettings().getUnitSystem();

        if (age != null && weight != null && height != null) {
            if (unitSystem == UnitSystem.IMPERIAL) {
                // Imperial inputs are pounds and inches; this factor turns lb/in² into kg/m².
                result = 703.06957964 * weight / Math.pow(height, 2);
            } else if (unitSystem == UnitSystem.METRIC) {
                // Metric height is in centimetres, so it is divided by 100 first: 81 kg at 180 cm
                // gives 81 / 3.24 = 25.
                result = weight / Math.pow((height / 100), 2);
            }

            // Adult male aged 30 with BMI 25: 1.2 × 25 + 0.23 × 30 − 10.8 − 5.4 = 20.7, shown as
            // 20.7%.
            result = a * result + b * age - d + c;
        }

        if (result != null) {
            bodyFatResult.setText(getNumberFormatter().format(result) + "%");
        } else {
            bodyFatResult.setText("");
        }

    }

    /**
     * Switches the weight and height hints between kg/cm and lbs/in; any system other than METRIC
     * gets the imperial hints.
     */
    public void applyUnits(UnitSystem unitSystem) {

        weightInput.setHint(getString((unitSystem == UnitSystem.METRIC) ? R.string.kg : R.string.lbs));
        heightInput.setHint(getString((unitSystem == UnitSystem.METRIC) ? R.string.cm : R.string.in));

        refreshValues();

    }

    @Override
    public CalculatorScreen getCalculatorType() {
        return CalculatorScreen.BODY_FAT_PERCENTAGE;
    }

    @Override
    public EditText[] getInputFields() {
        return new EditText[] {
            ageInput,
            weightInput,
            heightInput
        };
    }

    @Override
    public EditText[] getOutputFields() {
        return new EditText[] {
                bodyFatResult
        };
    }

    /**
     * Only the sex radio buttons use this listener; they change d without editing any text, so the
     * watcher alone would not recalculate.
     */
    @Override
    public void onClick(View v) {
        calculate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.screen_health_body_fat_percentage, container, false);

        maleSelect = (RadioButton) view.findViewById(R.id.maleSelect);
        femaleSelect = (RadioButton) view.findViewById(R.id.femaleSelect);

        ageInput = (EditText) view.findViewById(R.id.ageInput);
        weightInput = (EditText) view.findViewById(R.id.weightInput);
        heightInput = (EditText) view.findViewById(R.id.heightInput);

        bodyFatResult = (EditText) view.findViewById(R.id.bodyFatResult);

        maleSelect.setOnClickListener(this);
        femaleSelect.setOnClickListener(this);

        // One watcher serves all three inputs, since calculate() rereads every field whichever one
        // changed.
        BodyFatWatcher textWatcher = new BodyFatWatcher(this, null);

        weightInput.addTextChangedListener(textWatcher);
        ageInput.addTextChangedListener(textWatcher);
        heightInput.addTextChangedListener(textWatcher);

        // Runs after the views are bound because it sets hints on weightInput and heightInput.
        applyUnits(getSettings().getUnitSystem());

        return view;
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);

        switch (event.getType()) {

            // Type 102 events carry a UnitSystem payload that is applied here; other types reach
            // only the superclass handler.
            case 102:
                applyUnits((UnitSystem) event.getPayload());
                break;

        }

    }
}
