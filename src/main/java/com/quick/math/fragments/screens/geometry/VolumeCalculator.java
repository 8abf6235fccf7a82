/*
 * Builds the volume screen: one layout holds a sub-form for each of twelve solids, a spinner
 * chooses which sub-form is visible, and each solid's input fields share one text watcher that
 * writes into a single result field. onCreateView inflates the layout and then runs
 * createWatchers, bindViews, populateShapeSpinner and restoreSelection in that order, because each
 * step uses what the earlier ones set up. The spinner position indexes the name list, shapeIcons,
 * volumeIcons and calculatorLayoutIds in parallel, so all four must keep the same twelve-entry
 * order. The input fields and resultField are package-private so the watcher classes can read and
 * write them directly.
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
import com.quick.math.catalog.CalculatorScreen;
import com.quick.math.fragments.base.ScreenFragment;

import java.util.LinkedList;
import java.util.List;

/**
 * Overrides getCalculatorType, getInputFields and getOutputFields from ScreenFragment, and builds
 * its whole view in onCreateView.
 */
public class VolumeCalculator extends ScreenFragment {

    /**
     * Holds the inflated layout; every findViewById lookup, including the per-shape sub-layouts
     * toggled in updateShapeVisibility, searches inside it, so it must be set before bindViews
     * runs.
     */
    private View rootView;

    // changing geometry shape selector
    Spinner shapeSpinner;

    // shape icons in Shape/Vol. labels
    private TextView shapeLabel;
    /**
     * Gets its left icon from volumeIcons at the spinner position, as shapeLabel does from
     * shapeIcons.
     */
    private TextView volumeLabel;

    // shape icons
    private int[] shapeIcons;

    // volume icons
    private int[] volumeIcons;

    // layouts
    private int[] calculatorLayoutIds;

    // watchers
    private TextWatcher cubeWatcher;
    /**
     * Each watcher is created once in createWatchers and registered on every input field of its
     * solid in bindViews, so an edit to any of those fields recomputes the result from all of
     * them.
     */
    private TextWatcher rectPrismWatcher;
    private TextWatcher squarePyramidWatcher;
    private TextWatcher squarePyramidFrustumWatcher;
    private TextWatcher trapezoidalFootingWatcher;
    private TextWatcher cylinderWatcher;
    private TextWatcher coneWatcher;
    private TextWatcher conicalFrustumWatcher;
    private TextWatcher sphereWatcher;
    private TextWatcher sphericalCapWatcher;
    private TextWatcher sphericalFrustumWatcher;
    private TextWatcher ellipsoidWatcher;

    // output field
    EditText resultField;

    // input fields
    EditText cubeSideField;

    /**
     * The three prism dimensions, all registered to rectPrismWatcher.
     */
    EditText rectPrismLengthField;
    EditText rectPrismWidthField;
    EditText rectPrismHeightField;

    EditText squarePyramidSideField;
    EditText squarePyramidHeightField;

    /**
     * Inputs of the square pyramid frustum sub-form, all registered to
     * squarePyramidFrustumWatcher.
     */
    EditText frustumBaseSideField;
    EditText frustumTopSideField;
    EditText frustumHeightField;

    /**
     * The six footing inputs; TrapezoidalFootingWatcher multiplies length by width for the base
     * and top areas, and uses base height for the block and top height for the upper part.
     */
    EditText trapezoidBaseLengthField;
    EditText trapezoidBaseWidthField;
    EditText trapezoidBaseHeightField;
    EditText trapezoidTopWidthField;
    EditText trapezoidTopLengthField;
    EditText trapezoidTopHeightField;

    /**
     * Read by CylinderWatcher on each change to either field.
     */
    EditText cylinderRadiusField;
    EditText cylinderHeightField;

    /**
     * Read by ConeWatcher on each change to either field.
     */
    EditText coneRadiusField;
    EditText coneHeightField;

