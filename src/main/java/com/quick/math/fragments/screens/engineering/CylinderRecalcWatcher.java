/*
 * Pairs one EditText with a CylinderForceCalculator. It is the counterpart of
 * CylinderInputWatcher, which drives the metric update, and holds no state beyond the calculator
 * reference it calls into.
 */
package com.quick.math.fragments.screens.engineering;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class CylinderRecalcWatcher extends EditTextWatcher {

    final CylinderForceCalculator calculator;

    CylinderRecalcWatcher(CylinderForceCalculator calculator, EditText input) {
        super(input);
        this.calculator = calculator;
    }

    /**
     * Any edit to the watched input recomputes the imperial forces.
     */
    @Override
    public void onInputChanged(EditText input) {
        this.calculator.updateImperialForces();
    }
}
