/*
 * Reruns the conversion whenever the spinner it is attached to reports a selection, so the result
 * follows the choice; when nothing is selected it does nothing and the last result stays.
 */
package com.quick.math.fragments.screens.finance;

import android.view.View;
import android.widget.AdapterView;

class CurrencyConverterSpinnerListener implements AdapterView.OnItemSelectedListener {

    final CurrencyConverter converter;

    CurrencyConverterSpinnerListener(CurrencyConverter converter) {
        this.converter = converter;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position,
            long id) {
        converter.convert();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
