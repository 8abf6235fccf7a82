/*
 * Routes every text change reported by the base watcher to CostOfSmoking.recalculate, whichever
 * field changed, since the whole result is rebuilt from all inputs.
 */
package com.quick.math.fragments.screens.finance;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class CostOfSmokingWatcher extends EditTextWatcher {

    final CostOfSmoking screen;

    CostOfSmokingWatcher(CostOfSmoking screen, EditText input) {
        super(input);
        this.screen = screen;
    }

    @Override
    public void onInputChanged(EditText input) {
        screen.recalculate();
    }
}
