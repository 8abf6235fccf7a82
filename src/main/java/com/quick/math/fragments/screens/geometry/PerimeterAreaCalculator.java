/*
 * Computes area and perimeter for eleven shapes, showing one shape's input panel at a time as
 * chosen with a spinner. onCreateView builds one watcher per shape and binds every view,
 * registering each input with its shape's watcher. It then fills the spinner, restores the spinner
 * position saved in settings and shows the matching panel. The spinner items and the shapeIcons,
 * areaIcons and calculatorLayoutIds arrays share one index per shape, from square at 0 to ellipse
 * at 10. Adding or reordering a shape means changing all four together. The two output fields are
 * shared by every shape.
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

public class PerimeterAreaCalculator extends ScreenFragment {

    private View rootView;

    private TextView shapeLabel;

    private TextView areaLabel;

    private TextView perimeterLabel;

    /**
     * Shared by every shape. Like the inputs below, it is package-private, so classes in this
     * package can read and write it.
     */
    EditText areaOutput;

    EditText perimeterOutput;

    EditText squareSide;

    EditText rectangleLength;

    EditText rectangleWidth;

    EditText parallelogramSide;

    EditText parallelogramHeight;

    EditText trapezoidBase;

    EditText trapezoidTop;

    EditText trapezoidHeight;

    EditText rhombusLength;

    EditText rhombusWidth;

    EditText triangleSide;

    EditText triangleHeight;

    EditText pentagonSide;

    EditText hexagonSide;

    EditText circleRadius;

    EditText arcRadius;

    EditText arcAngle;

    EditText ellipseRadiusA;

    EditText ellipseRadiusB;

    Spinner shapeSpinner;

    /**
     * One watcher per shape; shapes with several inputs register the same instance on each of
     * them.
     */
    private TextWatcher squareWatcher;

    private TextWatcher rectangleWatcher;

    private TextWatcher parallelogramWatcher;

    private TextWatcher trapezoidWatcher;

    private TextWatcher rhombusWatcher;

    private TextWatcher triangleWatcher;

    private TextWatcher pentagonWatcher;

    private TextWatcher hexagonWatcher;

    private TextWatcher circleWatcher;

    private TextWatcher arcWatcher;

    private TextWatcher ellipseWatcher;

    /**
     * Left-hand icons for the shape and perimeter labels, indexed by spinner position.
     */
    private int[] shapeIcons;

    /**
     * Area label icons, in the same index order as shapeIcons.
     */
    private int[] areaIcons;

    /**
     * Panel ids, in the same index order; only the entry at the selected index is made visible.
     */
    private int[] calculatorLayoutIds;

    @Override
    public CalculatorScreen getCalculatorType() {
        return CalculatorScreen.PERIMETER_AREA_CALCULATOR;
    }

    @Override
    public EditText[] getInputFields() {
        // Lists every shape's inputs, including those in panels that are currently hidden.
        return new EditText[]{
                squareSide,
                rectangleLength, rectangleWidth,
                parallelogramSide, parallelogramHeight,
                trapezoidBase, trapezoidTop, trapezoidHeight,
                rhombusLength, rhombusWidth,
                triangleSide, triangleHeight,
                pentagonSide,
                hexagonSide,
                circleRadius,
                arcRadius, arcAngle,
                ellipseRadiusA, ellipseRadiusB
        };
    }

    @Override
    public EditText[] getOutputFields() {
        // The same two outputs serve all eleven shapes.
        return new EditText[]{
                areaOutput,
                perimeterOutput
        };
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Kept in a field because bindViews and updateShapeIcons look views up from it later.
        rootView = inflater.inflate(R.layout.screen_geometry_perimeter_area, container, false);
        // Watchers must exist before bindViews registers them. The spinner must be bound before
        // populateShapeSpinner gives it an adapter, and the adapter must be set before
        // restoreSelection picks a position.
        createWatchers();
        bindViews();
        populateShapeSpinner();
        restoreSelection();
        return rootView;
    }

    private void populateShapeSpinner() {
        // Insertion order fixes each shape's spinner position and must match the three index
        // arrays built in bindViews.
        final List<String> items = new LinkedList<>();
        items.add(getString(R.string.square));
        items.add(getString(R.string.rectangle));
        items.add(getString(R.string.parallelogram));
        items.add(getString(R.string.trapezoid));
        items.add(getString(R.string.rhombus));
        items.add(getString(R.string.triangle));
        items.add(getString(R.string.pentagon));
        items.add(getString(R.string.hexagon));
        items.add(getString(R.string.circle));
        items.add(getString(R.string.circle_arc));
        items.add(getString(R.string.ellipse));
        final ArrayAdapter<String> shapeAdapter = new ArrayAdapter<>(
                getActivity(),
                android.R.layout.simple_spinner_item,
                items
        );
        shapeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        shapeSpinner.setAdapter(shapeAdapter);
    }

    private void createWatchers() {
        // Each watcher is given this fragment and a null EditText; the input fields are attached
        // to it in bindViews.
        squareWatcher = new SquareWatcher(this, null);
        rectangleWatcher = new RectangleWatcher(this, null);
        parallelogramWatcher = new ParallelogramWatcher(this, null);
        trapezoidWatcher = new TrapezoidWatcher(this, null);
        rhombusWatcher = new RhombusWatcher(this, null);
        triangleWatcher = new TriangleWatcher(this, null);
        pentagonWatcher = new RegularPentagonWatcher(this, null);
        hexagonWatcher = new RegularHexagonWatcher(this, null);
        circleWatcher = new CircleWatcher(this, null);
        arcWatcher = new ArcWatcher(this, null);
        ellipseWatcher = new EllipseWatcher(this, null);
    }

    private void bindViews() {
        shapeLabel = (TextView) rootView.findViewById(R.id.shapeLabel);
        areaLabel = (TextView) rootView.findViewById(R.id.areaLabel);
        perimeterLabel = (TextView) rootView.findViewById(R.id.perimeterLabel);
        areaOutput = (EditText) rootView.findViewById(R.id.areaOutput);
        perimeterOutput = (EditText) rootView.findViewById(R.id.perimeterOutput);
        squareSide = (EditText) rootView.findViewById(R.id.squareSide);
        rectangleLength = (EditText) rootView.findViewById(R.id.rectangleLength);
        rectangleWidth = (EditText) rootView.findViewById(R.id.rectangleWidth);
        parallelogramSide = (EditText) rootView.findViewById(R.id.parallelogramSide);
        parallelogramHeight = (EditText) rootView.findViewById(R.id.parallelogramHeight);
        trapezoidBase = (EditText) rootView.findViewById(R.id.trapezoidBase);
        trapezoidTop = (EditText) rootView.findViewById(R.id.trapezoidTop);
        trapezoidHeight = (EditText) rootView.findViewById(R.id.trapezoidHeight);
        rhombusLength = (EditText) rootView.findViewById(R.id.rhombusLength);
        rhombusWidth = (EditText) rootView.findViewById(R.id.rhombusWidth);
        triangleSide = (EditText) rootView.findViewById(R.id.triangleSide);
        triangleHeight = (EditText) rootView.findViewById(R.id.triangleHeight);
        pentagonSide = (EditText) rootView.findViewById(R.id.pentagonSide);
        hexagonSide = (EditText) rootView.findViewById(R.id.hexagonSide);
        circleRadius = (EditText) rootView.findViewById(R.id.circleRadius);
        arcRadius = (EditText) rootView.findViewById(R.id.arcRadius);
        arcAngle = (EditText) rootView.findViewById(R.id.arcAngle);
        // The ids ellipseR and ellipser differ only in case: the capital one is bound to radius A,
        // the lower-case one to radius B.
        ellipseRadiusA = (EditText) rootView.findViewById(R.id.ellipseR);
        ellipseRadiusB = (EditText) rootView.findViewById(R.id.ellipser);
        shapeSpinner = (Spinner) rootView.findViewById(R.id.shapeSpinner);

        shapeIcons = new int[]{
                R.drawable.ic_square,
                R.drawable.ic_rectangle,
                R.drawable.ic_parallelogram,
                R.drawable.ic_trapezoid,
                R.drawable.ic_rhombus,
                R.drawable.ic_triangle,
                R.drawable.ic_pentagon,
                R.drawable.ic_hexagon,
                R.drawable.ic_circle_2,
                R.drawable.ic_arc,
                R.drawable.ic_ellipse
        };

        areaIcons = new int[]{
                R.drawable.ic_square_area,
                R.drawable.ic_rectangle_area,
                R.drawable.ic_parallelogram_area,
                R.drawable.ic_trapezoid_area,
                R.drawable.ic_rhombus_area,
                R.drawable.ic_triangle_area,
                R.drawable.ic_pentagon_area,
                R.drawable.ic_hexagon_area,
                R.drawable.ic_circ_area,
                R.drawable.ic_arc_area,
                R.drawable.ic_ellipse_area
        };

        calculatorLayoutIds = new int[]{
                R.id.squareCalc,
                R.id.rectangleCalc,
                R.id.parallelogramCalc,
                R.id.trapezoidCalc,
                R.id.rhombusCalc,
                R.id.triangleCalc,
                R.id.pentagonCalc,
                R.id.hexagonCalc,
                R.id.circleCalc,
                R.id.arcCalc,
                R.id.ellipseCalc
        };

        shapeSpinner.setOnItemSelectedListener(new PerimeterAreaSelectionListener(this));

        // Shapes with several inputs share their watcher, so editing either rectangle field, for
        // example, reaches the same handler.
        squareSide.addTextChangedListener(squareWatcher);
        rectangleLength.addTextChangedListener(rectangleWatcher);
        rectangleWidth.addTextChangedListener(rectangleWatcher);
        parallelogramSide.addTextChangedListener(parallelogramWatcher);
        parallelogramHeight.addTextChangedListener(parallelogramWatcher);
        trapezoidBase.addTextChangedListener(trapezoidWatcher);
        trapezoidTop.addTextChangedListener(trapezoidWatcher);
        trapezoidHeight.addTextChangedListener(trapezoidWatcher);
        rhombusLength.addTextChangedListener(rhombusWatcher);
        rhombusWidth.addTextChangedListener(rhombusWatcher);
        triangleSide.addTextChangedListener(triangleWatcher);
        triangleHeight.addTextChangedListener(triangleWatcher);
        pentagonSide.addTextChangedListener(pentagonWatcher);
        hexagonSide.addTextChangedListener(hexagonWatcher);
        circleRadius.addTextChangedListener(circleWatcher);
        arcRadius.addTextChangedListener(arcWatcher);
        arcAngle.addTextChangedListener(arcWatcher);
        ellipseRadiusA.addTextChangedListener(ellipseWatcher);
        ellipseRadiusB.addTextChangedListener(ellipseWatcher);
    }

    private void restoreSelection() {
        // The saved position must lie in 0 to 10, because updateShapeIcons uses it to index the
        // arrays. updateShapeIcons is then called directly so the icons and panel match the
        // restored position.
        shapeSpinner.setSelection(getSettings().getPerimeterAreaCalculatorPosition());
        updateShapeIcons();
    }

    /**
     * Package-private, so classes in this package can reach it. Precondition: the spinner has a
     * position in 0 to 10; a position of -1 with nothing selected would throw
     * ArrayIndexOutOfBoundsException.
     */
    final void updateShapeIcons() {

        final int shape = shapeSpinner.getSelectedItemPosition();

        shapeLabel.setCompoundDrawablesWithIntrinsicBounds(shapeIcons[shape], 0, 0, 0);
        areaLabel.setCompoundDrawablesWithIntrinsicBounds(areaIcons[shape], 0, 0, 0);
        // The perimeter label reuses the shape icon; only the area label has its own icon set.
        perimeterLabel.setCompoundDrawablesWithIntrinsicBounds(shapeIcons[shape], 0, 0, 0);

        // show only the input panel of the selected shape
        for (int i = 0; i < calculatorLayoutIds.length; i++) {
            // Example: with rectangle selected (position 1), only R.id.rectangleCalc becomes
            // VISIBLE. The other ten panels are GONE and take no layout space.
            if (shape == i) {
                rootView.findViewById(calculatorLayoutIds[i]).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(calculatorLayoutIds[i]).setVisibility(View.GONE);
            }
        }
    }

}
