/*
 * Recomputes a sphere's volume from the radius field of the volume fragment on each edit, writes
 * it to the fragment's result field, and clears the field when any step throws.
 */
package com.quick.math.fragments.screens.geometry;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class SphereWatcher extends EditTextWatcher {

    // geometry/volume fragment
    final VolumeCalculator volumeCalculator;

    // constructor
    SphereWatcher(final VolumeCalculator calc, final EditText field) {
        // call superclass constructor
        super(field);

        // store reference
        volumeCalculator = calc;
    }

    // input changed
    @Override
    public void onInputChanged(final EditText editText) {
        // Surface area 4πr² times r/3 equals 4πr³/3; radius 3 gives area 36π and volume 36π ≈
        // 113.10.
        try {
            // read radius
            final Double radius = volumeCalculator.getNumberFormatter().parseEditText(volumeCalculator.sphereRadiusField);

            // area
            final Double area = 4 * Math.PI * radius * radius;

            // volume
            final Double volume = (area * radius) / 3;

            // output
            volumeCalculator.resultField.setText(volumeCalculator.getNumberFormatter().format(volume));
        } catch(final Exception ex) {
            // clear fields
            volumeCalculator.resultField.setText("");
        }
    }
}
