package com.quick.math.fragments.screens.algebra;

import android.view.View;
import android.widget.AdapterView;

/**
 * Selecting an equation type calls updatePanels. Losing the selection leaves everything as
 * it was.
 */
class EquationSpinnerListener implements AdapterView.OnItemSelectedListener {
    final EquationSolver solver;

    EquationSpinnerListener(EquationSolver solver) {
        this.solver = solver;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        solver.updatePanels();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
