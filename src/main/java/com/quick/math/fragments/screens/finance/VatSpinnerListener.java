/*
 * Reruns the VAT calculation whenever a spinner entry is selected, without passing on any of the
 * selection arguments.
 */
package com.quick.math.fragments.screens.finance;

import android.view.View;
import android.widget.AdapterView;

class VatSpinnerListener implements AdapterView.OnItemSelectedListener {

    final VATCalculator vatCalculator;

    VatSpinnerListener(VATCalculator vatCalculator) {
        this.vatCalculator = vatCalculator;
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        vatCalculator.recalculate();
    }

    /**
     * Left empty, so clearing the selection triggers no recalculation.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parentView) {
    }
}
