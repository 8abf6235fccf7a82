/*
 * Gives BaseUnitConverter nine length units keyed by the length layout's view ids, plus the layout
 * and the screen type. The map is built in a static block and wrapped read-only, so all instances
 * share it and it cannot be changed through the public field.
 */
package com.quick.math.fragments.screens.converters;

import com.quick.math.R;
import com.quick.math.catalog.CalculatorScreen;
import com.quick.math.fragments.screens.converters.base.BaseUnitConverter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.measure.unit.NonSI;
import javax.measure.unit.SI;
import javax.measure.unit.Unit;

public class LengthConverter extends BaseUnitConverter {

	public static final Map<Integer, Unit<?>> units;

	static {
		final Map<Integer, Unit<?>> tmpUnits = new HashMap<>();
		// SI.MILLI and SI.CENTI scale the metre by 0.001 and 0.01, so 1 m converts to 1000 mm.
		tmpUnits.put(R.id.mm, SI.MILLI(SI.METER));
		tmpUnits.put(R.id.cm, SI.CENTI(SI.METER));
		tmpUnits.put(R.id.m, SI.METER);
		tmpUnits.put(R.id.km, SI.KILO(SI.METER));
		tmpUnits.put(R.id.in, NonSI.INCH);
		tmpUnits.put(R.id.ft, NonSI.FOOT);
		tmpUnits.put(R.id.yd, NonSI.YARD);
		tmpUnits.put(R.id.mi, NonSI.MILE);
		tmpUnits.put(R.id.nmi, NonSI.NAUTICAL_MILE);
		units = Collections.unmodifiableMap(tmpUnits);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.screen_converters_length;
	}

	@Override
	protected Map<Integer, Unit<?>> getUnitMap() {
		return units;
	}

	@Override
	public CalculatorScreen getCalculatorType() {
		return CalculatorScreen.LENGTH_CONVERTER;
	}
}
