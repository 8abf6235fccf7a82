/*
 * Checks every unit converter screen from one table row each: a value typed into one field must
 * show as converted text in another, and a lone sign typed afterwards must blank that target. type
 * is shared with ConverterScreensTest; it focuses the field before setting the text, because only
 * a focused field's edits drive the others.
 */
package com.quick.math.converters;

import android.widget.EditText;

import com.quick.math.AppTestSupport;
import com.quick.math.R;
import com.quick.math.activities.ScreenActivity;
import com.quick.math.catalog.CalculatorScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.quick.math.catalog.CalculatorScreen.*;
import static org.junit.Assert.assertEquals;

/**
 * The 17 jscience converters (BaseUnitConverter): one row a screen, then its shared focus rule.
 */
@RunWith(RobolectricTestRunner.class)
public class UnitConvertersTest {

    /**
     * Each row holds the screen, input field id, text to type, output field id and expected text;
     * expected values are rounded and carry comma grouping, as with 1 ac shown as 43,560.
     */
    private static final Object[][] ROWS = {
            {ACCELERATION_CONVERTER, R.id.g, "1", R.id.fpsqs, "32.17"},
            {ANGLE_CONVERTER, R.id.deg, "90", R.id.rad, "1.57"},
            {AREA_CONVERTER, R.id.ac, "1", R.id.ft, "43,560"},
            {DIGITAL_STORAGE_CONVERTER, R.id.gibibyte, "1", R.id.mebibyte, "1,024"},
            {ENERGY_CONVERTER, R.id.kcal, "1", R.id.j, "4,184"},
            {FORCE_CONVERTER, R.id.kgf, "1", R.id.n, "9.81"},
            {LENGTH_CONVERTER, R.id.km, "1", R.id.mi, "0.62"},
            {POWER_CONVERTER, R.id.hp, "1", R.id.w, "735.5"},
            {PRESSURE_CONVERTER, R.id.atm, "1", R.id.psi, "14.7"},
            {SPEED_CONVERTER, R.id.kmph, "100", R.id.miph, "62.14"},
            {TEMPERATURE_CONVERTER, R.id.fahrenheit, "32", R.id.celsius, "0"},
            {TIME_CONVERTER, R.id.day, "1", R.id.hour, "24"},
            {TORQUE_CONVERTER, R.id.nm, "10", R.id.ftlbf, "7.38"},
            {TRANSFER_SPEED_CONVERTER, R.id.mbs, "1", R.id.mbps, "8"},
            {VOLUME_CONVERTER, R.id.usgal, "1", R.id.l, "3.79"},
            {VOLUMETRIC_FLOW_CONVERTER, R.id.cmph, "1", R.id.lph, "1,000"},
            {WEIGHT_CONVERTER, R.id.kg, "1", R.id.lbs, "2.2"},
    };

    static EditText type(ScreenActivity activity, int id, String text) {
        EditText field = (EditText) activity.findViewById(id);
        // Focus comes first, because without it the typed text would not drive the other fields.
        field.requestFocus();
        field.setText(text);
        return field;
    }

    @Test
    public void everyConverterFillsTheOtherUnitsAndBlanksThemOnAnUnparseableEntry() {
        for (Object[] row : ROWS) {
            ScreenActivity activity = AppTestSupport.openScreen((CalculatorScreen) row[0]);
            EditText to = (EditText) activity.findViewById((Integer) row[3]);
            type(activity, (Integer) row[1], (String) row[2]);
            // The screen name used as the message tells which row failed.
            assertEquals(row[0].toString(), row[4], to.getText().toString());
            // A lone minus does not parse.
            type(activity, (Integer) row[1], "-");
            assertEquals(row[0].toString(), "", to.getText().toString());
        }
    }

    @Test
    public void onlyTheFocusedFieldDrives() {
        ScreenActivity activity = AppTestSupport.openScreen(TEMPERATURE_CONVERTER);
        type(activity, R.id.celsius, "100");
        ((EditText) activity.findViewById(R.id.kelvin)).setText("0");
        // Text set on the unfocused Kelvin field does not drive the others, so Fahrenheit keeps
        // 212 from 100 °C.
        assertEquals("212", ((EditText) activity.findViewById(R.id.fahrenheit)).getText().toString());
    }
}
