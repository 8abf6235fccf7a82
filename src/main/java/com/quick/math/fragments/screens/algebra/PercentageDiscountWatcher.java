/*
 * Relays any edit in the discount inputs it is attached to into calculateDiscount, which refreshes
 * both the final price and the discount amount.
 */
package com.quick.math.fragments.screens.algebra;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class PercentageDiscountWatcher extends EditTextWatcher {
    final PercentageCalculator calculator;

    PercentageDiscountWatcher(PercentageCalculator calculator, EditText editText) {
        super(editText);

        this.calculator = calculator;
    }

    @Override
    public void onInputChanged(EditText text) {
        calculator.calculateDiscount();
    }
}
