/*
 * Estimates daily calories burned from sex, age, weight, height and activity level. Text edits
 * reach calculate() through a shared DailyCaloricBurnWatcher, while the six radio buttons reach it
 * through this fragment's onClick. calculate() picks coefficients by sex and a multiplier by
 * activity, converts metric inputs to inches and pounds, and writes the result or a blank.
 * Unit-system events update the hints and call refreshValues().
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

public class DailyCaloricBurn extends ScreenFragment implements View.OnClickListener {

    private RadioButton maleSelect;
    private RadioButton femaleSelect;

    private EditText ageInput;
    private EditText weightInput;
    private EditText heightInput;

    private RadioButton sedentarySelect;
    private RadioButton lightlyActiveSelect;
    private RadioButton moderatelyActiveSelect;
    private RadioButton veryActiveSelect;

    private EditText caloriesResult;

    /**
     * Computes (c·height + b·weight − d·age + a) × activity using inch and pound inputs.
     */
    final void calculate() {

        Double age = null;
        Double weight = null;
        Double height = null;

        Double a = null; // base
        Double b = null; // weight variables multiplier
        Double c = null; // height variables multiplier
        Double d = null; // age variables multiplier

        Double activity = null; // activity value

        // A parse exception leaves that input and every later one null, and any null input blanks
        // the result.
        try {
            age = getNumberFormatter().parseEditText(ageInput);
            weight = getNumberFormatter().parseEditText(weightInput);
            height = getNumberFormatter().parseEditText(heightInput);
        } catch (Exception ex) {
            // Inputs that could not be parsed stay null
        }

        // Sex selects all four coefficients together; the female set has the larger base, 655
        // against 66, but smaller multipliers for weight, height and age.
        if (maleSelect.isChecked()) {
            a = 66.0;
            b = 6.3;
            c = 12.9;
            d = 6.8;
        } else if (femaleSelect.isChecked()) {
            a = 655.0;
            b = 4.3;
            c = 4.7;
            d = 4.7;
        }

        // Buttons are tested from least to most active; the multiplier scales the whole sum, so
        // very active gives 1.65 / 1.2 = 1.375 times the sedentary figure.
        if (sedentarySelect.isChecked()) {
            activity = 1.2;
        } else if (lightlyActiveSelect.isChecked()) {
            activity = 1.34;
        } else if (moderatelyActiveSelect.isChecked()) {
            activity = 1.46;
        } else if (veryActiveSelect.isChecked()) {
            activity = 1.65;
        }

        Double result = null;

        UnitSystem unitSystem = getSettings().getUnitSystem();

        if (age != null && weight != null && height != null) {
            if (unitSystem == UnitSystem.IMPERIAL) {
                // Male, 69 in, 154 lb, age 30, sedentary: (890.1 + 970.2 − 204 + 66) × 1.2 ≈
                // 2066.76.
                result = ((c * height) + (b * weight) - (d * age) + a) * activity;
            } else if (unitSystem == UnitSystem.METRIC) {
                // Centimetres and kilograms are converted to inches and pounds first: male, 175
                // cm, 70 kg, age 30, sedentary gives (12.9 × 68.90 + 6.3 × 154.32 − 204 + 66) ×
                // 1.2 ≈ 2067.6.
                result = ((c * (height * 0.393701)) + (b * (weight * 2.20462)) - (d * age) + a) * activity;
            }
        }

        // A unit system that is neither IMPERIAL nor METRIC also leaves result null and blanks the
        // field.
        if (result != null) {
            caloriesResult.setText(getNumberFormatter().format(result));
        } else {
            caloriesResult.setText("");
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
        return CalculatorScreen.DAILY_CALORIC_BURN;
    }

    @Override
    public EditText[] getInputFields() {
        // Returns a new array on each call; the sex and activity radio buttons are not among the
        // input fields.
        return new EditText[] {
            ageInput,
            weightInput,
            heightInput
        };
    }

    @Override
    public EditText[] getOutputFields() {
        return new EditText[] {
                caloriesResult
        };
    }

    /**
     * Shared by the sex and activity radio buttons, whose changes alter coefficients rather than
     * text and so are not seen by the watcher.
     */
    @Override
    public void onClick(View v) {
        calculate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.screen_health_daily_caloric_burn, container, false);

        maleSelect = (RadioButton) view.findViewById(R.id.maleSelect);
        femaleSelect = (RadioButton) view.findViewById(R.id.femaleSelect);

        ageInput = (EditText) view.findViewById(R.id.ageInput);
        weightInput = (EditText) view.findViewById(R.id.weightInput);
        heightInput = (EditText) view.findViewById(R.id.heightInput);

        sedentarySelect = (RadioButton) view.findViewById(R.id.sedentarySelect);
        lightlyActiveSelect = (RadioButton) view.findViewById(R.id.lightlyActiveSelect);
        moderatelyActiveSelect = (RadioButton) view.findViewById(R.id.moderatelyActiveSelect);
        veryActiveSelect = (RadioButton) view.findViewById(R.id.veryActiveSelect);

        caloriesResult = (EditText) view.findViewById(R.id.caloriesResult);

        maleSelect.setOnClickListener(this);
        femaleSelect.setOnClickListener(this);

        sedentarySelect.setOnClickListener(this);
        lightlyActiveSelect.setOnClickListener(this);
        moderatelyActiveSelect.setOnClickListener(this);
        veryActiveSelect.setOnClickListener(this);

        // One watcher serves all three text fields, since calculate() rereads every input
        // whichever one changed.
        DailyCaloricBurnWatcher textWatcher = new DailyCaloricBurnWatcher(this, null);

        weightInput.addTextChangedListener(textWatcher);
        ageInput.addTextChangedListener(textWatcher);
        heightInput.addTextChangedListener(textWatcher);

        // Runs after binding because it writes hints to weightInput and heightInput.
        applyUnits(getSettings().getUnitSystem());

        return view;
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);

        switch (event.getType()) {

            // Type 102 events carry a UnitSystem payload; other types reach only the superclass
            // handler.
            case 102:
                applyUnits((UnitSystem) event.getPayload());
                break;

        }

    }

}
