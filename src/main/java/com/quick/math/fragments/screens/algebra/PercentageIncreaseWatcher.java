/*
 * Relays any edit in the increase inputs it is attached to into calculateIncrease, which refreshes
 * both the final value and the increase amount.
 */
package com.quick.math.fragments.screens.algebra;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class PercentageIncreaseWatcher extends EditTextWatcher {
    final PercentageCalculator calculator;

    PercentageIncreaseWatcher(PercentageCalculator calculator, EditText editText) {
        super(editText);

        this.calculator = calculator;
    }

    @Override
    public void onInputChanged(EditText text) {
        calculator.calculateIncrease();
    }
}
