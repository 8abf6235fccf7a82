/*
 * Recomputes the ellipsoid volume on the volume screen whenever a watched field changes. It
 * rereads all three radii and writes one result, or a blank if any radius fails to parse.
 */
package com.quick.math.fragments.screens.geometry;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class EllipsoidVolumeWatcher extends EditTextWatcher {
    final VolumeCalculator fragment;

    EllipsoidVolumeWatcher(VolumeCalculator fragment, EditText field) {
        super(field);
        this.fragment = fragment;
    }

    @Override
    public void onInputChanged(EditText editText) {

        Double volume;

        try {
            Double radiusX = fragment.getNumberFormatter().parseEditText(fragment.ellipsoidRadiusXField);
            Double radiusY = fragment.getNumberFormatter().parseEditText(fragment.ellipsoidRadiusYField);
            Double radiusZ = fragment.getNumberFormatter().parseEditText(fragment.ellipsoidRadiusZField);

            // Volume is 4/3·π·x·y·z: radii 1, 2 and 3 give 8π ≈ 25.13.
            volume = 4 * Math.PI * radiusX * radiusY * radiusZ / 3;

            fragment.resultField.setText(fragment.getNumberFormatter().format(volume));
        } catch (Exception ex) {
            fragment.resultField.setText("");
        }

    }
}
