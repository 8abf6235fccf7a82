/*
 * Calls calculate on the Combinatorics screen each time a spinner item is selected, the same call
 * its input watchers make; losing the selection does nothing and keeps the last output.
 */
package com.quick.math.fragments.screens.algebra;

import android.view.View;
import android.widget.AdapterView;

class CombinatoricsSpinnerListener implements AdapterView.OnItemSelectedListener {
    final Combinatorics combinatorics;

    CombinatoricsSpinnerListener(Combinatorics combinatorics) {
        this.combinatorics = combinatorics;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        combinatorics.calculate();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
