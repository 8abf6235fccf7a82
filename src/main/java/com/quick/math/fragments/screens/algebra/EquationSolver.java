/*
 * Solves three kinds of equation on one screen: a linear a·x + b = 0, a quadratic a·x² + b·x + c =
 * 0, and a system of two or three linear equations entered as augmented coefficient rows.
 * onCreateView binds every field and attaches one watcher per kind of solver to that solver's
 * inputs. It also gives the system spinner a two-entry adapter and an EquationSpinnerListener.
 * Each solve method parses only its own inputs and writes only its own outputs, blanking them on
 * any exception. updatePanels shows the panels for the selected system size and solves that system
 * again. sysX, sysY and sysZ are written by both system solvers.
 */
package com.quick.math.fragments.screens.algebra;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.quick.math.R;
import com.quick.math.catalog.CalculatorScreen;
import com.quick.math.matrix.MatrixReducer;
import com.quick.math.fragments.base.ScreenFragment;

import java.util.LinkedList;

public class EquationSolver extends ScreenFragment {

    /**
     * Coefficient a of a·x + b = 0. linB holds b, and linX receives x = -b / a.
     */
    private EditText linA;


    private EditText linB;


    private EditText linX;


    /**
     * quadA, quadB and quadC hold the coefficients a, b and c of a·x² + b·x + c = 0.
     */
    private EditText quadA;


    private EditText quadB;


    private EditText quadC;


    /**
     * Receives the root that uses +√discriminant. quadX2 receives the one that uses
     * −√discriminant.
     */
    private EditText quadX1;


    private EditText quadX2;




    /**
     * Augmented matrix cells: sys2CellRC is row R, column C. Columns 1 and 2 are the x and y
     * coefficients and column 3 is the right-hand side.
     */
    private EditText sys2Cell11;


    private EditText sys2Cell12;


    private EditText sys2Cell13;


    private EditText sys2Cell21;


    private EditText sys2Cell22;


    private EditText sys2Cell23;





    /**
     * Same scheme for three equations: columns 1 to 3 are the x, y and z coefficients and column 4
     * is the right-hand side.
     */
    private EditText sys3Cell11;


    private EditText sys3Cell12;


    private EditText sys3Cell13;


    private EditText sys3Cell14;


    private EditText sys3Cell21;


    private EditText sys3Cell22;


    private EditText sys3Cell23;


    private EditText sys3Cell24;


    private EditText sys3Cell31;


    private EditText sys3Cell32;


    private EditText sys3Cell33;


    private EditText sys3Cell34;




    /**
     * Shared by both system sizes. On success the 2-variable solver writes only sysX and sysY.
     */
    private EditText sysX;

    private EditText sysY;

    private EditText sysZ;

    /**
     * Its position picks the system size in updatePanels: 0 for two variables, 1 for three.
     */
    private Spinner systemSpinner;




    /**
     * Output panels that updatePanels hides and shows. zPanel is shown only for the 3-variable
     * system.
     */
    private LinearLayout xPanel;

    private LinearLayout yPanel;

    private LinearLayout zPanel;

    /**
     * Input grids for the two system sizes. updatePanels makes exactly one of them visible for
     * position 0 or 1.
     */
    private LinearLayout sys2Panel;

    private LinearLayout sys3Panel;


    private TextWatcher linearWatcher;


    private TextWatcher quadraticWatcher;


    private TextWatcher sys2Watcher;




    private TextWatcher sys3Watcher;


    @Override
    public CalculatorScreen getCalculatorType() {
        return CalculatorScreen.EQUATION_SOLVER;
    }

    @Override
    public EditText[] getInputFields() {
        // Lists the inputs of every solver, hidden grids included, in the order linear, quadratic,
        // 2×3 grid, 3×4 grid.
        return new EditText[]{
                linA, linB, quadA, quadB, quadC,
                sys2Cell11, sys2Cell12, sys2Cell13,
                sys2Cell21, sys2Cell22, sys2Cell23,
                sys3Cell11, sys3Cell12, sys3Cell13, sys3Cell14,
                sys3Cell21, sys3Cell22, sys3Cell23, sys3Cell24,
                sys3Cell31, sys3Cell32, sys3Cell33, sys3Cell34
        };
    }

