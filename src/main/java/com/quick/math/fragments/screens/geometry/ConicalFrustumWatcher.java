package com.quick.math.fragments.screens.geometry;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class ConicalFrustumWatcher extends EditTextWatcher {

    // geometry/volume fragment
    final VolumeCalculator volumeCalculator;

    // constructor
    ConicalFrustumWatcher(final VolumeCalculator calc, final EditText field) {
        // call superclass constructor
        super(field);

        // store reference
        volumeCalculator = calc;
    }

    // input changed
    @Override
    public void onInputChanged(final EditText editText) {
        try {
            // read radius & height
            final Double smallRadius = volumeCalculator.getNumberFormatter().parseEditText(volumeCalculator.conicalFrustumRadiusrField);
            final Double largeRadius = volumeCalculator.getNumberFormatter().parseEditText(volumeCalculator.conicalFrustumRadiusRField);
            // π is folded into height here, so the next line computes (R² + Rr + r²)·πh/3.
            // Example: R = 2, r = 1, h = 3 give 7π ≈ 21.99.
            final Double height = Math.PI * volumeCalculator.getNumberFormatter().parseEditText(volumeCalculator.conicalFrustumHeightField);

            // volume
            final Double volume = (((smallRadius * smallRadius) + (smallRadius * largeRadius) + (largeRadius * largeRadius)) * height) / 3;

            // output
            volumeCalculator.resultField.setText(volumeCalculator.getNumberFormatter().format(volume));
        } catch(final Exception ex) {
            // clear fields
            volumeCalculator.resultField.setText("");
        }
    }
}
