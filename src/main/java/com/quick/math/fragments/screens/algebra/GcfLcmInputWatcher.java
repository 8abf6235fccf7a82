package com.quick.math.fragments.screens.algebra;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

/**
 * Forwards every text change in a watched field to calculate, so both results follow the
 * inputs.
 */
class GcfLcmInputWatcher extends EditTextWatcher {
    final GcfLcmCalculator calculator;

    GcfLcmInputWatcher(GcfLcmCalculator calculator, EditText editText) {
        super(editText);

        this.calculator = calculator;
    }

    @Override
    public void onInputChanged(EditText text) {
        calculator.calculate();
    }
}
