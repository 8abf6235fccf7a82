/*
 * Relays any edit in p3x or p3y, the fields PercentageCalculator attaches it to, to
 * calculatePercentChange, so the percent-change result follows typing.
 */
package com.quick.math.fragments.screens.algebra;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class PercentageChangeWatcher extends EditTextWatcher {
    final PercentageCalculator calculator;

    PercentageChangeWatcher(PercentageCalculator calculator, EditText editText) {
        super(editText);

        this.calculator = calculator;
    }

    @Override
    public void onInputChanged(EditText text) {
        calculator.calculatePercentChange();
    }
}
