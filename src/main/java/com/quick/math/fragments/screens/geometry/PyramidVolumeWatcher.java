/*
 * Recomputes a square pyramid's volume from the owning VolumeCalculator's side and height fields
 * whenever the watched field changes. It writes the formatted value to the shared result field, or
 * blanks that field if parsing or formatting throws.
 */
package com.quick.math.fragments.screens.geometry;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class PyramidVolumeWatcher extends EditTextWatcher {
    final VolumeCalculator fragment;

    PyramidVolumeWatcher(VolumeCalculator fragment, EditText field) {
        super(field);
        this.fragment = fragment;
    }

    @Override
    public void onInputChanged(EditText editText) {

        Double volume;

        try {
            Double side = fragment.getNumberFormatter().parseEditText(fragment.squarePyramidSideField);
            Double height = fragment.getNumberFormatter().parseEditText(fragment.squarePyramidHeightField);

            // One third of base area times height, so side 3 and height 4 give 4 × 9 / 3 = 12.
            volume = height * (side * side) / 3;

            fragment.resultField.setText(fragment.getNumberFormatter().format(volume));
        } catch (Exception ex) {
            fragment.resultField.setText("");
        }

    }
}
