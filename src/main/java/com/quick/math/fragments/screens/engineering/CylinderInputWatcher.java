/*
 * Passes each change that the base watcher reports for its one input to the cylinder calculator's
 * metric force update, and keeps no state of its own.
 */
package com.quick.math.fragments.screens.engineering;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class CylinderInputWatcher extends EditTextWatcher {

    final CylinderForceCalculator calculator;

    CylinderInputWatcher(CylinderForceCalculator calculator, EditText input) {
        super(input);
        this.calculator = calculator;
    }

    @Override
    public void onInputChanged(EditText input) {
        calculator.updateMetricForces();
    }
}
