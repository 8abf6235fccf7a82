/*
 * Supplies the volumetric-flow screen's unit table: each view id maps to a volume unit divided by
 * a time unit. The table is wrapped read-only and returned with the screen type and layout id.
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

public class VolumetricFlowConverter extends BaseUnitConverter {

   public static final Map units;

   static {
      Map temp = new HashMap();
      // The same volume is divided by SECOND, MINUTE and HOUR, so the rows differ by 60 and 3600;
      // 1 R.id.cmps equals 60 R.id.cmpm.
      temp.put(R.id.cmps, SI.CUBIC_METRE.divide(SI.SECOND));
      temp.put(R.id.cmpm, SI.CUBIC_METRE.divide(NonSI.MINUTE));
      temp.put(R.id.cmph, SI.CUBIC_METRE.divide(NonSI.HOUR));
      temp.put(R.id.lps, NonSI.LITER.divide(SI.SECOND));
      temp.put(R.id.lpm, NonSI.LITER.divide(NonSI.MINUTE));
      temp.put(R.id.lph, NonSI.LITER.divide(NonSI.HOUR));
      temp.put(R.id.cfm, NonSI.FOOT.pow(3).divide(NonSI.MINUTE));
      // Gallon rows come only per day and per minute, so R.id.usgpd and R.id.usgpm differ by a
      // factor of 1440.
      temp.put(R.id.usgpd, NonSI.GALLON_LIQUID_US.divide(NonSI.DAY));
      temp.put(R.id.usgpm, NonSI.GALLON_LIQUID_US.divide(NonSI.MINUTE));
      temp.put(R.id.impgpd, NonSI.GALLON_UK.divide(NonSI.DAY));
      temp.put(R.id.impgpm, NonSI.GALLON_UK.divide(NonSI.MINUTE));
      units = Collections.unmodifiableMap(temp);
   }

   @Override
   public CalculatorScreen getCalculatorType() {
      return CalculatorScreen.VOLUMETRIC_FLOW_CONVERTER;
   }

   @Override
   protected int getLayoutId() {
      return R.layout.screen_converters_volumetric_flow;
   }

   @Override
   protected Map getUnitMap() {
      return units;
   }

}
