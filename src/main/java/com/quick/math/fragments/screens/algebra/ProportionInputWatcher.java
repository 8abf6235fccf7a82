/*
 * Relays any edit in inputs a, b or c to calculateProportion, which uses the spinner's current
 * type to recompute x.
 */
package com.quick.math.fragments.screens.algebra;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class ProportionInputWatcher extends EditTextWatcher {
    final ProportionCalculator calculator;

    ProportionInputWatcher(ProportionCalculator calculator, EditText editText) {
        super(editText);

        this.calculator = calculator;
    }

    @Override
    public void onInputChanged(EditText text) {
        calculator.calculateProportion();
    }
}
