/*
 * Routes Enter and numpad Enter to evaluation: on key release it makes the equals button the
 * current button, then calls the fragment's equals handler.
 */
package com.quick.math.calculator;

import android.view.KeyEvent;
import android.view.View;

class EnterKeyListener implements View.OnKeyListener {
    final CalculatorFragment fragment;

    EnterKeyListener(CalculatorFragment calculatorFragment) {
        this.fragment = calculatorFragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
                if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    this.fragment.currentButton = this.fragment.equalsButton;
                    this.fragment.onEquals();
                }
                // Both key down and key up return true, so either Enter key is consumed; every
                // other key returns false and passes on.
                return true;
            default:
                return false;
        }
    }
}