    @Override
    public EditText[] getOutputFields() {
        // Lists the outputs of every solver, with the system outputs last.
        return new EditText[]{ linX, quadX1, quadX2, sysX, sysY, sysZ };
    }

    /**
     * For a = 2 and b = 6 this writes -3. With a = 0 the double division gives an infinity or NaN
     * rather than throwing, so the catch does not run and that value goes to the formatter.
     */
    public void solveLinear() {
        Double a = 0.0, b = 0.0, x = 0.0;

        try {

            a = getNumberFormatter().parseEditText(linA);
            b = getNumberFormatter().parseEditText(linB);

            x = -b / a;

            linX.setText(getNumberFormatter().format(x));
        }

        //stop errors
        catch (Exception e) {
            linX.setText("");
        }
    }

    /**
     * For a = 1, b = -3 and c = 2 the discriminant is 9 - 8 = 1 and the roots are (3 + 1) / 2 = 2
     * and (3 - 1) / 2 = 1. A negative discriminant makes Math.sqrt return NaN, and a = 0 gives NaN
     * or infinite roots. Neither case throws, so both values reach the formatter.
     */
    public void solveQuadratic() {
        Double a = 0.0, b = 0.0, c = 0.0, discriminant = 0.0, root1 = 0.0, root2 = 0.0;

        try {
            a = getNumberFormatter().parseEditText(quadA);
            b = getNumberFormatter().parseEditText(quadB);
            c = getNumberFormatter().parseEditText(quadC);

            //discriminant and both roots
            discriminant = (b * b) - (4 * a * c);
            // Both roots are computed from the same discriminant, so a zero discriminant writes
            // the same value to both outputs.
            root1 = (-b + Math.sqrt(discriminant)) / (2 * a);
            root2 = (-b - Math.sqrt(discriminant)) / (2 * a);

            quadX1.setText(getNumberFormatter().format(root1));
            quadX2.setText(getNumberFormatter().format(root2));
        }

        //wipe results on invalid input
        catch (Exception e) {
            quadX1.setText("");
            quadX2.setText("");
        }
    }

    /**
     * Builds the rows {c11, c12, c13} and {c21, c22, c23} for c11·x + c12·y = c13 and c21·x +
     * c22·y = c23, and passes them to MatrixReducer.reduce with true. It then reads the last
     * column of row 0 as x and of row 1 as y. Any exception while parsing, building the array,
     * reducing or formatting lands in the catch.
     */
    public void solveDoubleSystem() {

        try {

            //read in doubles from our input
            Double c11 = getNumberFormatter().parseEditText(sys2Cell11);
            Double c12 = getNumberFormatter().parseEditText(sys2Cell12);
            Double c13 = getNumberFormatter().parseEditText(sys2Cell13);
            Double c21 = getNumberFormatter().parseEditText(sys2Cell21);
            Double c22 = getNumberFormatter().parseEditText(sys2Cell22);
            Double c23 = getNumberFormatter().parseEditText(sys2Cell23);

            //algebraic representation of a 2-variable system
            double[][] system = new double[][]{{c11, c12, c13}, {c21, c22, c23}};

            //reduces the system in place
            MatrixReducer.reduce(system, true);

            //where to write solutions
            sysX.setText(getNumberFormatter().format(system[0][2]));
            sysY.setText(getNumberFormatter().format(system[1][2]));
        }

        //wipe results on invalid input
        catch (Exception e) {
            sysX.setText("");
            sysY.setText("");
            sysZ.setText("");
        }
    }


