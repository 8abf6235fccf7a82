/*
 * Recomputes the tip whenever the watched field changes: each onInputChanged call from the
 * EditTextWatcher base simply asks the shared TipCalculator to recalculate.
 */
package com.quick.math.fragments.screens.finance;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class TipInputWatcher extends EditTextWatcher {

    final TipCalculator tipCalculator;

    TipInputWatcher(final TipCalculator tipCalculator, final EditText editText) {
        super(editText);
        this.tipCalculator = tipCalculator;
    }

    @Override
    public void onInputChanged(final EditText editText) {
        tipCalculator.recalculate();
    }
}
