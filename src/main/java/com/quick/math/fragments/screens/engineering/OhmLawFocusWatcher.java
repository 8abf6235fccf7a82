/*
 * Keeps a record of the two Ohm's law inputs the user focused most recently, stored in the
 * calculator's firstInput and secondInput fields along with their matching panels, and shows them
 * in bold before recalculating. On each reported change it checks which of the four inputs has
 * focus rather than using the EditText passed in, so text set on a field without focus leaves the
 * record unchanged. The focused input moves to firstInput, the previous first moves down to
 * secondInput, all four inputs are restyled, and then calculate runs. The calculator object is the
 * only shared state, and this watcher reads and rewrites its fields directly.
 */
package com.quick.math.fragments.screens.engineering;

import android.graphics.Typeface;
import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class OhmLawFocusWatcher extends EditTextWatcher {

    final OhmLawCalculator calculator;

    OhmLawFocusWatcher(OhmLawCalculator calculator, EditText input){
        super(input);
        this.calculator = calculator;
    }

    @Override
    public void onInputChanged(EditText ignored) {

        // Create records of touched inputs
        if (calculator.voltageInput.hasFocus()) {
            // A focused input that is in neither slot becomes first, the old first becomes second,
            // and the old second is dropped. For example, with first=current and
            // second=resistance, focusing voltage gives first=voltage and second=current.
            if (calculator.firstInput != calculator.voltageInput && calculator.secondInput != calculator.voltageInput) {
                calculator.secondInput = calculator.firstInput;
                calculator.secondPanel = calculator.firstPanel;
                calculator.firstInput = calculator.voltageInput;
                calculator.firstPanel = calculator.voltagePanel;
            } else if (calculator.firstInput != calculator.voltageInput && calculator.secondInput == calculator.voltageInput) {
                calculator.secondInput = calculator.firstInput;
                calculator.secondPanel = calculator.firstPanel;
                calculator.firstInput = calculator.voltageInput;
                calculator.firstPanel = calculator.voltagePanel;
            }
        }

        // The current, resistance and power blocks apply the same rule to their own input, and
        // each assignment moves the panel together with its input.
        if (calculator.currentInput.hasFocus()) {
            if (calculator.firstInput != calculator.currentInput && calculator.secondInput != calculator.currentInput) {
                calculator.secondInput = calculator.firstInput;
                calculator.secondPanel = calculator.firstPanel;
                calculator.firstInput = calculator.currentInput;
                calculator.firstPanel = calculator.currentPanel;
            } else if (calculator.firstInput != calculator.currentInput && calculator.secondInput == calculator.currentInput) {
                calculator.secondInput = calculator.firstInput;
                calculator.secondPanel = calculator.firstPanel;
                calculator.firstInput = calculator.currentInput;
                calculator.firstPanel = calculator.currentPanel;
            }
        }

        if (calculator.resistanceInput.hasFocus()) {
            if (calculator.firstInput != calculator.resistanceInput && calculator.secondInput != calculator.resistanceInput) {
                calculator.secondInput = calculator.firstInput;
                calculator.secondPanel = calculator.firstPanel;
                calculator.firstInput = calculator.resistanceInput;
                calculator.firstPanel = calculator.resistancePanel;
            } else if (calculator.firstInput != calculator.resistanceInput && calculator.secondInput == calculator.resistanceInput) {
                calculator.secondInput = calculator.firstInput;
                calculator.secondPanel = calculator.firstPanel;
                calculator.firstInput = calculator.resistanceInput;
                calculator.firstPanel = calculator.resistancePanel;
            }
        }

        if (calculator.powerInput.hasFocus()) {
            if (calculator.firstInput != calculator.powerInput && calculator.secondInput != calculator.powerInput) {
                calculator.secondInput = calculator.firstInput;
                calculator.secondPanel = calculator.firstPanel;
                calculator.firstInput = calculator.powerInput;
                calculator.firstPanel = calculator.powerPanel;
            } else if (calculator.firstInput != calculator.powerInput && calculator.secondInput == calculator.powerInput) {
                calculator.secondInput = calculator.firstInput;
                calculator.secondPanel = calculator.firstPanel;
                calculator.firstInput = calculator.powerInput;
                calculator.firstPanel = calculator.powerPanel;
            }
        }

        // Reset input styles
        calculator.currentInput.setTypeface(null, Typeface.NORMAL);
        // Every input goes back to normal first, so an input pushed out of both slots loses its
        // bold style.
        calculator.voltageInput.setTypeface(null, Typeface.NORMAL);
        calculator.resistanceInput.setTypeface(null, Typeface.NORMAL);
        calculator.powerInput.setTypeface(null, Typeface.NORMAL);

        // Highlight used inputs
        try {
            // If a slot is still null, this call throws a NullPointerException that the empty
            // catch swallows, and that slot is simply left unhighlighted.
            calculator.firstInput.setTypeface(null, Typeface.BOLD);
        } catch (Exception f){}
        try {
            calculator.secondInput.setTypeface(null, Typeface.BOLD);
        } catch (Exception f){}

        // Calculate
        calculator.calculate();
    }
}