    /**
     * ConicalFrustumWatcher reads the R field as the large radius and the r field below as the
     * small radius.
     */
    EditText conicalFrustumRadiusRField;
    EditText conicalFrustumRadiusrField;
    EditText conicalFrustumHeightField;

    /**
     * The sphere's only input; SphereWatcher derives the volume from it alone.
     */
    EditText sphereRadiusField;

    EditText sphericalCapRadiusField;
    EditText sphericalCapHeightField;

    /**
     * Registered to sphericalFrustumWatcher, which createWatchers builds as a
     * SphericalSegmentVolumeWatcher.
     */
    EditText sphericalFrustumRadiusRField;
    EditText sphericalFrustumRadiusrField;
    EditText sphericalFrustumHeightField;

    /**
     * The ellipsoid's three radii, all registered to ellipsoidWatcher.
     */
    EditText ellipsoidRadiusXField;
    EditText ellipsoidRadiusYField;
    EditText ellipsoidRadiusZField;

    /**
     * Adds the twelve solid names in the same order as shapeIcons, volumeIcons and
     * calculatorLayoutIds, so a spinner position means the same solid in every array; a new shape
     * needs a matching entry at the same index in all four places.
     */
    private void populateShapeSpinner() {
        List<String> shapes = new LinkedList<String>();

        shapes.add(this.getString(R.string.cube));
        shapes.add(this.getString(R.string.rectangular_prism));
        shapes.add(this.getString(R.string.square_pyramid));
        shapes.add(this.getString(R.string.square_pyramid_frustum));
        shapes.add(this.getString(R.string.trapezoidal_footing));
        shapes.add(this.getString(R.string.cylinder));
        shapes.add(this.getString(R.string.cone));
        shapes.add(this.getString(R.string.conical_frustum));
        shapes.add(this.getString(R.string.sphere));
        shapes.add(this.getString(R.string.spherical_cap));
        shapes.add(this.getString(R.string.spherical_frustum));
        shapes.add(this.getString(R.string.ellipsoid));

        // simple_spinner_item styles the closed spinner, and the drop-down resource set below
        // styles the open list.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this.getActivity(),
                android.R.layout.simple_spinner_item, shapes);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // restoreSelection runs after this, so the saved index refers to an item in this list.
        shapeSpinner.setAdapter(dataAdapter);
    }

    /**
     * Builds one watcher per solid, each bound to this fragment. ConeWatcher, CylinderWatcher and
     * the like read all their inputs from this fragment's fields rather than from the edited one,
     * which lets one instance serve every field of its solid. This must run before bindViews,
     * which registers these instances.
     */
    private void createWatchers() {
        // The field argument is null here; the watchers are attached to their fields later,
        // through addTextChangedListener in bindViews.
        cubeWatcher = new CubeVolumeWatcher(this, null);
        rectPrismWatcher = new RectangularPrismVolumeWatcher(this, null);
        squarePyramidWatcher = new PyramidVolumeWatcher(this, null);
        squarePyramidFrustumWatcher = new PyramidFrustumVolumeWatcher(this, null);
        trapezoidalFootingWatcher = new TrapezoidalFootingWatcher(this, null);
        cylinderWatcher = new CylinderWatcher(this, null);
        coneWatcher = new ConeWatcher(this, null);
        conicalFrustumWatcher = new ConicalFrustumWatcher(this, null);
        sphereWatcher = new SphereWatcher(this, null);
        sphericalCapWatcher = new SphericalCapVolumeWatcher(this, null);
        sphericalFrustumWatcher = new SphericalSegmentVolumeWatcher(this, null);
        ellipsoidWatcher = new EllipsoidVolumeWatcher(this, null);
    }

    /**
     * Looks up every view, fills the icon and layout id arrays, then attaches the selection
     * listener and the watchers; the arrays must exist before restoreSelection calls
     * updateShapeVisibility.
     */
    private void bindViews() {
        shapeSpinner = (Spinner) rootView.findViewById(R.id.shapeSpinner);

        shapeLabel = (TextView) rootView.findViewById(R.id.shapeLabel);
        volumeLabel = (TextView) rootView.findViewById(R.id.volumeLabel);

        // output1 is the screen's only output; ConeWatcher, SphereWatcher and the other volume
        // watchers above all write to it, so it shows the result of whichever solid last
        // recomputed.
        resultField = (EditText) rootView.findViewById(R.id.output1);

        cubeSideField = (EditText) rootView.findViewById(R.id.cubeSide);

        rectPrismLengthField = (EditText) rootView.findViewById(R.id.rectPrismLength);
        rectPrismWidthField = (EditText) rootView.findViewById(R.id.rectPrismWidth);
        rectPrismHeightField = (EditText) rootView.findViewById(R.id.rectPrismHeight);

        squarePyramidSideField = (EditText) rootView.findViewById(R.id.sqpirSide);
        squarePyramidHeightField = (EditText) rootView.findViewById(R.id.sqpirHeight);

        frustumBaseSideField = (EditText) rootView.findViewById(R.id.sqpirfrBaseSide);
        frustumTopSideField = (EditText) rootView.findViewById(R.id.sqpirfrTopSide);
        frustumHeightField = (EditText) rootView.findViewById(R.id.sqpirfrHeight);

        trapezoidBaseHeightField = (EditText) rootView.findViewById(R.id.trapfootingBaseHeight);
        trapezoidBaseLengthField = (EditText) rootView.findViewById(R.id.trapfootingBaseLength);
        trapezoidBaseWidthField = (EditText) rootView.findViewById(R.id.trapfootingBaseWidth);
        trapezoidTopHeightField = (EditText) rootView.findViewById(R.id.trapfootingTopHeight);
        trapezoidTopLengthField = (EditText) rootView.findViewById(R.id.trapfootingTopLength);
        trapezoidTopWidthField = (EditText) rootView.findViewById(R.id.trapfootingTopWidth);

        cylinderRadiusField = (EditText) rootView.findViewById(R.id.cylinderRadius);
        cylinderHeightField = (EditText) rootView.findViewById(R.id.cylinderHeight);

        coneRadiusField = (EditText) rootView.findViewById(R.id.coneRadius);
        coneHeightField = (EditText) rootView.findViewById(R.id.coneHeight);

        conicalFrustumRadiusRField = (EditText) rootView.findViewById(R.id.conefrRadiusR);
        conicalFrustumRadiusrField = (EditText) rootView.findViewById(R.id.conefrRadiusr);
        conicalFrustumHeightField = (EditText) rootView.findViewById(R.id.conefrHeight);

        sphereRadiusField = (EditText) rootView.findViewById(R.id.sphereRadius);

        sphericalCapRadiusField = (EditText) rootView.findViewById(R.id.sphcapRadius);
        sphericalCapHeightField = (EditText) rootView.findViewById(R.id.sphcapHeight);

        sphericalFrustumRadiusRField = (EditText) rootView.findViewById(R.id.sphfrRadiusR);
        sphericalFrustumRadiusrField = (EditText) rootView.findViewById(R.id.sphfrRadiusr);
        sphericalFrustumHeightField = (EditText) rootView.findViewById(R.id.sphfrHeight);

        ellipsoidRadiusXField = (EditText) rootView.findViewById(R.id.ellipsoidRadiusX);
        ellipsoidRadiusYField = (EditText) rootView.findViewById(R.id.ellipsoidRadiusY);
        ellipsoidRadiusZField = (EditText) rootView.findViewById(R.id.ellipsoidRadiusZ);

        // Index i holds the icon for spinner item i, in the order of populateShapeSpinner's list.
        shapeIcons = new int[] {R.drawable.ic_cube, R.drawable.ic_rectprism,
                R.drawable.ic_sqpir, R.drawable.ic_sqpirfr, R.drawable.ic_trapfooting,
                R.drawable.ic_cylinder, R.drawable.ic_cone, R.drawable.ic_conefr,
                R.drawable.ic_sphere, R.drawable.ic_sphcap, R.drawable.ic_sphfr,
                R.drawable.ic_ellipsoid};

        // Volume icons in the same twelve-entry order as shapeIcons.
        volumeIcons = new int[] {R.drawable.ic_cube_volume, R.drawable.ic_rectprism_volume,
                R.drawable.ic_sqpir_volume, R.drawable.ic_sqpirfr_volume, R.drawable.ic_trapfooting_volume,
                R.drawable.ic_cylinder_volume, R.drawable.ic_cone_volume, R.drawable.ic_conefr_volume,
                R.drawable.ic_sphere_volume, R.drawable.ic_sphcap_volume, R.drawable.ic_sphfr_volume,
                R.drawable.ic_ellipsoid_volume};

        // Sub-layout ids in the same order; updateShapeVisibility shows only the one at the
        // selected index.
        calculatorLayoutIds = new int[] {R.id.cubeCalc, R.id.rectPrismCalc, R.id.sqpirCalc,
                R.id.sqpirfrCalc, R.id.trapfootingCalc, R.id.cylinderCalc, R.id.coneCalc,
                R.id.conefrCalc, R.id.sphereCalc, R.id.sphcapCalc, R.id.sphfrCalc, R.id.ellipsoidCalc};

        // The listener is attached here, before populateShapeSpinner sets the adapter and
        // restoreSelection sets the saved position.
        shapeSpinner.setOnItemSelectedListener(new VolumeShapeSelectionListener(this));

        cubeSideField.addTextChangedListener(cubeWatcher);

        // The same rectPrismWatcher instance goes on all three prism fields, so a change to any
        // one recomputes from all three.
        rectPrismLengthField.addTextChangedListener(rectPrismWatcher);
        rectPrismWidthField.addTextChangedListener(rectPrismWatcher);
        rectPrismHeightField.addTextChangedListener(rectPrismWatcher);

        squarePyramidSideField.addTextChangedListener(squarePyramidWatcher);
        squarePyramidHeightField.addTextChangedListener(squarePyramidWatcher);

        frustumBaseSideField.addTextChangedListener(squarePyramidFrustumWatcher);
        frustumTopSideField.addTextChangedListener(squarePyramidFrustumWatcher);
        frustumHeightField.addTextChangedListener(squarePyramidFrustumWatcher);

        // All six footing fields share one TrapezoidalFootingWatcher, which parses all six on each
        // change, so the result stays empty until every one of them parses.
        trapezoidBaseHeightField.addTextChangedListener(trapezoidalFootingWatcher);
        trapezoidBaseLengthField.addTextChangedListener(trapezoidalFootingWatcher);
        trapezoidBaseWidthField.addTextChangedListener(trapezoidalFootingWatcher);
        trapezoidTopHeightField.addTextChangedListener(trapezoidalFootingWatcher);
        trapezoidTopLengthField.addTextChangedListener(trapezoidalFootingWatcher);
        trapezoidTopWidthField.addTextChangedListener(trapezoidalFootingWatcher);

        cylinderRadiusField.addTextChangedListener(cylinderWatcher);
        cylinderHeightField.addTextChangedListener(cylinderWatcher);

        coneRadiusField.addTextChangedListener(coneWatcher);
        coneHeightField.addTextChangedListener(coneWatcher);

        // The R field feeds largeRadius and the r field smallRadius; the formula R² + Rr + r² is
        // symmetric, so entering the radii the other way round gives the same volume.
        conicalFrustumRadiusRField.addTextChangedListener(conicalFrustumWatcher);
        conicalFrustumRadiusrField.addTextChangedListener(conicalFrustumWatcher);
        conicalFrustumHeightField.addTextChangedListener(conicalFrustumWatcher);

        sphereRadiusField.addTextChangedListener(sphereWatcher);

        sphericalCapRadiusField.addTextChangedListener(sphericalCapWatcher);
        sphericalCapHeightField.addTextChangedListener(sphericalCapWatcher);

        sphericalFrustumRadiusRField.addTextChangedListener(sphericalFrustumWatcher);
        sphericalFrustumRadiusrField.addTextChangedListener(sphericalFrustumWatcher);
        sphericalFrustumHeightField.addTextChangedListener(sphericalFrustumWatcher);

        ellipsoidRadiusXField.addTextChangedListener(ellipsoidWatcher);
        ellipsoidRadiusYField.addTextChangedListener(ellipsoidWatcher);
        ellipsoidRadiusZField.addTextChangedListener(ellipsoidWatcher);
    }

    /**
     * Reapplies the saved shape position and then calls updateShapeVisibility directly, so the
     * icons and the visible sub-layout match the saved shape without relying on the selection
     * listener.
     */
    private void restoreSelection() {
        // The stored index must be within 0 to 11. It is used to index the icon and layout
        // arrays.
        int index = getSettings().getVolumeCalculatorPosition();

        shapeSpinner.setSelection(index);

        // This reads the spinner's position back, so it must run after setSelection.
        updateShapeVisibility();
    }

    /**
     * Reads the spinner's current position, sets both label icons from the parallel arrays, and
     * shows only that solid's sub-layout; the position must be a valid index into all three
     * arrays. For position 5, the cylinder icons appear, only cylinderCalc is VISIBLE, and the
     * other eleven sub-layouts are GONE.
     */
    final void updateShapeVisibility() {
        int position = shapeSpinner.getSelectedItemPosition();

        shapeLabel.setCompoundDrawablesWithIntrinsicBounds(shapeIcons[position], 0, 0, 0);
        volumeLabel.setCompoundDrawablesWithIntrinsicBounds(volumeIcons[position], 0, 0, 0);

        // GONE rather than INVISIBLE, so hidden sub-layouts take up no space in the screen.
        for(int index = 0; index < calculatorLayoutIds.length; index = index + 1) {
            if(position == index) {
                rootView.findViewById(calculatorLayoutIds[index]).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(calculatorLayoutIds[index]).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public CalculatorScreen getCalculatorType() {
        return CalculatorScreen.VOLUME_CALCULATOR;
    }

    /**
     * Returns all 31 input fields of the twelve solids, hidden ones included, in a new array on
     * each call.
     */
    @Override
    public EditText[] getInputFields() {
        return new EditText[] {
                cubeSideField, rectPrismLengthField, rectPrismWidthField, rectPrismHeightField,
                squarePyramidSideField, squarePyramidHeightField, frustumBaseSideField, frustumTopSideField,
                frustumHeightField, trapezoidBaseLengthField, trapezoidBaseWidthField, trapezoidBaseHeightField,
                trapezoidTopWidthField, trapezoidTopLengthField, trapezoidTopHeightField, cylinderRadiusField,
                cylinderHeightField, coneRadiusField, coneHeightField, conicalFrustumRadiusRField, conicalFrustumRadiusrField,
                conicalFrustumHeightField, sphereRadiusField, sphericalCapRadiusField, sphericalCapHeightField,
                sphericalFrustumRadiusRField, sphericalFrustumRadiusrField, sphericalFrustumHeightField, ellipsoidRadiusXField,
                ellipsoidRadiusYField, ellipsoidRadiusZField
        };
    }

    /**
     * resultField is the only output, shared by every solid.
     */
    @Override
    public EditText[] getOutputFields() {
        return new EditText[] {resultField};
    }

    /**
     * Returns the inflated layout after wiring it up; the four setup calls below depend on running
     * in this order.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.screen_geometry_volume, container, false);

        // Must come before bindViews, which registers these watcher instances on the input fields.
        createWatchers();

        bindViews();

        // Needs shapeSpinner, which bindViews looks up.
        populateShapeSpinner();

        // Runs last because it uses the adapter, the icon arrays and the layout ids set up by the
        // earlier calls.
        restoreSelection();

        return rootView;
    }
}
