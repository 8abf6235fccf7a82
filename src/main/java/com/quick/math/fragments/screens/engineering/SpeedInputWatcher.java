/*
 * Recomputes the speed, distance and time screen on each reported change. The fragment builds one
 * instance with a null input and shares it across its three text fields.
 */
package com.quick.math.fragments.screens.engineering;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class SpeedInputWatcher extends EditTextWatcher {

    final SpeedDistanceTimeCalculator fragment;

    SpeedInputWatcher(SpeedDistanceTimeCalculator fragment, EditText input) {
        super(input);
        this.fragment = fragment;
    }

    @Override
    public void onInputChanged(EditText ignored) {
        fragment.recalculate();
    }
}
