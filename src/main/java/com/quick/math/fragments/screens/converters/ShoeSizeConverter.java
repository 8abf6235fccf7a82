/*
 * Builds the shoe-size screen from its layout. For each of three rows it collects the row's
 * spinners into an array and gives them one shared sync listener, which reads that array back from
 * this fragment. There are no text fields, so both field getters return null, and ScreenFragment's
 * clear and empty checks treat that as no fields.
 */
package com.quick.math.fragments.screens.converters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.quick.math.R;
import com.quick.math.catalog.CalculatorScreen;
import com.quick.math.fragments.base.ScreenFragment;

/**
 * Men's, women's and children's sizes, one layout row each: its spinners list the same sizes in
 * US, UK and EU sizing, and choosing one moves the others of its row to the same size.
 */
public class ShoeSizeConverter extends ScreenFragment {

	/**
	 * Package-private so the sync listeners can read them; each keeps the row's child order
	 * without the label.
	 */
	Spinner[] menSizeSpinners;
	Spinner[] womenSizeSpinners;
	Spinner[] childrenSizeSpinners;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.screen_converters_shoe_size, container, false);
		menSizeSpinners = sizeSpinners(view, R.id.men, new ShoeSizeMenSpinnerSync(this));
		womenSizeSpinners = sizeSpinners(view, R.id.women, new ShoeSizeWomenSpinnerSync(this));
		childrenSizeSpinners = sizeSpinners(view, R.id.children, new ShoeSizeChildrenSpinnerSync(this));
		return view;
	}

	// The row's spinners follow its label.
	private static Spinner[] sizeSpinners(View view, int rowId, AdapterView.OnItemSelectedListener sync) {
		ViewGroup row = (ViewGroup) view.findViewById(rowId);
		// Child 0 is the label, so a row of a label and three spinners gives three entries; every
		// other child must be a Spinner or the cast fails.
		Spinner[] spinners = new Spinner[row.getChildCount() - 1];
		for (int i = 0; i < spinners.length; i++) {
			spinners[i] = (Spinner) row.getChildAt(i + 1);
			// One listener per row, shared by all of its spinners.
			spinners[i].setOnItemSelectedListener(sync);
		}
		return spinners;
	}

	@Override
	public EditText[] getInputFields() {
		return null;
	}

	@Override
	public EditText[] getOutputFields() {
		return null;
	}

	@Override
	public CalculatorScreen getCalculatorType() {
		return CalculatorScreen.SHOE_SIZE_CONVERTER;
	}
}
