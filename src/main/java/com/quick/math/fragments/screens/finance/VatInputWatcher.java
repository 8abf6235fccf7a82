/*
 * Links a text field to a VATCalculator: each onInputChanged call from the EditTextWatcher base
 * triggers a full recalculate, whichever field it reports.
 */
package com.quick.math.fragments.screens.finance;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class VatInputWatcher extends EditTextWatcher {

    final VATCalculator vatCalculator;

    VatInputWatcher(VATCalculator vatCalculator, final EditText editText) {
        super(editText);
        this.vatCalculator = vatCalculator;
    }

    @Override
    public void onInputChanged(EditText editText) {
        vatCalculator.recalculate();
    }
}
