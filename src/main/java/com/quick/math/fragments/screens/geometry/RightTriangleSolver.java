/*
 * Solves a right triangle from two known quantities picked in two spinners (side x, side y,
 * hypotenuse, angle a, angle b) and fills five output fields with the remaining values plus area
 * and perimeter. bindViews looks up the views and attaches a text watcher and spinner listeners,
 * then populateSpinners fills both spinners from one shared list with positions 0 and 1 selected.
 * solve clamps angle inputs, picks a branch by the ordered pair of spinner positions and hands
 * five values to showResults. updateLabels retitles the five output labels in the same order.
 * Angles are in degrees, and spinner positions 0 to 4 index the same quantities as labelIds and
 * triangleIcons.
 */
package com.quick.math.fragments.screens.geometry;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.quick.math.R;
import com.quick.math.catalog.CalculatorScreen;
import com.quick.math.fragments.base.ScreenFragment;

import java.util.LinkedList;
import java.util.List;

/**
 * Views are held as fields after bindViews, so each method below reads the current spinner
 * positions and input text directly.
 */
public class RightTriangleSolver extends ScreenFragment {
    EditText firstInput, secondInput;
    private EditText firstOutput, secondOutput, thirdOutput, fourthOutput, fifthOutput;
    private TextView firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel;
    Spinner firstSpinner, secondSpinner;
    LinearLayout resultsLayout;
    TextView sameSideError;
    TextView angleError;
    TextView sizeError;

    /**
     * One drawable per quantity, indexed like labelIds: the five spinner positions, then area at 5
     * and perimeter at 6.
     */
    int[] triangleIcons;
    private int[] labelIds;
    /**
     * The five output captions, so labelViews[k] names the k-th value passed to showResults.
     */
    private TextView[] labelViews;

    /**
     * Kept in a field so clampAngleInputs can detach and reattach this same instance around its
     * own setText calls.
     */
    private TextWatcher inputWatcher;
    /**
     * Writes the five values, formatted by the base class formatter, to the outputs in order;
     * callers pass them in the order updateLabels assigns captions: unselected quantities by
     * ascending index, then area and perimeter.
     */
    private void showResults(double first, double second, double third, double fourth, double fifth) {
        firstOutput.setText(getNumberFormatter().format(first));
        secondOutput.setText(getNumberFormatter().format(second));
        thirdOutput.setText(getNumberFormatter().format(third));
        fourthOutput.setText(getNumberFormatter().format(fourth));
        fifthOutput.setText(getNumberFormatter().format(fifth));
    }

    /**
     * Resolves every view from the inflated layout and registers listeners; populateSpinners,
     * updateLabels and solve all dereference these fields, so this runs first.
     */
    private void bindViews(View v) {
        firstInput = (EditText) v.findViewById(R.id.input1);
        secondInput = (EditText) v.findViewById(R.id.input2);
        firstOutput = (EditText) v.findViewById(R.id.output1);
        secondOutput = (EditText) v.findViewById(R.id.output2);
        thirdOutput = (EditText) v.findViewById(R.id.output3);
        fourthOutput = (EditText) v.findViewById(R.id.output4);
        fifthOutput = (EditText) v.findViewById(R.id.output5);
        firstLabel = (TextView) v.findViewById(R.id.label1);
        secondLabel = (TextView) v.findViewById(R.id.label2);
        thirdLabel = (TextView) v.findViewById(R.id.label3);
        fourthLabel = (TextView) v.findViewById(R.id.label4);
        fifthLabel = (TextView) v.findViewById(R.id.label5);
        firstSpinner = (Spinner) v.findViewById(R.id.spinner1);
        secondSpinner = (Spinner) v.findViewById(R.id.spinner2);
        resultsLayout = (LinearLayout) v.findViewById(R.id.results);
        sameSideError = (TextView) v.findViewById(R.id.errorSame);
        angleError = (TextView) v.findViewById(R.id.errorAngle);
        sizeError = (TextView) v.findViewById(R.id.errorSize);
        triangleIcons = new int[] {
		R.drawable.ic_right_triangle_side_x,
		R.drawable.ic_right_triangle_side_y,
		R.drawable.ic_right_triangle_hypotenuse,
		R.drawable.ic_right_triangle_angle_a,
		R.drawable.ic_right_triangle_angle_b, 
		R.drawable.ic_right_triangle_area,
		R.drawable.ic_right_triangle_perimeter};
	// Parallel to triangleIcons; the first five entries match the order of the spinner list built
	// in populateSpinners.
	labelIds = new int[] {
		R.string.side_x,
		R.string.side_y,
		R.string.hypotenuse,
		R.string.angle_a,
		R.string.angle_b,		
                R.string.area,
		R.string.perimeter};
        labelViews = new TextView[] {
		firstLabel,
		secondLabel,
		thirdLabel,
		fourthLabel,
		fifthLabel};
        // One watcher instance serves both inputs, so an edit in either field reaches the same
        // handler.
        inputWatcher = new RightTriangleWatcher(this, null);
        firstInput.addTextChangedListener(inputWatcher);
        secondInput.addTextChangedListener(inputWatcher);
        firstSpinner.setOnItemSelectedListener(new RightTriangleFirstSpinnerListener(this));
        secondSpinner.setOnItemSelectedListener(new RightTriangleSecondSpinnerListener(this));
    }
    
