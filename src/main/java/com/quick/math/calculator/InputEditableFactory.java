package com.quick.math.calculator;

import android.text.Editable;

/**
 * Builds the formula field's Editables with the fragment's tokenizer and current state.
 */
class InputEditableFactory extends Editable.Factory {
    final CalculatorFragment fragment;

    InputEditableFactory(CalculatorFragment calculatorFragment) {
        this.fragment = calculatorFragment;
    }

    @Override // android.text.Editable.Factory
    public Editable newEditable(CharSequence charSequence) {
        // The flag is true only in INPUT or ERROR state. It is read each time an Editable is
        // created.
        return new CalculatorEditable(charSequence, this.fragment.tokenizer, this.fragment.currentState == CalculatorFragment.State.INPUT || this.fragment.currentState == CalculatorFragment.State.ERROR);
    }
}
