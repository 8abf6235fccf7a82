/*
 * Recomputes the volume of the slice of a sphere between two parallel circles of radii R and r, a
 * height h apart, from three VolumeCalculator fields whenever the watched field changes. The
 * result is formatted into the shared result field, which is blanked instead when any parse or the
 * format throws.
 */
package com.quick.math.fragments.screens.geometry;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class SphericalSegmentVolumeWatcher extends EditTextWatcher {
    final VolumeCalculator fragment;

    SphericalSegmentVolumeWatcher(VolumeCalculator fragment, EditText field) {
        super(field);
        this.fragment = fragment;
    }

    @Override
    public void onInputChanged(EditText editText) {

        Double volume;

        try {
            Double largeRadius = fragment.getNumberFormatter().parseEditText(fragment.sphericalFrustumRadiusRField);
            Double smallRadius = fragment.getNumberFormatter().parseEditText(fragment.sphericalFrustumRadiusrField);
            Double height = fragment.getNumberFormatter().parseEditText(fragment.sphericalFrustumHeightField);

            // R 3, r 2, height 1: π × 1 × (12 + 27 + 1) / 6 ≈ 20.94.
            volume = Math.PI * height * (3 * smallRadius * smallRadius + 3 * largeRadius * largeRadius + height * height) / 6;

            fragment.resultField.setText(fragment.getNumberFormatter().format(volume));
        } catch (Exception ex) {
            fragment.resultField.setText("");
        }

    }
}
