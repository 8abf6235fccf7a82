/*
 * Recomputes a cube's volume whenever its watched field changes, reading the side length from the
 * owning VolumeCalculator and writing the formatted cube of it to that fragment's result field.
 */
package com.quick.math.fragments.screens.geometry;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class CubeVolumeWatcher extends EditTextWatcher {
    final VolumeCalculator fragment;

    CubeVolumeWatcher(VolumeCalculator fragment, EditText field) {
        super(field);
        this.fragment = fragment;
    }

    @Override
    public void onInputChanged(EditText editText) {

        Double volume;

        try {
            Double cubeSide = fragment.getNumberFormatter().parseEditText(fragment.cubeSideField);

            // Side 2.5 gives 15.625.
            volume = Math.pow(cubeSide, 3);

            fragment.resultField.setText(fragment.getNumberFormatter().format(volume));
        } catch (Exception ex) {
            // Any exception while parsing the side or formatting the volume blanks the result
            // rather than leaving the previous value.
            fragment.resultField.setText("");
        }

    }
}
