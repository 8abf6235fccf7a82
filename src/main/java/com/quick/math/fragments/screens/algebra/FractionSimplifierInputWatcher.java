package com.quick.math.fragments.screens.algebra;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

/**
 * Forwards every text change in a watched field to calculate, so the simplified result
 * follows the inputs.
 */
class FractionSimplifierInputWatcher extends EditTextWatcher {
    final FractionSimplifier simplifier;

    FractionSimplifierInputWatcher(FractionSimplifier simplifier, EditText editText) {
        super(editText);

        this.simplifier = simplifier;
    }

    @Override
    public void onInputChanged(EditText text) {
        simplifier.calculate();
    }
}
