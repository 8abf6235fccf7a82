/*
 * Forwards every text change in a watched BodyMassIndex input to that fragment's calculate(),
 * ignoring which EditText changed, so one instance can serve both fields.
 */
package com.quick.math.fragments.screens.health;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class BodyMassIndexWatcher extends EditTextWatcher {
    final BodyMassIndex fragment;

    BodyMassIndexWatcher(BodyMassIndex fragment, EditText editText) {
        super(editText);
        this.fragment = fragment;
    }

    @Override
    public void onInputChanged(EditText editText) {
        fragment.calculate();
    }
}
