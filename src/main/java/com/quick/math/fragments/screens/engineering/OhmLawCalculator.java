/*
 * Solves Ohm's law from any two of voltage, current, resistance and power, each typed in its own
 * field with a unit spinner. bindViews and setupSpinners wire the four EditTexts and four spinners
 * to one shared text watcher and one shared spinner listener. calculate converts typed values to
 * base units and picks a formula pair from the fields held in firstInput and secondInput. It then
 * converts the results back to each spinner's unit and writes them into the remaining fields. That
 * held pair survives recreation as keys 1 to 4, written by onSaveInstanceState and read back by
 * restoreSelection, which must run after bindViews has reset the pair to null.
 */
package com.quick.math.fragments.screens.engineering;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.quick.math.R;
import com.quick.math.fragments.base.ScreenFragment;
import com.quick.math.catalog.CalculatorScreen;

import java.util.LinkedList;
import java.util.List;

public class OhmLawCalculator extends ScreenFragment {
    private Spinner voltageSpinner, currentSpinner, powerSpinner, resistanceSpinner;

    EditText voltageInput, currentInput, resistanceInput, powerInput;
    /**
     * The two fields treated as given; calculate writes only to fields outside this pair. Both
     * null means no pair is held.
     */
    EditText firstInput, secondInput;
    /**
     * firstPanel and secondPanel hold the panels matching firstInput and secondInput; only their
     * ids are saved across recreation.
     */
    LinearLayout voltagePanel, currentPanel, resistancePanel,powerPanel, firstPanel, secondPanel;

    private TextWatcher textWatcher;
    private AdapterView.OnItemSelectedListener spinnerListener;

    @Override
    public CalculatorScreen getCalculatorType() {
        return CalculatorScreen.OHM_LAW;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.screen_engineering_ohm_law, container, false);
        bindViews(root);
        setupSpinners();

        // Must follow bindViews, whose null reset would otherwise wipe the restored pair.
        restoreSelection(savedInstanceState);

