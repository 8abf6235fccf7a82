package com.quick.math.fragments.screens.finance;

import android.view.View;

class CurrencyConverterClickListener implements View.OnClickListener {

    final CurrencyConverter converter;

    CurrencyConverterClickListener(CurrencyConverter converter) {
        this.converter = converter;
    }

    @Override
    public void onClick(View view) {
        // ratesUrl is read at click time, not captured at construction.
        converter.downloadRates(converter.ratesUrl);
    }
}
