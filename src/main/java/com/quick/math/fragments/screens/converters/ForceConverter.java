/*
 * Keys six force units to the force layout's view ids and returns them, with the layout and the
 * screen type, to BaseUnitConverter. The map is fixed at class load and is read-only.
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

public class ForceConverter extends BaseUnitConverter {

	public static final Map<Integer, Unit<?>> units;

	static {
		final Map<Integer, Unit<?>> tmpUnits = new HashMap<>();
		tmpUnits.put(R.id.n, SI.NEWTON);
		tmpUnits.put(R.id.kgf, NonSI.KILOGRAM_FORCE);
		// Gram-force is a thousandth of kilogram-force and ounce-force a sixteenth of pound-force,
		// so 1 lbf converts to 16 ozf.
		tmpUnits.put(R.id.gf, NonSI.KILOGRAM_FORCE.divide(1000));
		tmpUnits.put(R.id.dyn, NonSI.DYNE);
		tmpUnits.put(R.id.lbf, NonSI.POUND_FORCE);
		tmpUnits.put(R.id.ozf, NonSI.POUND_FORCE.divide(16));
		units = Collections.unmodifiableMap(tmpUnits);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.screen_converters_force;
	}

	@Override
	protected Map<Integer, Unit<?>> getUnitMap() {
		return units;
	}

	@Override
	public CalculatorScreen getCalculatorType() {
		return CalculatorScreen.FORCE_CONVERTER;
	}
}
