/*
 * Checks that MainActivity starts with the drawer layout and a list holding one row per
 * CalculatorScreen value. It then renders the window's decor view into a bitmap and writes it out
 * as a PNG file.
 */
package com.quick.math;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.quick.math.activities.MainActivity;
import com.quick.math.catalog.CalculatorScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The start: MainActivity comes up through QuickMathApplication with the drawer layout and the list
 * of all calculators. A picture of its window is saved as target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void startShowsAllCalculators() throws Exception {
        MainActivity main = AppTestSupport.startMain();
        assertNotNull(main.findViewById(R.id.drawer_layout));
        ListView list = (ListView) main.findViewById(R.id.list_view);
        assertEquals(CalculatorScreen.values().length, list.getAdapter().getCount());

        View window = main.getWindow().getDecorView();
        // The window size comes from the decor view after setup, so the bitmap matches the
        // laid-out window; native graphics mode is what lets draw fill it with real pixels.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws and the test fails.
        try (FileOutputStream out = new FileOutputStream(new File("target", "main-screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
