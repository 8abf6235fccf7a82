/*
 * When an animation ends, removes the given view from the overlay it was added to and clears the
 * fragment's current animator, so no finished animator stays recorded.
 */
package com.quick.math.calculator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroupOverlay;

class OverlayRemoveListener extends AnimatorListenerAdapter {
    final CalculatorFragment fragment;
    final ViewGroupOverlay overlay;
    final View view;

    OverlayRemoveListener(CalculatorFragment calculatorFragment, ViewGroupOverlay viewGroupOverlay, View view) {
        this.fragment = calculatorFragment;
        this.overlay = viewGroupOverlay;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.overlay.remove(this.view);
        this.fragment.currentAnimator = null;
    }
}
