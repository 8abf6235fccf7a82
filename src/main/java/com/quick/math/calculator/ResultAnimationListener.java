/*
 * Runs the handoff of a computed result. At the start, the result line shows the answer. At the
 * end, the result view's colour, scale and offsets and the formula view's offset are reset, the
 * answer moves into the formula field, and the fragment switches to RESULT with no current
 * animator.
 */
package com.quick.math.calculator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ResultAnimationListener extends AnimatorListenerAdapter {
    final int colorValue;
    final CalculatorFragment fragment;
    final String text;

    ResultAnimationListener(CalculatorFragment calculatorFragment, String text, int colorValue) {
        this.fragment = calculatorFragment;
        this.text = text;
        this.colorValue = colorValue;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.fragment.resultView.setTextColor(this.colorValue);
        this.fragment.resultView.setScaleX(1.0f);
        this.fragment.resultView.setScaleY(1.0f);
        this.fragment.resultView.setTranslationX(0.0f);
        this.fragment.resultView.setTranslationY(0.0f);
        this.fragment.formulaView.setTranslationY(0.0f);
        // The result moves into the formula field, leaving the result line empty, before the
        // state becomes RESULT.
        this.fragment.formulaView.setText(this.text);
        this.fragment.resultView.setText("");
        this.fragment.setState(CalculatorFragment.State.RESULT);
        this.fragment.currentAnimator = null;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Setting the text at the start keeps the answer on the result line for the whole
        // animation, until onAnimationEnd moves it and clears the line.
        this.fragment.resultView.setText(this.text);
    }
}
