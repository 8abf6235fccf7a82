/*
 * Empties the formula field once an animation finishes, by clearing the fragment's formula
 * editable in place rather than setting new text.
 */
package com.quick.math.calculator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ClearTextListener extends AnimatorListenerAdapter {
    final CalculatorFragment fragment;

    ClearTextListener(CalculatorFragment calculatorFragment) {
        this.fragment = calculatorFragment;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.fragment.formulaView.getEditableText().clear();
    }
}
