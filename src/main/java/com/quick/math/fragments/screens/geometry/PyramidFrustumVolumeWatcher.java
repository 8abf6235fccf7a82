/*
 * Recomputes a square frustum's volume when its watched field changes, reading base side, top side
 * and height from the owning VolumeCalculator and writing the formatted volume to its result
 * field. The EditText passed to onInputChanged is not used; all three inputs are reread each time.
 */
package com.quick.math.fragments.screens.geometry;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class PyramidFrustumVolumeWatcher extends EditTextWatcher {
    final VolumeCalculator fragment;

    PyramidFrustumVolumeWatcher(VolumeCalculator fragment, EditText field) {
        super(field);
        this.fragment = fragment;
    }

    @Override
    public void onInputChanged(EditText editText) {

        Double volume;

        try {
            Double baseside = fragment.getNumberFormatter().parseEditText(fragment.frustumBaseSideField);
            Double topside = fragment.getNumberFormatter().parseEditText(fragment.frustumTopSideField);
            Double height = fragment.getNumberFormatter().parseEditText(fragment.frustumHeightField);

            // Base 3, top 1, height 6: 6 × (9 + 3 + 1) / 3 = 26.
            volume = height * (baseside * baseside + baseside * topside + topside * topside) / 3;

            fragment.resultField.setText(fragment.getNumberFormatter().format(volume));
        } catch (Exception ex) {
            fragment.resultField.setText("");
        }

    }
}
