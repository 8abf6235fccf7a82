/*
 * Clears both the result and the list whenever a range field changes, so the screen never shows
 * numbers drawn from a range that is no longer entered.
 */
package com.quick.math.fragments.screens.algebra;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class RandomRangeWatcher extends EditTextWatcher {
    final RandomNumberGenerator generator;

    RandomRangeWatcher(RandomNumberGenerator generator, EditText editText) {
        super(editText);

        this.generator = generator;
    }

    @Override
    public void onInputChanged(EditText text) {
        generator.clearOutputs();
    }
}
