/*
 * Solves a circle from one known measure. A spinner picks whether the single input is the radius,
 * diameter, area or perimeter, and the three output fields show the other three. onCreateView
 * binds the views, attaches a CircleInputWatcher to the input and a CircleSolverSelectionListener
 * to the spinner, then fills the spinner. updateLabels and calculate both branch on the spinner
 * position 0 to 3, so the spinner item order, the label texts and the output order have to stay in
 * step.
 */
package com.quick.math.fragments.screens.geometry;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.quick.math.R;
import com.quick.math.fragments.base.ScreenFragment;
import com.quick.math.catalog.CalculatorScreen;

import java.util.LinkedList;
import java.util.List;

public class CircleSolver extends ScreenFragment {

    /**
     * The one value the user types; what it means depends on the spinner mode.
     */
    private EditText input;

    /**
     * The three outputs are filled in mode order: the measure each shows is set by calculate and
     * named by updateLabels.
     */
    private EditText firstOutput;

    private EditText secondOutput;

    private EditText thirdOutput;

    private TextView firstLabel;

    private TextView secondLabel;

    private TextView thirdLabel;

    private Spinner modeSpinner;

    private TextWatcher inputWatcher;

    @Override
    public CalculatorScreen getCalculatorType() {
        return CalculatorScreen.CIRCLE_SOLVER;
    }

    @Override
    public EditText[] getInputFields() {
        // A single input, whatever the mode.
        return new EditText[]{
                input
        };
    }

    @Override
    public EditText[] getOutputFields() {
        // Always three outputs, in the order calculate fills them.
        return new EditText[]{
                firstOutput,
                secondOutput,
                thirdOutput
        };
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.screen_geometry_circle_solver, container, false);

        input = (EditText) rootView.findViewById(R.id.circleInput);
        firstOutput = (EditText) rootView.findViewById(R.id.output1);
        secondOutput = (EditText) rootView.findViewById(R.id.output2);
        thirdOutput = (EditText) rootView.findViewById(R.id.output3);

        firstLabel = (TextView) rootView.findViewById(R.id.label1);
        secondLabel = (TextView) rootView.findViewById(R.id.label2);
        thirdLabel = (TextView) rootView.findViewById(R.id.label3);

        modeSpinner = (Spinner) rootView.findViewById(R.id.circleSpinner);
        // The watcher is given this fragment and a null EditText; it is registered on the input on
        // the next line.
        inputWatcher = new CircleInputWatcher(this, null);
        input.addTextChangedListener(inputWatcher);

        modeSpinner.setOnItemSelectedListener(new CircleSolverSelectionListener(this));

        // Insertion order fixes the spinner positions: 0 radius, 1 diameter, 2 area, 3 perimeter.
        // These match the mode checks in updateLabels and calculate.
        final List<String> items = new LinkedList<>();

        items.add(getString(R.string.radius));
        items.add(getString(R.string.diameter));
        items.add(getString(R.string.area));
        items.add(getString(R.string.perimeter));

