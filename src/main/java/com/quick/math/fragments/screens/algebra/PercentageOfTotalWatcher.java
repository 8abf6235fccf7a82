/*
 * Relays any edit in p2x or p2y, where PercentageCalculator attaches it, to
 * calculatePercentOfTotal, so the P2 answer follows typing.
 */
package com.quick.math.fragments.screens.algebra;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class PercentageOfTotalWatcher extends EditTextWatcher {
    final PercentageCalculator calculator;

    PercentageOfTotalWatcher(PercentageCalculator calculator, EditText editText) {
        super(editText);

        this.calculator = calculator;
    }

    @Override
    public void onInputChanged(EditText text) {
        calculator.calculatePercentOfTotal();
    }
}
