/*
 * Forwards every change of the watched field to the owning RightTriangleSolver's solve(); the
 * EditText passed to onInputChanged is not used.
 */
package com.quick.math.fragments.screens.geometry;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class RightTriangleWatcher extends EditTextWatcher {
    final RightTriangleSolver fragment;

    RightTriangleWatcher(RightTriangleSolver fragment, EditText field) {
        super(field);
        this.fragment = fragment;
    }

    @Override
    public void onInputChanged(EditText editText) {
        fragment.solve();
    }
}
