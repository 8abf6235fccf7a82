/*
 * Supplies BaseUnitConverter with ten area units keyed by the area layout's view ids, plus the
 * layout and the screen type. Most entries square a length unit with pow(2).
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

public class AreaConverter extends BaseUnitConverter {

	public static final Map<Integer, Unit<?>> units;

	static {
		final Map<Integer, Unit<?>> tmpUnits = new HashMap<>();
		// These keys share names with LengthConverter's but map to squared units here; 1 km² is
		// 1,000,000 m² because pow squares the prefix factor too.
		tmpUnits.put(R.id.mm, SI.MILLI(SI.METER).pow(2));
		tmpUnits.put(R.id.cm, SI.CENTI(SI.METER).pow(2));
		tmpUnits.put(R.id.m, SI.METER.pow(2));
		tmpUnits.put(R.id.km, SI.KILO(SI.METER).pow(2));
		tmpUnits.put(R.id.ha, NonSI.HECTARE);
		tmpUnits.put(R.id.in, NonSI.INCH.pow(2));
		tmpUnits.put(R.id.ft, NonSI.FOOT.pow(2));
		tmpUnits.put(R.id.yd, NonSI.YARD.pow(2));
		tmpUnits.put(R.id.mi, NonSI.MILE.pow(2));
		// The acre is defined as 43560 square feet rather than taken from a library constant.
		tmpUnits.put(R.id.ac, NonSI.FOOT.pow(2).times(43560));
		units = Collections.unmodifiableMap(tmpUnits);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.screen_converters_area;
	}

	@Override
	protected Map<Integer, Unit<?>> getUnitMap() {
		return units;
	}

	@Override
	public CalculatorScreen getCalculatorType() {
		return CalculatorScreen.AREA_CONVERTER;
	}
}
