/*
 * Relays any edit in p1x or p1y, where PercentageCalculator attaches it, to
 * calculateValueFromPercent, so the P1 answer follows typing.
 */
package com.quick.math.fragments.screens.algebra;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class PercentageValueWatcher extends EditTextWatcher {
    final PercentageCalculator calculator;

    PercentageValueWatcher(PercentageCalculator calculator, EditText editText) {
        super(editText);

        this.calculator = calculator;
    }

    @Override
    public void onInputChanged(EditText text) {
        calculator.calculateValueFromPercent();
    }
}