    /**
     * Same flow as solveDoubleSystem, with a 3×4 augmented matrix whose fourth column in rows 0, 1
     * and 2 is read as x, y and z. For x + y + z = 6, y + z = 5 and z = 3 the solution is x = 1, y
     * = 2, z = 3.
     */
    public void solveTripleSystem() {

        try {

            //read in doubles from our input
            Double c11 = getNumberFormatter().parseEditText(sys3Cell11);
            Double c12 = getNumberFormatter().parseEditText(sys3Cell12);
            Double c13 = getNumberFormatter().parseEditText(sys3Cell13);
            Double c14 = getNumberFormatter().parseEditText(sys3Cell14);

            Double c21 = getNumberFormatter().parseEditText(sys3Cell21);
            Double c22 = getNumberFormatter().parseEditText(sys3Cell22);
            Double c23 = getNumberFormatter().parseEditText(sys3Cell23);
            Double c24 = getNumberFormatter().parseEditText(sys3Cell24);

            Double c31 = getNumberFormatter().parseEditText(sys3Cell31);
            Double c32 = getNumberFormatter().parseEditText(sys3Cell32);
            Double c33 = getNumberFormatter().parseEditText(sys3Cell33);
            Double c34 = getNumberFormatter().parseEditText(sys3Cell34);

            //algebraic representation of a 3-variable system
            double[][] system = new double[][]{{c11, c12, c13, c14}, {c21, c22, c23, c24}, {c31, c32, c33, c34}};

            //reduces the system in place
            MatrixReducer.reduce(system, true);

            //where to write solutions
            sysX.setText(getNumberFormatter().format(system[0][3]));
            sysY.setText(getNumberFormatter().format(system[1][3]));
            sysZ.setText(getNumberFormatter().format(system[2][3]));
        }

        //wipe results on invalid input
        catch (Exception e) {
            sysX.setText("");
            sysY.setText("");
            sysZ.setText("");
        }
    }