    /**
     * Both spinners share one adapter over the same five quantities, so a position means the same
     * quantity in either spinner and in labelIds.
     */
    private void populateSpinners() {
        List<String> data = new LinkedList<String>();
        data.add(getString(R.string.side_x));
        data.add(getString(R.string.side_y));
        data.add(getString(R.string.hypotenuse));
        data.add(getString(R.string.angle_a));
        data.add(getString(R.string.angle_b));
        ArrayAdapter<String> dataAdapter;
	dataAdapter = new ArrayAdapter<String>(getActivity(),
			android.R.layout.simple_spinner_item, data);
	dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	firstSpinner.setAdapter(dataAdapter);
        secondSpinner.setAdapter(dataAdapter);
        // Starting at 0 and 1 gives two different picks, side x and side y, which solve handles in
        // its first branch.
        firstSpinner.setSelection(0);
        secondSpinner.setSelection(1);
    }
    
    /**
     * Walks all seven quantities and gives each one neither spinner selects the next free label
     * and its icon on the left. With two different selections exactly five remain, filling all
     * five label views; for example picks 0 and 3 leave side y, hypotenuse, angle b, area,
     * perimeter.
     */
    final void updateLabels() {
        //fill the labels with the quantities not selected in the spinners
        int labelCount = 0;
	for (int i = 0; i < labelIds.length; i++) {
            int firstSelection = firstSpinner.getSelectedItemPosition();
            int secondSelection = secondSpinner.getSelectedItemPosition();
            if (firstSelection != i && secondSelection != i){
                labelViews[labelCount].setText(labelIds[i]);
                labelViews[labelCount].setCompoundDrawablesWithIntrinsicBounds(
                        triangleIcons[i], 0, 0, 0);
                labelCount++;
            }
	}
    }
    
