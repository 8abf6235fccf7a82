/*
 * Reacts to each change reported for its watched input by asking the density calculator to
 * recalculate; the EditText passed to the callback is ignored.
 */
package com.quick.math.fragments.screens.engineering;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class DensityInputWatcher extends EditTextWatcher {

    final DensityCalculator calculator;

    DensityInputWatcher(DensityCalculator calculator, EditText input) {
        super(input);
        this.calculator = calculator;
    }

    @Override
    public void onInputChanged(EditText ignored) {
        calculator.recalculate();
    }
}
