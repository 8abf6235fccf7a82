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
     * The parameter shadows the field, so this.calculator is needed to reach the calculator and
     * not the edited EditText.
     */
    @Override
    public void onInputChanged(EditText calculator) {
        this.calculator.updateImperialForces();
    }
}
