package com.quick.math.fragments.screens.geometry;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class ConicalVolumeWatcher extends EditTextWatcher {
    final VolumeCalculator fragment;

    ConicalVolumeWatcher(VolumeCalculator fragment, EditText root) {
        super(root);
        this.fragment = fragment;
    }

    @Override
    public void onInputChanged(EditText editText) {

        Double volume;

        try {
            Double radiusX = fragment.getNumberFormatter().parseEditText(fragment.ellipsoidRadiusXField);
            Double radiusY = fragment.getNumberFormatter().parseEditText(fragment.ellipsoidRadiusYField);
            Double radiusZ = fragment.getNumberFormatter().parseEditText(fragment.ellipsoidRadiusZField);

            volume = 4 * Math.PI * radiusX * radiusY * radiusZ / 3;

            fragment.resultField.setText(fragment.getNumberFormatter().format(volume));
        } catch (Exception ex) {
            fragment.resultField.setText("");
        }

    }
}
