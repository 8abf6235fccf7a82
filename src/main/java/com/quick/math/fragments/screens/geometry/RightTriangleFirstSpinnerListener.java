/*
 * Responds to a change of the first spinner on the right-triangle screen. Each call resets the
 * inputs, the three error views and the results area, then applies the rule for the current pair
 * of spinner positions. Equal positions block solving, the pair 3 and 4 shows the angle error, and
 * any other pair solves and relabels. Last, firstInput's icon is set from the first spinner's
 * position.
 */
package com.quick.math.fragments.screens.geometry;

import android.view.View;
import android.widget.AdapterView;

class RightTriangleFirstSpinnerListener implements AdapterView.OnItemSelectedListener {
    final RightTriangleSolver fragment;

    RightTriangleFirstSpinnerListener(RightTriangleSolver fragment) {
        this.fragment = fragment;
    }

    /**
     * Both spinners are read directly instead of the event position, so the outcome depends only
     * on the current pair.
     */
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        int firstSelection = fragment.firstSpinner.getSelectedItemPosition();
        int secondSelection = fragment.secondSpinner.getSelectedItemPosition();

        // Inputs are re-enabled and all errors hidden first, so nothing left over from an earlier
        // selection persists.
        fragment.secondInput.setEnabled(true);
        fragment.firstInput.setEnabled(true);

        // HIDE ALL ERRORS
        fragment.sameSideError.setVisibility(View.GONE);
        fragment.angleError.setVisibility(View.GONE);
        // This listener only ever hides sizeError; it never shows it.
        fragment.sizeError.setVisibility(View.GONE);

        // SHOW RESULTS
        fragment.resultsLayout.setVisibility(View.VISIBLE);

        // CHECK WHICH ERROR TO SHOW
        if (firstSelection == secondSelection) {
            // The same position in both spinners locks the inputs and hides the results.
            fragment.firstInput.setEnabled(false);
            fragment.secondInput.setEnabled(false);
            fragment.sameSideError.setVisibility(View.VISIBLE);
            // resultsLayout was made visible above; hiding it here overrides that, since the last
            // setVisibility call counts.
            fragment.resultsLayout.setVisibility(View.GONE);
        } else {

            // Positions 3 and 4 together, in either order, show the angle error. solve and
            // updateLabels still run afterwards.
            if (firstSelection == 3 && secondSelection == 4) {
                fragment.firstInput.setEnabled(false);
                fragment.secondInput.setEnabled(false);
                fragment.angleError.setVisibility(View.VISIBLE);
                fragment.resultsLayout.setVisibility(View.GONE);
            }

            if (firstSelection == 4 && secondSelection == 3) {
                fragment.firstInput.setEnabled(false);
                fragment.secondInput.setEnabled(false);
                fragment.angleError.setVisibility(View.VISIBLE);
                fragment.resultsLayout.setVisibility(View.GONE);
            }
            
            // The equal-position branch skips solve and updateLabels, so in that case the results
            // keep their old text while hidden.
            fragment.solve();
            fragment.updateLabels();
        }

        // firstSelection indexes triangleIcons directly, so the array needs an entry for every spinner
        // position.
        fragment.firstInput.setCompoundDrawablesWithIntrinsicBounds(fragment.triangleIcons[firstSelection], 0, 0, 0);

    }

    /**
     * Nothing is reset when the selection is cleared, so the previous state stays on screen.
     */
    public void onNothingSelected(AdapterView parent) {

    }
}
