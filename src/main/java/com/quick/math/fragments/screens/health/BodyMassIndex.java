/*
 * Computes body mass index from weight and height in the current unit system and highlights the
 * one category label the value falls in. One BodyMassIndexWatcher is shared by both inputs and
 * calls calculate() on each edit. Unit-system events change the input hints and call
 * refreshValues().
 */
package com.quick.math.fragments.screens.health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quick.math.R;
import com.quick.math.catalog.CalculatorScreen;
import com.quick.math.events.MessageEvent;
import com.quick.math.fragments.base.ScreenFragment;
import com.quick.math.util.UnitSystem;

public class BodyMassIndex extends ScreenFragment {

    private TextView
            underWeightLabel,
            normalWeightLabel,
            overWeightLabel,
            obeseLabel;

    private EditText
            weightInput,
            heightInput,
            bmiResult;

    /**
     * Every call first dims all four category labels, so afterwards at most one is highlighted,
     * and none when the result is blank.
     */
    final void calculate() {

        Double weight = null;
        Double height = null;

        String tempWeight = weightInput.getText().toString();
        String tempHeight = heightInput.getText().toString();

        try {
            // An empty field or a lone decimal point counts as missing without calling the parser;
            // if the weight parse throws, height is not parsed and stays null.
            weight = (!tempWeight.equalsIgnoreCase("") && !tempWeight.equalsIgnoreCase(".")) ? getNumberFormatter().parseEditText(weightInput) : null;
            height = (!tempHeight.equalsIgnoreCase("") && !tempHeight.equalsIgnoreCase(".")) ? getNumberFormatter().parseEditText(heightInput) : null;
        } catch (Exception ex) {
            // Inputs that could not be parsed stay null
        }

        underWeightLabel.setTextColor(getResources().getColor(R.color.disabled_text_color));
        normalWeightLabel.setTextColor(getResources().getColor(R.color.disabled_text_color));
        overWeightLabel.setTextColor(getResources().getColor(R.color.disabled_text_color));
        obeseLabel.setTextColor(getResources().getColor(R.color.disabled_text_color));

        Double result = null;

        UnitSystem system = getSettings().getUnitSystem();

        if (weight != null && height != null) {
            if (system == UnitSystem.METRIC) {
                // Metric height is in centimetres: 81 kg at 180 cm gives 81 / 1.8² = 25.0.
                result = (weight) / Math.pow(height / 100, 2);
            } else if (system == UnitSystem.IMPERIAL) {
                // Weight times the lb/in² to kg/m² factor: 150 lb at 65 in gives 150 × 703.07 /
                // 4225 ≈ 24.96.
                result = (weight * 703.06957964) / Math.pow(height, 2);
            }
        }

        if (result != null) {

            bmiResult.setText(getNumberFormatter().format(result));

            // The ranges are half-open: below 18.5, 18.5 up to 25, 25 up to 30, and 30 or more, so
            // 25.0 lights the overweight label. A zero height with positive weight gives infinity
            // and lands in the last branch, while a NaN result matches none of them.
            if (result < 18.5) {
                // underweight
                underWeightLabel.setTextColor(getResources().getColor(R.color.primary_text_color));
            } else if (result >= 18.5 && result < 25) {
                // normal weight
                normalWeightLabel.setTextColor(getResources().getColor(R.color.primary_text_color));
            } else if (result >= 25 && result < 30) {
                // overweight
                overWeightLabel.setTextColor(getResources().getColor(R.color.primary_text_color));
            } else if (result >= 30) {
                // obese
                obeseLabel.setTextColor(getResources().getColor(R.color.primary_text_color));
            }

        } else {
            // Also reached when the unit system is neither METRIC nor IMPERIAL; all labels stay
            // dimmed.
            bmiResult.setText("");
        }

    }

    /**
     * Switches the weight and height hints between kg/cm and lbs/in; any system other than METRIC
     * gets the imperial ones.
     */
    public void applyUnits(UnitSystem unitSystem) {

        weightInput.setHint(getString((unitSystem == UnitSystem.METRIC) ? R.string.kg : R.string.lbs));
        heightInput.setHint(getString((unitSystem == UnitSystem.METRIC) ? R.string.cm : R.string.in));

        refreshValues();

    }

    @Override
    public CalculatorScreen getCalculatorType() {
        return CalculatorScreen.BODY_MASS_INDEX;
    }

    @Override
    public EditText[] getInputFields() {
        return new EditText[] {
                weightInput,
                heightInput
        };
    }

    @Override
    public EditText[] getOutputFields() {
        return new EditText[] {
                bmiResult
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.screen_health_body_mass_index, container, false);

        underWeightLabel = (TextView) view.findViewById(R.id.underWeightLabel);
        normalWeightLabel = (TextView) view.findViewById(R.id.normalWeightLabel);
        overWeightLabel = (TextView) view.findViewById(R.id.overWeightLabel);
        obeseLabel = (TextView) view.findViewById(R.id.obeseLabel);

        weightInput = (EditText) view.findViewById(R.id.weightInput);
        heightInput = (EditText) view.findViewById(R.id.heightInput);

        bmiResult = (EditText) view.findViewById(R.id.bmiResult);

        // One watcher serves both inputs, as calculate() rereads both fields whichever one
        // changed.
        BodyMassIndexWatcher textWatcher = new BodyMassIndexWatcher(this, null);

        weightInput.addTextChangedListener(textWatcher);
        heightInput.addTextChangedListener(textWatcher);

        // Called last, after the input fields whose hints it sets are bound.
        applyUnits(getSettings().getUnitSystem());

        return view;
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);

        switch (event.getType()) {

            // Type 102 events carry a UnitSystem payload; other types are handled only by the
            // superclass.
            case 102:
                applyUnits((UnitSystem) event.getPayload());
                break;

        }

    }

}
