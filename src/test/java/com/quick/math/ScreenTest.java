/*
 * Base class for screen tests. open must be called first, because every helper looks up views
 * through the activity it stores in a.
 */
package com.quick.math;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.quick.math.activities.ScreenActivity;
import com.quick.math.catalog.CalculatorScreen;
import com.quick.math.fragments.base.ScreenFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: opens a screen as the app does and types, picks and reads its views.
 */
public abstract class ScreenTest {

    protected ScreenActivity a;

    protected ScreenFragment open(CalculatorScreen screen) {
        a = AppTestSupport.openScreen(screen);
        return AppTestSupport.screenOf(a);
    }

    protected EditText field(int id) {
        return (EditText) a.findViewById(id);
    }

    /** Types the way the user does: the field takes focus first. */
    protected void type(int id, String text) {
        // Focus matters for screens such as CurrencyConverter, whose convert picks its direction
        // from the focused field.
        field(id).requestFocus();
        field(id).setText(text);
    }

    protected String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected void select(int id, int position) {
        ((Spinner) a.findViewById(id)).setSelection(position);
        // The spinner's selection callback is delivered through the main looper, so it runs only
        // once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void assertTexts(int[] ids, String... expected) {
        // The loop runs over ids, so expected needs at least as many entries; any extra ones are
        // ignored.
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], text(ids[i]));
        }
    }
}
