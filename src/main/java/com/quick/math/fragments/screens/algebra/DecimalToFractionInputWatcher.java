/*
 * Connects EditTextWatcher to DecimalToFraction. The field passed in is never read, so calculate
 * works from the screen's own fields on every edit, including the text resets done by
 * refreshValues.
 */
package com.quick.math.fragments.screens.algebra;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

/**
 * Forwards every text change in a watched field to calculate, so the fraction follows the
 * input.
 */
class DecimalToFractionInputWatcher extends EditTextWatcher {
    final DecimalToFraction converter;

    DecimalToFractionInputWatcher(DecimalToFraction converter, EditText editText) {
        super(editText);

        this.converter = converter;
    }

    @Override
    public void onInputChanged(EditText text) {
        converter.calculate();
    }
}
