/*
 * Reacts to a new unit choice on the speed, distance and time screen. It recalculates from the
 * current inputs, then blanks every input whose panel is not on screen, so text typed into a
 * hidden panel is not kept.
 */
package com.quick.math.fragments.screens.engineering;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

class SpeedUnitListener implements AdapterView.OnItemSelectedListener {

    final SpeedDistanceTimeCalculator fragment;

    SpeedUnitListener(SpeedDistanceTimeCalculator fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

        // The array order must match getInputFields, because index i clears the i-th input.
        // recalculate runs first, so it still reads hidden inputs' text.
        LinearLayout[] layouts = { fragment.speedPanel, fragment.distancePanel, fragment.timePanel };

        // Recalculate
        fragment.recalculate();

        // Clear the unused input
        for (int i = 0; i < layouts.length; i++) {
            // isShown is false when the panel or any of its ancestors is not visible.
            if (!layouts[i].isShown()) {
                fragment.getInputFields()[i].setText("");
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
