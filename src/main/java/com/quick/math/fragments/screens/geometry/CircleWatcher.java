/*
 * Recomputes a circle's area and perimeter whenever the radius field of the perimeter & area
 * fragment changes, and writes both to that fragment's shared output fields.
 */
package com.quick.math.fragments.screens.geometry;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class CircleWatcher extends EditTextWatcher {
    final PerimeterAreaCalculator fragment;

    CircleWatcher(PerimeterAreaCalculator fragment, EditText field) {
        super(field);
        this.fragment = fragment;
    }

    @Override
    public void onInputChanged(EditText editText) {

        Double area;
        Double perimeter;

        try {
            Double radius = fragment.getNumberFormatter().parseEditText(fragment.circleRadius);

            // Radius 1 gives area π ≈ 3.14 and perimeter 2π ≈ 6.28.
            area = Math.PI * radius * radius;
            perimeter = 2 * Math.PI * radius;

            fragment.areaOutput.setText(fragment.getNumberFormatter().format(area));
            fragment.perimeterOutput.setText(fragment.getNumberFormatter().format(perimeter));
        } catch (Exception ex) {
            // A failure after the area was written still leaves both outputs empty.
            fragment.areaOutput.setText("");
            fragment.perimeterOutput.setText("");
        }

    }
}
