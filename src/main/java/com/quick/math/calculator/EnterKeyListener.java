package com.quick.math.calculator;

import android.view.KeyEvent;
import android.view.View;

/**
 * Lets hardware Enter keys act like the equals button.
 */
class EnterKeyListener implements View.OnKeyListener {
    final CalculatorFragment fragment;

    EnterKeyListener(CalculatorFragment calculatorFragment) {
        this.fragment = calculatorFragment;
    }

    @Override // android.view.View.OnKeyListener
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        switch (i) {
            // KEYCODE_ENTER and KEYCODE_NUMPAD_ENTER
            case 66:
            case 160:
                // evaluate on ACTION_UP
                if (keyEvent.getAction() == 1) {
                    // currentButton is set first so onEquals sees the same state as a tap on
                    // equals.
                    this.fragment.currentButton = this.fragment.equalsButton;
                    this.fragment.onEquals();
                }
                // Returns true on both down and up, so the Enter key is consumed and not passed on
                // to the view.
                return true;
            default:
                return false;
        }
    }
}