    /**
     * Caps an angle entry at 89.99 degrees before solving; at 90 the other angle becomes 0, its
     * sine is 0, and the angle branches in solve would divide by zero.
     */
    private void clampAngleInputs() {
        int firstSelection = firstSpinner.getSelectedItemPosition();
        int secondSelection = secondSpinner.getSelectedItemPosition();        
        try {
            // Only positions 3 and 4 (angle a, angle b) are clamped, and only for values of 90 or
            // more. A parse failure is swallowed and leaves the input as typed.
            if (getNumberFormatter().parseEditText(firstInput)
                    >= 90 &&
                    (firstSelection == 3 || firstSelection == 4)) {
                Double limit = 89.99;
                // Detached first so this programmatic setText does not notify the watcher, and
                // reattached right after so later typing is still observed.
                firstInput.removeTextChangedListener(inputWatcher);
                firstInput.setText(limit.toString());
                firstInput.addTextChangedListener(inputWatcher);
            }
        } catch (Exception e) {}
        try {
            // Same check for the second input, driven by the second spinner's selection.
            if (getNumberFormatter().parseEditText(secondInput) 
                    >= 90 &&
                    (secondSelection == 3 || secondSelection == 4)) {
                Double limit = 89.99;
                secondInput.removeTextChangedListener(inputWatcher);
                secondInput.setText(limit.toString());
                secondInput.addTextChangedListener(inputWatcher);
            }
        } catch (Exception e) {}
    }
    /**
     * Blanks all five outputs; solve calls it when a branch throws, so no stale result stays
     * beside a bad input.
     */
    private void clearResults() {
        firstOutput.setText("");
        secondOutput.setText("");
        thirdOutput.setText("");
        fourthOutput.setText("");
        fifthOutput.setText("");
    }
    /**
     * Reads the two inputs according to the spinner pair, computes the missing sides and angles,
     * then toggles the size error. Each branch handles one ordered pair, and its mirror does the
     * same maths with the inputs read in swapped order. Pairs without a branch (two angles, or one
     * quantity twice) leave the outputs as they were.
     */
    final void solve() {
        clampAngleInputs();
	// Declared outside the branches so the size check at the end can compare x, y and z whichever
	// branch ran; a value no branch sets stays null.
	Double x = null, y = null, z = null, width = null, height = null;
        int firstSelection = firstSpinner.getSelectedItemPosition();
        int secondSelection = secondSpinner.getSelectedItemPosition();
        //x.selected
	if (firstSelection == 0 && secondSelection == 1) {
            try {
		x = getNumberFormatter().parseEditText(firstInput);
		y = getNumberFormatter().parseEditText(secondInput);
		z = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
		width = Math.asin(y / z) * (180 / Math.PI);
		height = Math.asin(x / z) * (180 / Math.PI);
                Double area = (x * y) / 2;
		Double perimeter = x + y + z;
                showResults(z, width, height, area, perimeter);
            } catch (Exception e){
                clearResults();
            }
        }
        else if (firstSelection == 1 && secondSelection == 0) {
            try {
		y = getNumberFormatter().parseEditText(firstInput);
		x = getNumberFormatter().parseEditText(secondInput);
		z = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
		width = Math.asin(y / z) * (180 / Math.PI);
		height = Math.asin(x / z) * (180 / Math.PI);
                Double area = (x * y) / 2;
		Double perimeter = x + y + z;
                showResults(z, width, height, area, perimeter);
            } catch (Exception e){
                clearResults();
            }
        }
        else if (firstSelection == 0 && secondSelection == 2) {
            try {
                x = getNumberFormatter().parseEditText(firstInput);
                z = getNumberFormatter().parseEditText(secondInput);
                y = Math.sqrt(Math.pow(z, 2) - Math.pow(x, 2));
                width = Math.asin(y / z) * (180 / Math.PI);
                height = Math.asin(x / z) * (180 / Math.PI);
                Double area = (x * y) / 2;
                Double perimeter = x + y + z;
                showResults(y, width, height, area, perimeter);
            } catch (Exception e) {
                clearResults();
            }
        }
        else if (firstSelection == 2 && secondSelection == 0) {
            try {
                z = getNumberFormatter().parseEditText(firstInput);
                x = getNumberFormatter().parseEditText(secondInput);
                y = Math.sqrt(Math.pow(z, 2) - Math.pow(x, 2));
                width = Math.asin(y / z) * (180 / Math.PI);
                height = Math.asin(x / z) * (180 / Math.PI);
                Double area = (x * y) / 2;
                Double perimeter = x + y + z;
                showResults(y, width, height, area, perimeter);
            } catch (Exception e) {
                clearResults();
            }
        }
        else if (firstSelection == 0 && secondSelection == 3) {
            try {
                x = getNumberFormatter().parseEditText(firstInput);
                height = getNumberFormatter().parseEditText(secondInput);
                width = 90 - height;
                // (Math.PI / 180) turns the degree value into radians for Math.sin.
                z = x / Math.sin(width * (Math.PI / 180));
                y = z * Math.sin(height * (Math.PI / 180));
                Double area = (x * y) / 2;
                Double perimeter = x + y + z;
                showResults(y, z, width, area, perimeter);
            } catch (Exception e) {
                clearResults();
            }
        }
        else if (firstSelection == 3 && secondSelection == 0) {
            try {
                height = getNumberFormatter().parseEditText(firstInput);
                x = getNumberFormatter().parseEditText(secondInput);
                width = 90 - height;
                z = x / Math.sin(width * (Math.PI / 180));
                y = z * Math.sin(height * (Math.PI / 180));
                Double area = (x * y) / 2;
                Double perimeter = x + y + z;
                showResults(y, z, width, area, perimeter);
            } catch (Exception e) {
                clearResults();
            }
        }
        else if (firstSelection == 0 && secondSelection == 4) {
            try {
                x = getNumberFormatter().parseEditText(firstInput);
                height = getNumberFormatter().parseEditText(secondInput);
                width = 90 - height;
                z = x / Math.sin(height * (Math.PI / 180));
                y = z * Math.sin(width * (Math.PI / 180));
                Double area = (x * y) / 2;
                Double perimeter = x + y + z;
                showResults(y, z, width, area, perimeter);
            } catch (Exception e) {
                clearResults();
            }
        }
        else if (firstSelection == 4 && secondSelection == 0) {
            try {
                height = getNumberFormatter().parseEditText(firstInput);
                x = getNumberFormatter().parseEditText(secondInput);
                width = 90 - height;
                z = x / Math.sin(height * (Math.PI / 180));
                y = z  * Math.sin(width * (Math.PI / 180));
                Double area = (x * y) / 2;
                Double perimeter = x + y + z;
                showResults(y, z, width, area, perimeter);
            } catch (Exception e) {
                clearResults();
            }
        }
        //x.selected
        //y.selected
        else if (firstSelection == 1 && secondSelection == 2) {
            try {
		y = getNumberFormatter().parseEditText(firstInput);
		z = getNumberFormatter().parseEditText(secondInput);
		x = Math.sqrt(Math.pow(z, 2)- Math.pow(y, 2));
		width = Math.asin(y / z) * (180 / Math.PI);
		height = Math.asin(x / z) * (180/ Math.PI);
		Double area = (x * y) / 2;
		Double perimeter = x + y + z;
                showResults(x, width, height, area, perimeter);
            } catch (Exception e){
                clearResults();
            }
        }
        else if (firstSelection == 2 && secondSelection == 1) {
            try {
		z = getNumberFormatter().parseEditText(firstInput);
		y = getNumberFormatter().parseEditText(secondInput);
		x = Math.sqrt(Math.pow(z, 2)- Math.pow(y, 2));
		width = Math.asin(y / z) * (180 / Math.PI);
		height = Math.asin(x / z) * (180/ Math.PI);
		Double area = (x * y) / 2;
		Double perimeter = x + y + z;
                showResults(x, width, height, area, perimeter);
            } catch (Exception e){
                clearResults();
            }
        }
        else if (firstSelection == 1 && secondSelection == 3) {
            try {
                y = getNumberFormatter().parseEditText(firstInput);
                height = getNumberFormatter().parseEditText(secondInput);
                width = 90 - height;
                z = y / Math.sin(height * (Math.PI / 180));
                x = z * Math.sin(width * (Math.PI / 180));
                Double area = (x * y) / 2;
                Double perimeter = x + y + z;
                showResults(x, z, width, area, perimeter);
            } catch (Exception e) {
                clearResults();
            }
        }
        else if (firstSelection == 3 && secondSelection == 1) {
            try {
                height = getNumberFormatter().parseEditText(firstInput);
                y = getNumberFormatter().parseEditText(secondInput);
                width = 90 - height;
                z = y / Math.sin(height * (Math.PI / 180));
                x = z * Math.sin(width * (Math.PI / 180));
                Double area = (x * y) / 2;
                Double perimeter = x + y + z;
                showResults(x, z, width, area, perimeter);
            } catch (Exception e) {
                clearResults();
            }
        }
        else if (firstSelection == 1 && secondSelection == 4) {
            try {
                y = getNumberFormatter().parseEditText(firstInput);
                width = getNumberFormatter().parseEditText(secondInput);
                height = 90 - width;
                z = y / Math.sin(height * (Math.PI / 180));
                x = z * Math.sin(width * (Math.PI / 180));
                Double area = (x * y) / 2;
                Double perimeter = x + y + z;
                showResults(x, z, height, area, perimeter);
            } catch (Exception e) {
                clearResults();
            }
        }
        else if (firstSelection == 4 && secondSelection == 1) {
            try {
                width = getNumberFormatter().parseEditText(firstInput);
                y = getNumberFormatter().parseEditText(secondInput);
                height = 90 - width;
                z = y / Math.sin(height * (Math.PI / 180));
                x = z * Math.sin(width * (Math.PI / 180));
                Double area = (x * y) / 2;
                Double perimeter = x + y + z;
                showResults(x, z, height, area, perimeter);
            } catch (Exception e) {
                clearResults();
            }
        }
        //y.selected
        //z.selected
        else if (firstSelection == 2 && secondSelection == 3) {
            try {
                z = getNumberFormatter().parseEditText(firstInput);
                height = getNumberFormatter().parseEditText(secondInput);
                width = 90 - height;
                x = z * Math.sin(width * (Math.PI / 180));
                y = z * Math.sin(height * (Math.PI / 180));
                Double area = (x * y) / 2;
                Double perimeter = x + y + z;
                showResults(x, y, width, area, perimeter);
            } catch (Exception e) {
                clearResults();
            }
        }
        else if (firstSelection == 3 && secondSelection == 2) {
            try {
                height = getNumberFormatter().parseEditText(firstInput);
                z = getNumberFormatter().parseEditText(secondInput);
                width = 90 - height;
                x = z * Math.sin(width * (Math.PI / 180));
                y = z * Math.sin(height * (Math.PI / 180));
                Double area = (x * y) / 2;
                Double perimeter = x + y + z;
                showResults(x, y, width, area, perimeter);
            } catch (Exception e) {
                clearResults();
            }
        }
        else if (firstSelection == 2 && secondSelection == 4) {
            try {
                z = getNumberFormatter().parseEditText(firstInput);
                width = getNumberFormatter().parseEditText(secondInput);
                height = 90 - width;
                x = z * Math.sin(width * (Math.PI / 180));
                y = z * Math.sin(height * (Math.PI / 180));
                Double area = (x * y) / 2;
                Double perimeter = x + y + z;
                showResults(x, y, height, area, perimeter);
            } catch (Exception e) {
                clearResults();
            }
        }
        else if (firstSelection == 4 && secondSelection == 2) {
            try {
                width = getNumberFormatter().parseEditText(firstInput);
                z = getNumberFormatter().parseEditText(secondInput);
                height = 90 - width;
                x = z * Math.sin(width * (Math.PI / 180));
                y = z * Math.sin(height * (Math.PI / 180));
                Double area = (x * y) / 2;
                Double perimeter = x + y + z;
                showResults(x, y, height, area, perimeter);
            } catch (Exception e) {
                clearResults();
            }
        }
        // a leg longer than the hypotenuse is not a valid triangle
        try {
            // A leg longer than z hides the results panel and shows sizeError; otherwise the panel
            // is shown again. If x or z is still null, because no branch ran or its first parse
            // failed, unboxing throws and the catch leaves both views as they were.
            if (x > z || y > z) {
                resultsLayout.setVisibility(View.GONE);
                sizeError.setVisibility(View.VISIBLE);
            } else if (x <= z || y <= z) {
                resultsLayout.setVisibility(View.VISIBLE);
                sizeError.setVisibility(View.GONE);
            }
            } catch (Exception e) {}
    }
 
    /**
     * Ties this fragment to its CalculatorScreen constant.
     */
    @Override
    public CalculatorScreen getCalculatorType() {
        return CalculatorScreen.RIGHT_TRIANGLE_SOLVER;
    }

    /**
     * Builds a new array on each call, first input then second, matching the first and second
     * spinner.
     */
    @Override
    public EditText[] getInputFields() {
        return new EditText[] {firstInput, secondInput};
    }
    
    /**
     * Outputs in display order, which follows the labels set by updateLabels rather than a fixed
     * quantity order.
     */
    @Override
    public EditText[] getOutputFields() {
        return new EditText[] {firstOutput, secondOutput, thirdOutput, fourthOutput, fifthOutput};
    }

    /**
     * Inflates without attaching, since the returned view is added by the fragment framework, and
     * binds views before populateSpinners, which uses the spinner fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_geometry_right_triangle, 
                container, false);

        bindViews(view);
        populateSpinners();
        
        return view;
    }
}
