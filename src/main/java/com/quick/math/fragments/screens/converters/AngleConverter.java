/*
 * Lists seven angle units keyed by the view ids of the angle layout, and supplies the map, the
 * layout and the screen type to BaseUnitConverter. The map is filled in a static block and wrapped
 * read-only before any instance uses it.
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

public class AngleConverter extends BaseUnitConverter {

	public static final Map<Integer, Unit<?>> units;

	static {
		final Map<Integer, Unit<?>> tmpUnits = new HashMap<>();
		tmpUnits.put(R.id.deg, NonSI.DEGREE_ANGLE);
		tmpUnits.put(R.id.rad, SI.RADIAN);
		tmpUnits.put(R.id.min, NonSI.MINUTE_ANGLE);
		tmpUnits.put(R.id.sec, NonSI.SECOND_ANGLE);
		// Whole turn, quadrant and sextant are scaled degrees: a circ is 360°, so 1 circ converts
		// to about 6.2832 rad.
		tmpUnits.put(R.id.circ, NonSI.DEGREE_ANGLE.times(360));
		tmpUnits.put(R.id.quad, NonSI.DEGREE_ANGLE.times(90));
		tmpUnits.put(R.id.sext, NonSI.DEGREE_ANGLE.times(60));
		units = Collections.unmodifiableMap(tmpUnits);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.screen_converters_angle;
	}

	@Override
	protected Map<Integer, Unit<?>> getUnitMap() {
		return units;
	}

	@Override
	public CalculatorScreen getCalculatorType() {
		return CalculatorScreen.ANGLE_CONVERTER;
	}
}
