/*
 * Reacts to a shape being picked in the VolumeCalculator spinner by saving the position to
 * settings, updating which inputs are visible and clearing the inputs left hidden.
 */
package com.quick.math.fragments.screens.geometry;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

class VolumeShapeSelectionListener implements AdapterView.OnItemSelectedListener {

    final VolumeCalculator fragment;

    VolumeShapeSelectionListener(VolumeCalculator fragment) {
        this.fragment = fragment;
    }

    public void onItemSelected(AdapterView parent, View view, int position, long id) {

        fragment.getSettings().setVolumeCalculatorPosition(fragment.shapeSpinner.getSelectedItemPosition());
        // Visibility must change first so that isShown() below reflects the new shape and clears
        // the fields of the shape just left.
        fragment.updateShapeVisibility();

        for (EditText editText : fragment.getInputFields()) {
            if (!editText.isShown()) {
                editText.setText("");
            }
        }

    }

    public void onNothingSelected(AdapterView parent) {

    }
}
