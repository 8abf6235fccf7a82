package com.quick.math.calculator;

import android.text.Editable;

/**
 * Builds the formula field's Editables with the fragment's localizer and current state.
 */
class InputEditableFactory extends Editable.Factory {
    final CalculatorFragment fragment;

    InputEditableFactory(CalculatorFragment calculatorFragment) {
        this.fragment = calculatorFragment;
    }

    @Override
    public Editable newEditable(CharSequence source) {
        // The flag is true only in INPUT or ERROR state. It is read each time an Editable is
        // created.
        return new CalculatorEditable(source, this.fragment.localizer, this.fragment.currentState == CalculatorFragment.State.INPUT || this.fragment.currentState == CalculatorFragment.State.ERROR);
    }
}
