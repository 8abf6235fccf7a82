package com.quick.math.fragments.screens.geometry;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class SphericalSegmentVolumeWatcher extends EditTextWatcher {
    final VolumeCalculator fragment;

    SphericalSegmentVolumeWatcher(VolumeCalculator fragment, EditText root) {
        super(root);
        this.fragment = fragment;
    }

    /**
     * Computes πh(3R² + 3r² + h²)/6 from both radii and the height. R 3, r 2 and h 1 give 40π/6 ≈
     * 20.94. Any exception blanks the result.
     */
    @Override
    public void onInputChanged(EditText editText) {

        Double volume;

        try {
            Double r1 = fragment.getNumberFormatter().parseEditText(fragment.sphericalFrustumRadiusRField);
            Double r2 = fragment.getNumberFormatter().parseEditText(fragment.sphericalFrustumRadiusrField);
            Double height = fragment.getNumberFormatter().parseEditText(fragment.sphericalFrustumHeightField);

            volume = Math.PI * height * (3 * r2 * r2 + 3 * r1 * r1 + height * height) / 6;

            fragment.resultField.setText(fragment.getNumberFormatter().format(volume));
        } catch (Exception ex) {
            fragment.resultField.setText("");
        }

    }
}
