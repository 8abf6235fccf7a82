/*
 * Opens four converter screens, types into one field at a time and checks what the other fields
 * show. Input goes through UnitConvertersTest.type, which focuses the field first. Every spinner
 * change is followed by an idle of the main looper before anything is read.
 */
package com.quick.math.converters;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.quick.math.AppTestSupport;
import com.quick.math.R;
import com.quick.math.activities.ScreenActivity;
import com.quick.math.catalog.CalculatorScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.quick.math.converters.UnitConvertersTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Mileage, numeric base, Roman numerals and shoe size screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ConverterScreensTest {

    private static String text(ScreenActivity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private static void select(ScreenActivity activity, int id, int position) {
        ((Spinner) activity.findViewById(id)).setSelection(position);
        // AdapterView posts its selection callback, so the idle is needed before the listener has
        // run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mileageFillsTheOtherUnitsAndBlanksThemOnAnUnparseableEntry() {
        ScreenActivity activity = AppTestSupport.openScreen(CalculatorScreen.MILEAGE_CONVERTER);
        type(activity, R.id.kml, "10");
        // 100 ÷ 10 gives 10 L/100km, and the mpg values are rounded to two decimals.
        assertEquals("10", text(activity, R.id.l100km));
        assertEquals("23.52", text(activity, R.id.mpgus));
        assertEquals("28.25", text(activity, R.id.mpgimp));
        type(activity, R.id.l100km, "8");
        // 100 ÷ 8 = 12.5 km/l, and 12.5 km/l shows as 29.4 mpg US, with the trailing zero dropped.
        assertEquals("12.5", text(activity, R.id.kml));
        assertEquals("29.4", text(activity, R.id.mpgus));
        type(activity, R.id.mpgus, ".");
        // A lone dot does not parse, so the other fields are blanked instead of being left stale.
        assertEquals("", text(activity, R.id.kml));
        assertEquals("", text(activity, R.id.l100km));
    }

    @Test
    public void numericBaseConvertsSwapsAndHintsOnBadInput() {
        ScreenActivity activity = AppTestSupport.openScreen(CalculatorScreen.NUMERIC_BASE_CONVERTER);
        EditText to = (EditText) activity.findViewById(R.id.tonb);
        type(activity, R.id.fromnb, "255");
        // By default 255 is read as decimal and written out in binary.
        assertEquals("11111111", to.getText().toString());
        // Changing the target spinner runs the conversion again; position 14 is expected to render
        // 255 as ff.
        select(activity, R.id.tobase, 14);
        assertEquals("ff", to.getText().toString());

        activity.findViewById(R.id.swapBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Swap exchanges both the spinner positions and the texts, then converts back to 255.
        assertEquals(14, ((Spinner) activity.findViewById(R.id.frombase)).getSelectedItemPosition());
        assertEquals("ff", text(activity, R.id.fromnb));
        assertEquals("255", to.getText().toString());

        select(activity, R.id.frombase, 0);
        // 12 is not valid in the base at position 0, so the result empties and its hint turns to
        // the error text; an empty input brings back the answer hint.
        type(activity, R.id.fromnb, "12");
        assertEquals("", to.getText().toString());
        assertEquals(activity.getString(R.string.error), to.getHint().toString());
        type(activity, R.id.fromnb, "");
        assertEquals(activity.getString(R.string.answer), to.getHint().toString());
    }

    @Test
    public void romanNumeralsConvertBothWaysAndRefuseTooBigOrBadNumbers() {
        ScreenActivity activity = AppTestSupport.openScreen(CalculatorScreen.ROMAN_NUMERALS_CONVERTER);
        type(activity, R.id.arabicInput, "1984");
        assertEquals("MCMLXXXIV", text(activity, R.id.romanInput));
        type(activity, R.id.arabicInput, "12000");
        // 12000 is refused with a message written into the Roman field itself.
        assertEquals(activity.getString(R.string.number_too_big), text(activity, R.id.romanInput));
        type(activity, R.id.arabicInput, "1X");
        // Input that is not a whole number blanks the other field.
        assertEquals("", text(activity, R.id.romanInput));

        type(activity, R.id.romanInput, "XLII");
        assertEquals("42", text(activity, R.id.arabicInput));
        type(activity, R.id.romanInput, "X5");
        // A stray digit makes the Roman input invalid in the same way.
        assertEquals("", text(activity, R.id.arabicInput));
    }

    @Test
    public void shoeSizeSpinnersKeepTheirOwnGroupOnOneRow() {
        ScreenActivity activity = AppTestSupport.openScreen(CalculatorScreen.SHOE_SIZE_CONVERTER);
        ViewGroup men = (ViewGroup) activity.findViewById(R.id.men);
        ((Spinner) men.getChildAt(2)).setSelection(5);
        shadowOf(Looper.getMainLooper()).idle();
        String[] row = new String[3];
        for (int i = 0; i < 3; i++) {
            row[i] = ((Spinner) men.getChildAt(i + 1)).getSelectedItem().toString();
        }
        // Picking one size in the men's row moves the other two spinners of that row to the
        // matching sizes.
        assertEquals("8.5 8 42", String.join(" ", row));
        // The women's row stays at its first position.
        assertEquals(0, ((Spinner) ((ViewGroup) activity.findViewById(R.id.women)).getChildAt(1)).getSelectedItemPosition());
    }
}
