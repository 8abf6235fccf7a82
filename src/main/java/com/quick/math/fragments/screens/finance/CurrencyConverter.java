/*
 * Converts an amount between two chosen currencies using a map of rates keyed by pair name.
 * onCreateView wires the amount watchers and the spinner listener, restores the saved spinner
 * pair, builds the request URL from the currency codes and starts a download. loadRates replaces
 * the map from a downloaded text, and convert reads that map on every call. onPause writes the
 * spinner pair back to settings in the same "from;to" form that onCreateView parses.
 */
package com.quick.math.fragments.screens.finance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.quick.math.R;
import com.quick.math.catalog.CalculatorScreen;
import com.quick.math.fragments.base.ScreenFragment;

import java.util.HashMap;

/**
 * Currency converter. Rates are "USD<code>,<rate>;" records as CurrencyRateTask stores them; typing
 * in the focused amount converts it into the other one.
 */
public class CurrencyConverter extends ScreenFragment {

    /** Address of the rates server (stubs/ratesserver); runs and tests point it at 127.0.0.1. */
    public static String ratesAddress = "http://127.0.0.1:8085/d/quotes.csv";

    Button updateButton;
    boolean ratesLoaded;
    /** Request URL the update button downloads. */
    String ratesUrl;

    private EditText fromInput;
    private EditText toInput;
    private Spinner fromSpinner;
    private Spinner toSpinner;
    private final HashMap<String, Double> rates = new HashMap<String, Double>();

    @Override
    public CalculatorScreen getCalculatorType() {
        return CalculatorScreen.CURRENCY_CONVERTER;
    }

    @Override
    public EditText[] getInputFields() {
        return new EditText[] { this.fromInput, this.toInput };
    }

    @Override
    public EditText[] getOutputFields() {
        // Both amounts are inputs, so this screen returns null instead of an output array.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.screen_finance_currency, container, false);
        this.fromInput = (EditText) root.findViewById(R.id.fromInput);
        this.toInput = (EditText) root.findViewById(R.id.toInput);
        this.fromSpinner = (Spinner) root.findViewById(R.id.fromSpinner);
        this.toSpinner = (Spinner) root.findViewById(R.id.toSpinner);
        this.updateButton = (Button) root.findViewById(R.id.updateButton);
        // Saved as "from;to" positions; none saved gives USD to EUR.
        String[] positions = getSettings().getCurrencyPositions().split(";");
        // Anything other than exactly two parts, such as an empty setting, falls back to the
        // default pair. Each part must parse as an integer spinner position.
        if (positions.length == 2) {
            this.fromSpinner.setSelection(Integer.parseInt(positions[0]));
            this.toSpinner.setSelection(Integer.parseInt(positions[1]));
        }
        else {
            this.toSpinner.setSelection(1);
        }
        this.fromInput.addTextChangedListener(new CurrencyConverterFocusWatcher(this, this.fromInput, this.fromInput));
        this.toInput.addTextChangedListener(new CurrencyConverterFocusWatcher(this, this.toInput, this.toInput));
        CurrencyConverterSpinnerListener spinnerListener = new CurrencyConverterSpinnerListener(this);
        this.fromSpinner.setOnItemSelectedListener(spinnerListener);
        this.toSpinner.setOnItemSelectedListener(spinnerListener);
        StringBuilder symbols = new StringBuilder();
        for (String code : getResources().getStringArray(R.array.currency_codes)) {
            // Each code becomes a USD pair with an "=X" suffix, joined by commas: codes EUR and
            // GBP give "USDEUR=X,USDGBP=X".
            symbols.append(symbols.length() == 0 ? "" : ",").append("USD").append(code).append("=X");
        }
        this.ratesUrl = ratesAddress + "?s=" + symbols;
        this.updateButton.setOnClickListener(new CurrencyConverterClickListener(this));
        // A download starts each time the view is created.
        downloadRates(this.ratesUrl);
        return root;
    }

    void downloadRates(String url) {
        new CurrencyRateTask(this).execute(url);
    }

    void loadRates(String ratesText) {
        // The map is cleared first so that only pairs from the latest text remain. An empty text
        // leaves the map empty, because its single record has no second field and is skipped.
        this.rates.clear();
        for (String record : ratesText.split(";")) {
            String[] fields = record.split(",");
            try {
                this.rates.put(fields[0], Double.valueOf(fields[1]));
            }
            catch (Exception e) {
                // a record that is not "<pair>,<rate>" is skipped
            }
        }
    }

    /**
     * Converts the focused amount (the first one when neither has focus) into the other. A missing
     * rate or amount blanks the other amount.
     */
    void convert() {
        boolean reverse = this.toInput.hasFocus();
        EditText source = reverse ? this.toInput : this.fromInput;
        EditText target = reverse ? this.fromInput : this.toInput;
        // A currency missing from the map gives a null rate, which makes the arithmetic below
        // throw on unboxing and so blanks the target.
        Double from = this.rates.get("USD" + (reverse ? this.toSpinner : this.fromSpinner).getSelectedItem());
        Double to = this.rates.get("USD" + (reverse ? this.fromSpinner : this.toSpinner).getSelectedItem());
        try {
            // The amount is multiplied by the target's rate and divided by the source's rate: 10
            // with a source rate of 0.5 and a target rate of 0.25 gives 10 * 0.25 / 0.5 = 5.
            target.setText(getNumberFormatter().format(getNumberFormatter().parseEditText(source) * to / from));
        }
        catch (Exception e) {
            target.setText("");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved here so the next onCreateView restores the same pair; the format must stay
        // "from;to".
        getSettings().setCurrencyPositions(this.fromSpinner.getSelectedItemPosition() + ";"
                + this.toSpinner.getSelectedItemPosition());
    }
}
