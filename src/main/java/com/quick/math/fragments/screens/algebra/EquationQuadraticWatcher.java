/*
 * Connects EditTextWatcher to EquationSolver for the quadratic case. The changed field is ignored,
 * so solveQuadratic reads its inputs itself, even when refreshValues resets them.
 */
package com.quick.math.fragments.screens.algebra;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

/**
 * Tied to the quadratic equation: a change in any field it watches triggers solveQuadratic only.
 */
class EquationQuadraticWatcher extends EditTextWatcher {
    final EquationSolver solver;

    EquationQuadraticWatcher(EquationSolver solver, EditText editText) {
        super(editText);

        this.solver = solver;
    }

    @Override
    public void onInputChanged(EditText text) {
        solver.solveQuadratic();
    }
}
