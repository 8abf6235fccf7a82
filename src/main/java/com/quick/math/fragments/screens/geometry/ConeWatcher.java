/*
 * Computes a cone's volume from the radius and height fields of the volume fragment each time
 * either field changes, and writes it to the fragment's single result field. One instance serves
 * both fields, because it reads both values from the fragment rather than from the field that was
 * edited.
 */
package com.quick.math.fragments.screens.geometry;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class ConeWatcher extends EditTextWatcher {

    // geometry/volume fragment
    final VolumeCalculator volumeCalculator;

    // constructor
    ConeWatcher(final VolumeCalculator calc, final EditText field) {
        // call superclass constructor
        super(field);

        // store reference
        volumeCalculator = calc;
    }

    // input changed
    @Override
    public void onInputChanged(final EditText editText) {
        // The volume is πr²h/3, so radius 3 and height 4 give 12π ≈ 37.70; any exception from
        // parsing, unboxing or formatting clears the result.
        try {
            // read radius & height
            final Double radius = volumeCalculator.getNumberFormatter().parseEditText(volumeCalculator.coneRadiusField);
            final Double height = volumeCalculator.getNumberFormatter().parseEditText(volumeCalculator.coneHeightField);

            // volume
            final Double volume = ((Math.PI * radius * radius) * height) / 3;

            // output
            volumeCalculator.resultField.setText(volumeCalculator.getNumberFormatter().format(volume));
        } catch(final Exception ex) {
            // clear fields
            volumeCalculator .resultField.setText("");
        }
    }
}
