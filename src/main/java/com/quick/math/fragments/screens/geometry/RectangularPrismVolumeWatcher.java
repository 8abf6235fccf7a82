/*
 * Recomputes a rectangular prism's volume from the owning VolumeCalculator's length, width and
 * height fields whenever the watched field changes. The product is formatted into the shared
 * result field; if parsing any of the three inputs or formatting the product throws, the field is
 * blanked instead.
 */
package com.quick.math.fragments.screens.geometry;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class RectangularPrismVolumeWatcher extends EditTextWatcher {
    final VolumeCalculator fragment;

    RectangularPrismVolumeWatcher(VolumeCalculator fragment, EditText field) {
        super(field);
        this.fragment = fragment;
    }

    @Override
    public void onInputChanged(EditText editText) {

        Double volume;

        try {
            Double length = fragment.getNumberFormatter().parseEditText(fragment.rectPrismLengthField);
            Double width = fragment.getNumberFormatter().parseEditText(fragment.rectPrismWidthField);
            Double height = fragment.getNumberFormatter().parseEditText(fragment.rectPrismHeightField);

            // Length 2, width 3 and height 4 give 24.
            volume = length * width * height;

            fragment.resultField.setText(fragment.getNumberFormatter().format(volume));
        } catch (Exception ex) {
            fragment.resultField.setText("");
        }

    }
}