        final ArrayAdapter<String> modeAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, items);

        modeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        modeSpinner.setAdapter(modeAdapter);

        return rootView;
    }

    /**
     * Renames the three output labels and swaps their icons to the measures the current mode
     * derives, so each label matches the value calculate writes beside it. The four if blocks are
     * independent. A position outside 0 to 3, such as -1 when nothing is selected, leaves every
     * label and icon as it was. Package-private, so classes in this package can reach it.
     */
    final void updateLabels() {

        final int mode = modeSpinner.getSelectedItemPosition();

        // All four names are loaded up front; each mode uses the three that are not the input.
        final String radiusText = getResources().getString(R.string.radius);
        final String diameterText = getResources().getString(R.string.diameter);
        final String areaText = getResources().getString(R.string.area);
        final String perimeterText = getResources().getString(R.string.perimeter);

        if (mode == 0) { // calculate from radius

            // The input field's left icon shows which measure is being typed.
            input.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_circle_radius, 0, 0, 0);

            firstLabel.setText(diameterText);
            firstLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_circle_diameter, 0, 0, 0);

            secondLabel.setText(areaText);
            secondLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_circle, 0, 0, 0);

            thirdLabel.setText(perimeterText);
            thirdLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_circle_perimeter, 0, 0, 0);
        }

        if (mode == 1) { // calculate from diameter

            input.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_circle_diameter, 0, 0, 0);

            firstLabel.setText(radiusText);
            firstLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_circle_radius, 0, 0, 0);

            secondLabel.setText(areaText);
            secondLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_circle, 0, 0, 0);

            thirdLabel.setText(perimeterText);
            thirdLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_circle_perimeter, 0, 0, 0);
        }

        if (mode == 2) { // calculate from area

            input.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_circle, 0, 0, 0);

            firstLabel.setText(radiusText);
            firstLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_circle_radius, 0, 0, 0);

            secondLabel.setText(diameterText);
            secondLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_circle_diameter, 0, 0, 0);

            thirdLabel.setText(perimeterText);
            thirdLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_circle_perimeter, 0, 0, 0);
        }

        if (mode == 3) { // calculate from perimeter

            input.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_circle_perimeter, 0, 0, 0);

            firstLabel.setText(radiusText);
            firstLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_circle_radius, 0, 0, 0);

            secondLabel.setText(diameterText);
            secondLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_circle_diameter, 0, 0, 0);

            thirdLabel.setText(areaText);
            thirdLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_circle, 0, 0, 0);
        }
    }

    /**
     * Parses the input, derives the radius first where needed, then fills the three outputs in the
     * same order updateLabels names them. A position outside 0 to 3 matches no branch and leaves
     * the outputs untouched.
     */
    final void calculate() {

        int mode = modeSpinner.getSelectedItemPosition();

        try {

            if (mode == 0) {

                // Example: radius 2 gives diameter 4, area 4π ≈ 12.566 and perimeter 4π ≈ 12.566.
                final Double radius = getNumberFormatter().parseEditText(input);
                // If parseEditText returns null, the unboxing in this arithmetic throws
                // NullPointerException, which the catch below handles.
                final Double diameter = radius * 2;
                final Double area = Math.PI * Math.pow(radius, 2);
                final Double perimeter = 2 * Math.PI * radius;

                firstOutput.setText(getNumberFormatter().format(diameter));
                secondOutput.setText(getNumberFormatter().format(area));
                thirdOutput.setText(getNumberFormatter().format(perimeter));
            } else if (mode == 1) {
                final Double diameter = getNumberFormatter().parseEditText(input);
                // Example: diameter 10 gives radius 5, area 25π ≈ 78.54 and perimeter 10π ≈ 31.42.
                final Double radius = diameter / 2;
                final Double area = Math.PI * Math.pow(radius, 2);
                final Double perimeter = 2 * Math.PI * radius;

                firstOutput.setText(getNumberFormatter().format(radius));
                secondOutput.setText(getNumberFormatter().format(area));
                thirdOutput.setText(getNumberFormatter().format(perimeter));
            } else if (mode == 2) {
                final Double area = getNumberFormatter().parseEditText(input);
                // Inverts A = πr²: area π gives radius 1, diameter 2 and perimeter 2π ≈ 6.283.
                final Double radius = Math.sqrt(area / Math.PI);
                final Double diameter = 2 * radius;
                final Double perimeter = 2 * Math.PI * radius;

                firstOutput.setText(getNumberFormatter().format(radius));
                secondOutput.setText(getNumberFormatter().format(diameter));
                thirdOutput.setText(getNumberFormatter().format(perimeter));
            } else if (mode == 3) {
                final Double perimeter = getNumberFormatter().parseEditText(input);
                // Inverts P = 2πr: perimeter 10 gives radius ≈ 1.5915, diameter ≈ 3.1831 and area
                // ≈ 7.9577.
                final Double radius = perimeter / (2 * Math.PI);
                final Double diameter = 2 * radius;
                final Double area = Math.PI * Math.pow(radius, 2);

                firstOutput.setText(getNumberFormatter().format(radius));
                secondOutput.setText(getNumberFormatter().format(diameter));
                thirdOutput.setText(getNumberFormatter().format(area));
            }

        } catch (Exception ex) {
            // Any exception thrown while parsing or formatting blanks all three outputs, so values
            // from an earlier input are not left showing.
            firstOutput.setText("");
            secondOutput.setText("");
            thirdOutput.setText("");
        }
    }

}
