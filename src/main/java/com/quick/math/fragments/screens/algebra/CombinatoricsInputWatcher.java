package com.quick.math.fragments.screens.algebra;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

/**
 * Forwards every text change in a watched field to calculate, so the result follows
 * the inputs.
 */
class CombinatoricsInputWatcher extends EditTextWatcher {
    final Combinatorics combinatorics;

    CombinatoricsInputWatcher(Combinatorics combinatorics, EditText editText) {
        super(editText);

        this.combinatorics = combinatorics;
    }

    @Override
    public void onInputChanged(EditText text) {
        combinatorics.calculate();
    }
}
