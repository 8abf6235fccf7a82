/*
 * Handles a change of the quantity the speed screen computes: it blanks each input field that is
 * not on screen, then calls updatePanels. The clearing runs first, so isShown reflects the layout
 * of the previous choice.
 */
package com.quick.math.fragments.screens.engineering;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

class SpeedCalcTypeListener implements AdapterView.OnItemSelectedListener {

    final SpeedDistanceTimeCalculator fragment;

    SpeedCalcTypeListener(SpeedDistanceTimeCalculator fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

        // Clear the unused input
        for (EditText et : fragment.getInputFields()) {
            if (!et.isShown()) {
                et.setText("");
            }
        }

        // Update panel visibility
        fragment.updatePanels();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
