/*
 * Finishes an error animation: at its end the fragment enters the ERROR state and the result line
 * shows the message whose string resource id was given.
 */
package com.quick.math.calculator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ErrorAnimationListener extends AnimatorListenerAdapter {
    final CalculatorFragment fragment;
    final int messageId;

    ErrorAnimationListener(CalculatorFragment calculatorFragment, int messageId) {
        this.fragment = calculatorFragment;
        this.messageId = messageId;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.fragment.setState(CalculatorFragment.State.ERROR);
        this.fragment.resultView.setText(this.messageId);
    }
}
