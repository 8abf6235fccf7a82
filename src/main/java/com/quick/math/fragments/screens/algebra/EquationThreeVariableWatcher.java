/*
 * Connects EditTextWatcher to EquationSolver for three unknowns. The changed field is ignored, so
 * solveTripleSystem reads its inputs itself, even when refreshValues resets them.
 */
package com.quick.math.fragments.screens.algebra;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

/**
 * Tied to the 3-variable system: a change in any field it watches triggers solveTripleSystem only.
 */
class EquationThreeVariableWatcher extends EditTextWatcher {
    final EquationSolver solver;

    EquationThreeVariableWatcher(EquationSolver solver, EditText editText) {
        super(editText);

        this.solver = solver;
    }

    @Override
    public void onInputChanged(EditText text) {
        solver.solveTripleSystem();
    }
}
