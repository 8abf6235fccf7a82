/*
 * Lists the torque screen's units as a static read-only map from view id to a force-times-length
 * unit, handed to the base converter via getUnitMap.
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

public class TorqueConverter extends BaseUnitConverter {

   public static final Map units;

   static {
      Map temp = new HashMap();
      temp.put(R.id.nm, SI.NEWTON.times(SI.METER));
      temp.put(R.id.mkg, NonSI.KILOGRAM_FORCE.times(SI.METER));
      temp.put(R.id.ftlbf, NonSI.POUND_FORCE.times(NonSI.FOOT));
      // R.id.ftpdl reuses foot-pound-force scaled by the fixed factor 0.031081, so one of it
      // converts as 0.031081 of R.id.ftlbf.
      temp.put(R.id.ftpdl, NonSI.POUND_FORCE.times(NonSI.FOOT).times(0.031081d));
      temp.put(R.id.inlbf, NonSI.POUND_FORCE.times(NonSI.INCH));
      units = Collections.unmodifiableMap(temp);
   }

   @Override
   public CalculatorScreen getCalculatorType() {
      return CalculatorScreen.TORQUE_CONVERTER;
   }

   @Override
   protected int getLayoutId() {
      return R.layout.screen_converters_torque;
   }

   @Override
   protected Map getUnitMap() {
      return units;
   }

}
