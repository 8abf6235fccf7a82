/*
 * Keys six speed units to the speed layout's view ids and hands them, with the layout and the
 * screen type, to BaseUnitConverter. The map is shared by all instances and is read-only.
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

public class SpeedConverter extends BaseUnitConverter {

	public static final Map<Integer, Unit<?>> units;

	static {
		final Map<Integer, Unit<?>> tmpUnits = new HashMap<>();
		// Speeds are built as a length divided by a time, so km/h is 1000 m per 3600 s and 36 km/h
		// converts to 10 m/s.
		tmpUnits.put(R.id.kmph, SI.KILO(SI.METER).divide(NonSI.HOUR));
		tmpUnits.put(R.id.mps, SI.METER.divide(SI.SECOND));
		tmpUnits.put(R.id.miph, NonSI.MILE.divide(NonSI.HOUR));
		tmpUnits.put(R.id.ftps, NonSI.FOOT.divide(SI.SECOND));
		tmpUnits.put(R.id.knots, NonSI.KNOT);
		tmpUnits.put(R.id.mach, NonSI.MACH);
		units = Collections.unmodifiableMap(tmpUnits);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.screen_converters_speed;
	}

	@Override
	protected Map<Integer, Unit<?>> getUnitMap() {
		return units;
	}

	@Override
	public CalculatorScreen getCalculatorType() {
		return CalculatorScreen.SPEED_CONVERTER;
	}
}
