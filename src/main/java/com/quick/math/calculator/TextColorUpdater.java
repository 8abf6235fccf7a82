/*
 * On each frame of a ValueAnimator, applies the animated value, an Integer colour, as the result
 * view's text colour.
 */
package com.quick.math.calculator;

import android.animation.ValueAnimator;

class TextColorUpdater implements ValueAnimator.AnimatorUpdateListener {
    final CalculatorFragment fragment;

    TextColorUpdater(CalculatorFragment calculatorFragment) {
        this.fragment = calculatorFragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.fragment.resultView.setTextColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
    }
}