        return root;
    }

    /**
     * Maps saved keys back to fields: 1 voltage, 2 current, 3 resistance, 4 power, the same
     * numbering onSaveInstanceState writes. A null bundle, key 0 or an unknown key leaves that
     * slot null.
     */
    private void restoreSelection(Bundle state) {
        if (state != null) {
            int firstKey = state.getInt("FIRST");
            int secondKey = state.getInt("SECOND");

            if (firstKey != 0) {
                switch (firstKey) {
                    case 1:
                        firstInput = voltageInput;
                        firstPanel = voltagePanel;
                        break;
                    case 2:
                        firstInput = currentInput;
                        firstPanel = currentPanel;
                        break;
                    case 3:
                        firstInput = resistanceInput;
                        firstPanel = resistancePanel;
                        break;
                    case 4:
                        firstInput = powerInput;
                        firstPanel = powerPanel;
                        break;
                }
            }

            if (secondKey != 0) {
                switch (secondKey) {
                    case 1:
                        secondInput = voltageInput;
                        secondPanel = voltagePanel;
                        break;
                    case 2:
                        secondInput = currentInput;
                        secondPanel = currentPanel;
                        break;
                    case 3:
                        secondInput = resistanceInput;
                        secondPanel = resistancePanel;
                        break;
                    case 4:
                        secondInput = powerInput;
                        secondPanel = powerPanel;
                        break;
                }
            }
        }
    }

    private void bindViews(View root) {
        voltageInput = (EditText) root.findViewById(R.id.voltageInput);
        currentInput = (EditText) root.findViewById(R.id.currentInput);
        resistanceInput = (EditText) root.findViewById(R.id.resistanceInput);
        powerInput = (EditText) root.findViewById(R.id.powerInput);

        voltagePanel = (LinearLayout) root.findViewById(R.id.voltagePanel);
        currentPanel = (LinearLayout) root.findViewById(R.id.currentPanel);
        resistancePanel = (LinearLayout) root.findViewById(R.id.resistancePanel);
        powerPanel = (LinearLayout) root.findViewById(R.id.powerPanel);

        // Cleared so a newly inflated view never keeps references to the previous view's fields;
        // restoreSelection may refill them afterwards.
        firstInput = null;
        secondInput = null;
        firstPanel = null;
        secondPanel = null;

        voltageSpinner = (Spinner) root.findViewById(R.id.voltageSpinner);
        currentSpinner = (Spinner) root.findViewById(R.id.currentSpinner);
        resistanceSpinner = (Spinner) root.findViewById(R.id.resistanceSpinner);
        powerSpinner = (Spinner) root.findViewById(R.id.powerSpinner);
        // A single watcher and a single listener serve all four fields and spinners, so calculate
        // can detach and reattach the same textWatcher object on any field.
        textWatcher = new OhmLawFocusWatcher(this, null);
        spinnerListener = new OhmLawSpinnerListener(this);

        currentSpinner.setOnItemSelectedListener(spinnerListener);
        voltageSpinner.setOnItemSelectedListener(spinnerListener);
        resistanceSpinner.setOnItemSelectedListener(spinnerListener);
        powerSpinner.setOnItemSelectedListener(spinnerListener);

        currentInput.addTextChangedListener(textWatcher);
        voltageInput.addTextChangedListener(textWatcher);
        resistanceInput.addTextChangedListener(textWatcher);
        powerInput.addTextChangedListener(textWatcher);
    }

    private void setupSpinners() {
        List<String> voltageValues = new LinkedList<>();
        List<String> currentValues = new LinkedList<>();
        List<String> resistanceValues = new LinkedList<>();
        List<String> powerValues = new LinkedList<>();

        // Each list puts the milli unit at index 0 and the base unit at index 1, and power adds
        // kilo at index 2; calculate's scaling relies on exactly these positions.
        voltageValues.add(getString(R.string.millivolts));
        voltageValues.add(getString(R.string.volts));
        currentValues.add(getString(R.string.milliamperes));
        currentValues.add(getString(R.string.amperes));
        resistanceValues.add(getString(R.string.milliohms));
        resistanceValues.add(getString(R.string.ohms));
        powerValues.add(getString(R.string.milliwatts));
        powerValues.add(getString(R.string.watts));
        powerValues.add(getString(R.string.kilowatts));
        ArrayAdapter<String> voltageAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, voltageValues);
        ArrayAdapter<String> currentAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, currentValues);
        ArrayAdapter<String> resistanceAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, resistanceValues);
        ArrayAdapter<String> powerAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, powerValues);

        voltageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        currentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        resistanceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        powerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        voltageSpinner.setAdapter(voltageAdapter);
        currentSpinner.setAdapter(currentAdapter);
        resistanceSpinner.setAdapter(resistanceAdapter);
        powerSpinner.setAdapter(powerAdapter);

        // Index 1 starts every spinner on the base unit: volts, amperes, ohms and watts.
        voltageSpinner.setSelection(1);
        currentSpinner.setSelection(1);
        resistanceSpinner.setSelection(1);
        powerSpinner.setSelection(1);
    }


    @Override
    public EditText[] getInputFields() {
        return new EditText[]{powerInput, currentInput, resistanceInput, voltageInput};
    }

    @Override
    public EditText[] getOutputFields() {
        return null;
    }

    /**
     * A field that fails to parse stays null. If the chosen formula or a unit conversion then
     * unboxes a null, the exception reaches the outer catch, which empties the derived fields and
     * leaves the given pair untouched.
     */
    final void calculate() {
        try {
            Double voltage = null;
            Double current = null;
            Double resistance = null;
            Double power = null;

            try {
                voltage = getNumberFormatter().parseEditText(voltageInput);
                // Position 0 is millivolts, so 500 typed becomes 0.5 V before any formula runs.
                if (voltageSpinner.getSelectedItemPosition() == 0) {
                    voltage /= 1000;
                }
            } catch (Exception ignored) {}

            try {
                current = getNumberFormatter().parseEditText(currentInput);
                if (currentSpinner.getSelectedItemPosition() == 0) {
                    current /= 1000;
                }
            } catch (Exception ignored) {}

            try {
                resistance = getNumberFormatter().parseEditText(resistanceInput);
                if (resistanceSpinner.getSelectedItemPosition() == 0) {
                    resistance /= 1000;
                }
            } catch (Exception ignored) {}

            try {
                power = getNumberFormatter().parseEditText(powerInput);
                if (powerSpinner.getSelectedItemPosition() == 0) {
                    power /= 1000;
                }
                // Position 2 is kilowatts: 2 typed becomes 2000 W.
                if(powerSpinner.getSelectedItemPosition() == 2) {
                    power *= 1000;
                }
            } catch (Exception ignored) {}

            // Each branch matches the given pair in either order and derives the other two
            // quantities. Example: 12 V and 3 A give R = 12 / 3 = 4 ohms and P = 12 * 3 = 36 W. If
            // no branch matches, all four values pass through unchanged.
            if ((this.firstInput == voltageInput && this.secondInput == currentInput) || (this.secondInput == voltageInput && this.firstInput == currentInput)) {
                resistance = voltage / current;
                power = voltage * current;
            } else if ((this.firstInput == voltageInput && this.secondInput == resistanceInput) || (this.secondInput == voltageInput && this.firstInput == resistanceInput)) {
                current = voltage / resistance;
                power = (voltage * voltage) / resistance;
            } else if ((this.firstInput == voltageInput && this.secondInput == powerInput) || (this.secondInput == voltageInput && this.firstInput == powerInput)) {
                current = power / voltage;
                resistance = (voltage * voltage) / power;
            } else if ((this.firstInput == currentInput && this.secondInput == resistanceInput) || (this.secondInput == currentInput && this.firstInput == resistanceInput)) {
                voltage = current * resistance;
                power = (resistance * current * current);
            } else if ((this.firstInput == currentInput && this.secondInput == powerInput) || (this.secondInput == currentInput && this.firstInput == powerInput)) {
                voltage = power / current;
                resistance = power / (current * current);
            } else if ((this.firstInput == resistanceInput && this.secondInput == powerInput) || (this.secondInput == resistanceInput && this.firstInput == powerInput)) {
                // Example: R = 4 ohms and P = 16 W give V = sqrt(64) = 8 V and I = sqrt(4) = 2 A.
                voltage = Math.sqrt(resistance * power);
                current = Math.sqrt(power / resistance);
            }

            // Reverses the input scaling so each result shows in its spinner's unit; for example
            // 0.002 A shows as 2 when milliamperes is selected. The given fields are converted
            // too, but they are never written back.
            if (voltageSpinner.getSelectedItemPosition() == 0) {
                voltage *= 1000;
            }

            if (currentSpinner.getSelectedItemPosition() == 0) {
                current *= 1000;
            }

            if (resistanceSpinner.getSelectedItemPosition() == 0) {
                resistance *= 1000;
            }

            if (powerSpinner.getSelectedItemPosition() == 0) {
                power *= 1000;
            }

            if(powerSpinner.getSelectedItemPosition() == 2) {
                power /= 1000;
            }

            // The watcher is detached around setText so writing a result does not reach
            // textWatcher as a text change. A field is written only when it lies outside the given
            // pair and has a value.
            if (voltageInput != this.firstInput && voltageInput != this.secondInput && voltage != null) {
                voltageInput.removeTextChangedListener(textWatcher);
                voltageInput.setText(getNumberFormatter().format(voltage));
                voltageInput.addTextChangedListener(textWatcher);
            }

            if (currentInput != this.firstInput && currentInput != this.secondInput && current != null) {
                currentInput.removeTextChangedListener(textWatcher);
                currentInput.setText(getNumberFormatter().format(current));
                currentInput.addTextChangedListener(textWatcher);
            }

            if (resistanceInput != this.firstInput && resistanceInput != this.secondInput && resistance != null) {
                resistanceInput.removeTextChangedListener(textWatcher);
                resistanceInput.setText(getNumberFormatter().format(resistance));
                resistanceInput.addTextChangedListener(textWatcher);
            }

            if(powerInput != this.firstInput && powerInput != this.secondInput && power != null) {
                powerInput.removeTextChangedListener(textWatcher);
                powerInput.setText(getNumberFormatter().format(power));
                powerInput.addTextChangedListener(textWatcher);
            }
            return;
        } catch (Exception e) {
            // missing or invalid values: the derived fields are cleared below
        }

        // Reached only through the catch: every field outside the given pair is emptied, again
        // with the watcher detached.
        if (voltageInput != this.firstInput && voltageInput != this.secondInput ) {
            voltageInput.removeTextChangedListener(textWatcher);
            voltageInput.setText("");
            voltageInput.addTextChangedListener(textWatcher);
        }

        if (currentInput != this.firstInput && currentInput != this.secondInput ) {
            currentInput.removeTextChangedListener(textWatcher);
            currentInput.setText("");
            currentInput.addTextChangedListener(textWatcher);
        }

        if (resistanceInput != this.firstInput && resistanceInput != this.secondInput ) {
            resistanceInput.removeTextChangedListener(textWatcher);
            resistanceInput.setText("");
            resistanceInput.addTextChangedListener(textWatcher);
        }

        if(powerInput != this.firstInput && powerInput != this.secondInput) {
            powerInput.removeTextChangedListener(textWatcher);
            powerInput.setText("");
            powerInput.addTextChangedListener(textWatcher);
        }
    }

    @Override
    public void clearInput() {
        // Only non-empty fields are touched, so the typeface reset to normal applies to them
        // alone.
        for (EditText input : getInputFields()) {
            if (!TextUtils.isEmpty(input.getText())) {
                input.setText("");
                input.setTypeface(null, Typeface.NORMAL);
            }
        }
        // With the pair dropped, onSaveInstanceState stores 0 for both slots.
        this.firstInput = null;
        this.secondInput = null;
        this.firstPanel = null;
        this.secondPanel = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Panel ids become the keys 1 to 4 read by restoreSelection; with no panel held, the key
        // is 0.
        int first = firstPanel != null ? firstPanel.getId() : 0;
        int second = secondPanel != null ? secondPanel.getId() : 0;

        int firstKey;
        switch (first) {
            case R.id.currentPanel:
                firstKey = 2;
                break;
            case R.id.voltagePanel:
                firstKey = 1;
                break;
            case R.id.resistancePanel:
                firstKey = 3;
                break;
            case R.id.powerPanel:
                firstKey = 4;
                break;
            default:
                firstKey = 0;
                break;
        }

        int secondKey;
        switch (second) {
            case R.id.currentPanel:
                secondKey = 2;
                break;
            case R.id.voltagePanel:
                secondKey = 1;
                break;
            case R.id.resistancePanel:
                secondKey = 3;
                break;
            case R.id.powerPanel:
                secondKey = 4;
                break;
            default:
                secondKey = 0;
                break;
        }

        outState.putInt("FIRST", firstKey);
        outState.putInt("SECOND", secondKey);
    }
}
