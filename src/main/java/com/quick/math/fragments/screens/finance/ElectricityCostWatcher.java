/*
 * Routes every text change reported by the base watcher to ElectricityCost.recalculate, whichever
 * field changed, since the result is rebuilt from all inputs.
 */
package com.quick.math.fragments.screens.finance;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class ElectricityCostWatcher extends EditTextWatcher {

    final ElectricityCost screen;

    ElectricityCostWatcher(ElectricityCost screen, EditText input) {
        super(input);
        this.screen = screen;
    }

    @Override
    public void onInputChanged(EditText input) {
        screen.recalculate();
    }
}
