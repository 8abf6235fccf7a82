package com.quick.math.fragments.screens.algebra;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

/**
 * Forwards every text change to calculate, so the result follows each edit with no button.
 */
class AverageInputWatcher extends EditTextWatcher {
    final AverageCalculator calculator;

    AverageInputWatcher(AverageCalculator calculator, EditText editText) {
        super(editText);

        this.calculator = calculator;
    }

    @Override
    public void onInputChanged(EditText text) {
        calculator.calculate();
    }
}
