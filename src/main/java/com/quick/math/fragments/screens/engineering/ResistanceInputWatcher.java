/*
 * Hands each change reported for its watched input to the resistance calculator's calculate
 * method. Every instance behaves the same whichever EditText it wraps, because the argument is
 * ignored.
 */
package com.quick.math.fragments.screens.engineering;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class ResistanceInputWatcher extends EditTextWatcher {

    final ResistanceCalculator calculator;

    ResistanceInputWatcher(ResistanceCalculator calculator, EditText input) {
        super(input);
        this.calculator = calculator;
    }

    @Override
    public void onInputChanged(EditText ignored) {
        calculator.calculate();
    }
}
