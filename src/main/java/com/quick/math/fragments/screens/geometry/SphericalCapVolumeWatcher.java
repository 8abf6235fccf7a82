/*
 * Recomputes a spherical cap's volume from the owning VolumeCalculator's radius and height fields
 * whenever the watched field changes. It writes the formatted value to the shared result field, or
 * blanks that field if parsing or formatting throws.
 */
package com.quick.math.fragments.screens.geometry;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class SphericalCapVolumeWatcher extends EditTextWatcher {
    final VolumeCalculator fragment;

    SphericalCapVolumeWatcher(VolumeCalculator fragment, EditText field) {
        super(field);
        this.fragment = fragment;
    }

    @Override
    public void onInputChanged(EditText editText) {

        Double volume;

        try {
            Double radius = fragment.getNumberFormatter().parseEditText(fragment.sphericalCapRadiusField);
            Double height = fragment.getNumberFormatter().parseEditText(fragment.sphericalCapHeightField);

            // Radius 3, height 2: π × 2 × (27 + 4) / 6 ≈ 32.46.
            volume = Math.PI * height * (3 * radius * radius + height * height) / 6;

            fragment.resultField.setText(fragment.getNumberFormatter().format(volume));
        } catch (Exception ex) {
            fragment.resultField.setText("");
        }

    }
}
