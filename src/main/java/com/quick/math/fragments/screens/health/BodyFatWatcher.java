/*
 * Forwards every text change in a watched BodyFatPercentage input to that fragment's calculate();
 * the EditText passed in is not used, so one instance can serve all three fields.
 */
package com.quick.math.fragments.screens.health;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class BodyFatWatcher extends EditTextWatcher {
    final BodyFatPercentage fragment;

    BodyFatWatcher(BodyFatPercentage fragment, EditText editText) {
        super(editText);
        this.fragment = fragment;
    }

    @Override
    public void onInputChanged(EditText editText) {
        fragment.calculate();
    }
}
