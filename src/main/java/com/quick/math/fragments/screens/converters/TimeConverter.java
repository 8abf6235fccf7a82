/*
 * Defines the time units of the time converter screen as a shared, read-only map from layout view
 * id to JSR-275 unit. getUnitMap returns that map to the base class, alongside the screen type and
 * layout id it also asks for.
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

public class TimeConverter extends BaseUnitConverter {

   public static final Map units;

   static {
      Map temp = new HashMap();
      temp.put(R.id.ms, SI.MILLI(SI.SECOND));
      temp.put(R.id.sec, SI.SECOND);
      temp.put(R.id.min, NonSI.MINUTE);
      temp.put(R.id.hour, NonSI.HOUR);
      temp.put(R.id.day, NonSI.DAY);
      temp.put(R.id.week, NonSI.WEEK);
      temp.put(R.id.month, NonSI.MONTH);
      temp.put(R.id.year, NonSI.YEAR);
      // Decade, century and millennium scale NonSI.YEAR by 10, 100 and 1000, so one decade is ten
      // of whatever length that library gives the year.
      temp.put(R.id.decade, NonSI.YEAR.times(10));
      temp.put(R.id.century, NonSI.YEAR.times(100));
      temp.put(R.id.millennium, NonSI.YEAR.times(1000));
      units = Collections.unmodifiableMap(temp);
   }

   @Override
   public CalculatorScreen getCalculatorType() {
      return CalculatorScreen.TIME_CONVERTER;
   }

   @Override
   protected int getLayoutId() {
      return R.layout.screen_converters_time;
   }

   @Override
   protected Map getUnitMap() {
      return units;
   }

}
