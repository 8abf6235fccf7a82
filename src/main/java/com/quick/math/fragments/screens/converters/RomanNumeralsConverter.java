/*
 * Links an Arabic-number field and a Roman-numeral field, each with its own watcher, and holds the
 * RomanNumeralEngine those conversions use. Both fields are listed as inputs and there are no
 * output fields. The fragment creates the engine and passes itself and the watched field to each
 * watcher.
 */
package com.quick.math.fragments.screens.converters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quick.math.R;
import com.quick.math.catalog.CalculatorScreen;
import com.quick.math.fragments.base.ScreenFragment;
import com.roman.numerals.RomanNumeralEngine;

public class RomanNumeralsConverter extends ScreenFragment {

	EditText arabicInput;
	EditText romanInput;

	RomanNumeralEngine engine;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.screen_converters_roman_numerals, container, false);
		arabicInput = (EditText) view.findViewById(R.id.arabicInput);
		romanInput = (EditText) view.findViewById(R.id.romanInput);

		// The engine is created before the watchers are attached, so it already exists when either
		// field's text changes.
		engine = new RomanNumeralEngine();
		arabicInput.addTextChangedListener(new ArabicToRomanWatcher(this, arabicInput));
		romanInput.addTextChangedListener(new RomanToArabicWatcher(this, romanInput));

		return view;
	}

	@Override
	public EditText[] getInputFields() {
		return new EditText[] { arabicInput, romanInput };
	}

	@Override
	public EditText[] getOutputFields() {
		return new EditText[] { };
	}

	@Override
	public CalculatorScreen getCalculatorType() {
		return CalculatorScreen.ROMAN_NUMERALS_CONVERTER;
	}

	@Override
	public int getKeyboardXml() {
		// Selects the keyboard_roman key layout for this screen's input.
		return R.xml.keyboard_roman;
	}
}
