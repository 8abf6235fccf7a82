/*
 * Relays any edit in a ratio input to calculateRatio on the owning screen, so d is recomputed as
 * the user types.
 */
package com.quick.math.fragments.screens.algebra;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class RatioInputWatcher extends EditTextWatcher {
    final RatioCalculator calculator;

    RatioInputWatcher(RatioCalculator calculator, EditText editText) {
        super(editText);

        this.calculator = calculator;
    }

    @Override
    public void onInputChanged(EditText text) {
        calculator.calculateRatio();
    }
}
