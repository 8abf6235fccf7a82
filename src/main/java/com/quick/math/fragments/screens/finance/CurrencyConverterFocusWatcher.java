/*
 * Triggers a currency conversion on text changes, but only while focusInput holds focus; changes
 * that arrive while focus is elsewhere, such as text set from code, do not call convert.
 */
package com.quick.math.fragments.screens.finance;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class CurrencyConverterFocusWatcher extends EditTextWatcher {

    final CurrencyConverter converter;
    final EditText focusInput;

    CurrencyConverterFocusWatcher(CurrencyConverter converter, EditText input,
                                      EditText focusInput) {
        super(input);
        this.converter = converter;
        this.focusInput = focusInput;
    }

    @Override
    public void onInputChanged(EditText input) {
        if (focusInput.hasFocus()) {
            converter.convert();
        }
    }
}
