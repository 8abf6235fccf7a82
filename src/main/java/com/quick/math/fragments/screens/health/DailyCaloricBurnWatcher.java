/*
 * Forwards every text change in a watched DailyCaloricBurn input to that fragment's calculate();
 * the changed EditText is ignored, so one instance serves all three fields.
 */
package com.quick.math.fragments.screens.health;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class DailyCaloricBurnWatcher extends EditTextWatcher {
    final DailyCaloricBurn fragment;

    DailyCaloricBurnWatcher(DailyCaloricBurn fragment, EditText editText) {
        super(editText);
        this.fragment = fragment;
    }

    @Override
    public void onInputChanged(EditText editText) {
        fragment.calculate();
    }
}