    /**
     * Hides all five panels first, so switching from three variables to two also hides the z
     * output and the 3×4 grid. It then shows the set for the spinner position and solves that
     * system. Any position other than 0 or 1, such as none selected, leaves everything hidden and
     * solves nothing.
     */
    public void updatePanels () {
        sys2Panel.setVisibility(View.GONE);
        sys3Panel.setVisibility(View.GONE);
        xPanel.setVisibility(View.GONE);
        yPanel.setVisibility(View.GONE);
        zPanel.setVisibility(View.GONE);

        switch (systemSpinner.getSelectedItemPosition()) {
            case 0:
                sys2Panel.setVisibility(View.VISIBLE);
                xPanel.setVisibility(View.VISIBLE);
                yPanel.setVisibility(View.VISIBLE);
                solveDoubleSystem();
                break;
            case 1:
                sys3Panel.setVisibility(View.VISIBLE);
                xPanel.setVisibility(View.VISIBLE);
                yPanel.setVisibility(View.VISIBLE);
                zPanel.setVisibility(View.VISIBLE);
                solveTripleSystem();
                break;
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.screen_algebra_equation, container, false);

        //find linear solver
        linA = (EditText) view.findViewById(R.id.lin_a);
        linB = (EditText) view.findViewById(R.id.lin_b);
        linX = (EditText) view.findViewById(R.id.lin_x);

        //find quadratic solver
        quadA = (EditText) view.findViewById(R.id.quad_a);
        quadB = (EditText) view.findViewById(R.id.quad_b);
        quadC = (EditText) view.findViewById(R.id.quad_c);
        quadX1 = (EditText) view.findViewById(R.id.quad_x1);
        quadX2 = (EditText) view.findViewById(R.id.quad_x2);

        // The three output panels are bound separately from the fields inside them, because
        // updatePanels toggles whole rows.
        xPanel = (LinearLayout)view.findViewById(R.id.xPanel);
        yPanel = (LinearLayout)view.findViewById(R.id.yPanel);
        zPanel = (LinearLayout)view.findViewById(R.id.zPanel);

        sys2Panel = (LinearLayout)view.findViewById(R.id.sys2EqPanel);
        sys3Panel = (LinearLayout)view.findViewById(R.id.sys3EqPanel);

        //attach spinner to drive panel switches
        systemSpinner = (Spinner)view.findViewById(R.id.sysSpinner);

        //2x2 matrix input
        sys2Cell11 = (EditText)view.findViewById(R.id.sys_2_11);
        sys2Cell12 = (EditText)view.findViewById(R.id.sys_2_12);
        sys2Cell13 = (EditText)view.findViewById(R.id.sys_2_13);
        sys2Cell21 = (EditText)view.findViewById(R.id.sys_2_21);
        sys2Cell22 = (EditText)view.findViewById(R.id.sys_2_22);
        sys2Cell23 = (EditText)view.findViewById(R.id.sys_2_23);

        //3x3 matrix input
        sys3Cell11 = (EditText)view.findViewById(R.id.sys_3_11);
        sys3Cell12 = (EditText)view.findViewById(R.id.sys_3_12);
        sys3Cell13 = (EditText)view.findViewById(R.id.sys_3_13);
        sys3Cell14 = (EditText)view.findViewById(R.id.sys_3_14);
        sys3Cell21 = (EditText)view.findViewById(R.id.sys_3_21);
        sys3Cell22 = (EditText)view.findViewById(R.id.sys_3_22);
        sys3Cell23 = (EditText)view.findViewById(R.id.sys_3_23);
        sys3Cell24 = (EditText)view.findViewById(R.id.sys_3_24);
        sys3Cell31 = (EditText)view.findViewById(R.id.sys_3_31);
        sys3Cell32 = (EditText)view.findViewById(R.id.sys_3_32);
        sys3Cell33 = (EditText)view.findViewById(R.id.sys_3_33);
        sys3Cell34 = (EditText)view.findViewById(R.id.sys_3_34);

        //system output
        sysX = (EditText)view.findViewById(R.id.sys_x);
        sysY = (EditText)view.findViewById(R.id.sys_y);
        sysZ = (EditText)view.findViewById(R.id.sys_z);

        //add updater for panel switching
        systemSpinner.setOnItemSelectedListener(new EquationSpinnerListener(this));

        //add text watchers so that we update on input change
        linearWatcher = new EquationLinearWatcher(this, null);
        // One watcher instance per kind of solver is shared by all of that solver's input fields.
        quadraticWatcher = new EquationQuadraticWatcher(this, null);
        sys2Watcher = new EquationTwoVariableWatcher(this, null);
        sys3Watcher = new EquationThreeVariableWatcher(this, null);

        //Linear watchers
        linA.addTextChangedListener(linearWatcher);
        linB.addTextChangedListener(linearWatcher);

        //Quadratic watchers
        quadA.addTextChangedListener(quadraticWatcher);
        quadB.addTextChangedListener(quadraticWatcher);
        quadC.addTextChangedListener(quadraticWatcher);

        //3x3 matrix listeners
        sys3Cell11.addTextChangedListener(sys3Watcher);
        sys3Cell12.addTextChangedListener(sys3Watcher);
        sys3Cell13.addTextChangedListener(sys3Watcher);
        sys3Cell14.addTextChangedListener(sys3Watcher);
        sys3Cell21.addTextChangedListener(sys3Watcher);
        sys3Cell22.addTextChangedListener(sys3Watcher);
        sys3Cell23.addTextChangedListener(sys3Watcher);
        sys3Cell24.addTextChangedListener(sys3Watcher);
        sys3Cell31.addTextChangedListener(sys3Watcher);
        sys3Cell32.addTextChangedListener(sys3Watcher);
        sys3Cell33.addTextChangedListener(sys3Watcher);
        sys3Cell34.addTextChangedListener(sys3Watcher);

        //2x2 matrix listeners
        sys2Cell11.addTextChangedListener(sys2Watcher);
        sys2Cell12.addTextChangedListener(sys2Watcher);
        sys2Cell13.addTextChangedListener(sys2Watcher);
        sys2Cell21.addTextChangedListener(sys2Watcher);
        sys2Cell22.addTextChangedListener(sys2Watcher);
        sys2Cell23.addTextChangedListener(sys2Watcher);

        //make spinners
        LinkedList<String> options = new LinkedList<String>();
        // The entry order must match the cases in updatePanels: position 0 is the 2-variable
        // system and position 1 the 3-variable one.
        options.add(getString(R.string.double_array));
        options.add(getString(R.string.triple_array));


        //attach updaters
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
                getActivity(),
                android.R.layout.simple_spinner_item,
                options
        );
        dataAdapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item
        );

        //insert spinner
        systemSpinner.setAdapter(dataAdapter);

        return view;
    }
}
