/*
 * Tests the perimeter and area, volume, right triangle, Heron and circle screens under
 * Robolectric. Each open replaces the activity a. pick sets a spinner and idles the main looper so
 * that the work the selection posts runs before the next check. type fills fields in order and
 * asserts each one is shown, so it fails when a shape's panel is hidden. expect compares displayed
 * text exactly, so two-decimal rounding and dropped trailing zeros are checked too. The shape
 * screens keep their spinner positions in the Settings singleton.
 */
package com.quick.math.geometry;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.quick.math.AppTestSupport;
import com.quick.math.R;
import com.quick.math.activities.ScreenActivity;
import com.quick.math.catalog.CalculatorScreen;
import com.quick.math.settings.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The five Geometry screens, opened from the calculator list as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class GeometryScreensTest {

    private ScreenActivity a;

    private void open(CalculatorScreen screen) {
        a = AppTestSupport.openScreen(screen);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private EditText f(int id) {
        return (EditText) a.findViewById(id);
    }

    private String t(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return a.findViewById(id).isShown();
    }

    private void pick(int spinner, int position) {
        ((Spinner) a.findViewById(spinner)).setSelection(position);
        idle();
    }

    private void type(int[] ids, String... v) {
        for (int i = 0; i < ids.length; i++) {
            f(ids[i]).setText(v[i]);
            assertTrue(shown(ids[i]));
        }
    }

    private void expect(int[] ids, String... v) {
        for (int i = 0; i < ids.length; i++) {
            assertEquals(v[i], t(ids[i]));
        }
    }

    private static int[] ids(int... ids) {
        return ids;
    }

    private static final int[] PA_OUT = {R.id.areaOutput, R.id.perimeterOutput};

    @Test
    public void perimeterAreaOfTrapezoid() {
        open(CalculatorScreen.PERIMETER_AREA_CALCULATOR);
        pick(R.id.shapeSpinner, 3);
        type(ids(R.id.trapezoidBase, R.id.trapezoidTop, R.id.trapezoidHeight), "6", "2", "3");
        // With base 6, top 2 and height 3, the area is (6 + 2) / 2 × 3 = 12. Each leg is √(2² +
        // 3²) ≈ 3.61, so the perimeter is 6 + 2 + 2 × 3.61 ≈ 15.21.
        expect(PA_OUT, "12", "15.21");
        assertFalse(shown(R.id.squareCalc));
    }

    @Test
    public void perimeterAreaShapesEachShowTheirPanelAndFormula() {
        open(CalculatorScreen.PERIMETER_AREA_CALCULATOR);
        // Each row holds the shape position, its input ids, their values, then the area and the
        // perimeter. Side and height alone don't fix a parallelogram's or a triangle's perimeter,
        // hence N/A. The rhombus inputs act as diagonals 8 and 6, giving side 5. The ellipse
        // perimeter 22.21 matches 2π√((3² + 4²) / 2).
        Object[][] cases = {
                {0, ids(R.id.squareSide), "3", "9", "12"},
                {1, ids(R.id.rectangleLength, R.id.rectangleWidth), "4", "3", "12", "14"},
                {2, ids(R.id.parallelogramSide, R.id.parallelogramHeight), "5", "2", "10", "N/A"},
                {4, ids(R.id.rhombusLength, R.id.rhombusWidth), "8", "6", "24", "20"},
                {5, ids(R.id.triangleSide, R.id.triangleHeight), "6", "4", "12", "N/A"},
                {6, ids(R.id.pentagonSide), "2", "6.88", "10"},
                {7, ids(R.id.hexagonSide), "2", "10.39", "12"},
                {8, ids(R.id.circleRadius), "3", "28.27", "18.85"},
                {9, ids(R.id.arcRadius, R.id.arcAngle), "2", "90", "3.14", "3.14"},
                {10, ids(R.id.ellipseR, R.id.ellipser), "3", "4", "37.7", "22.21"}};
        for (Object[] c : cases) {
            pick(R.id.shapeSpinner, (Integer) c[0]);
            int[] in = (int[]) c[1];
            for (int i = 0; i < in.length; i++) {
                // Each input is typed on its own so that the shown check covers every one.
                // Switching shape empties the previous inputs, so each row starts blank.
                type(ids(in[i]), (String) c[2 + i]);
            }
            expect(PA_OUT, (String) c[2 + in.length], (String) c[3 + in.length]);
        }
    }

    @Test
    public void perimeterAreaSwitchClearsHiddenInputsAndIsRemembered() {
        open(CalculatorScreen.PERIMETER_AREA_CALCULATOR);
        pick(R.id.shapeSpinner, 0);
        type(ids(R.id.squareSide), "3");
        expect(PA_OUT, "9", "12");
        pick(R.id.shapeSpinner, 1);
        assertEquals("", t(R.id.squareSide));
        expect(PA_OUT, "", "");
        type(ids(R.id.rectangleLength, R.id.rectangleWidth), "4", "3");
        expect(PA_OUT, "12", "14");
        f(R.id.rectangleWidth).setText("");
        expect(PA_OUT, "", "");
        // The shape position is saved as soon as it is picked. The reopened screen restores both
        // the spinner and the matching panel.
        assertEquals(1, Settings.getInstance().getPerimeterAreaCalculatorPosition());
        open(CalculatorScreen.PERIMETER_AREA_CALCULATOR);
        assertEquals(1, ((Spinner) a.findViewById(R.id.shapeSpinner)).getSelectedItemPosition());
        assertTrue(shown(R.id.rectangleLength));
        assertFalse(shown(R.id.squareSide));
    }

    @Test
    public void volumeOfCone() {
        open(CalculatorScreen.VOLUME_CALCULATOR);
        pick(R.id.shapeSpinner, 6);
        type(ids(R.id.coneRadius, R.id.coneHeight), "3", "4");
        // π × 3² × 4 / 3 ≈ 37.70, shown without its trailing zero.
        expect(ids(R.id.output1), "37.7");
    }

    @Test
    public void volumeSolidsEachShowTheirPanelAndFormula() {
        open(CalculatorScreen.VOLUME_CALCULATOR);
        // Rows are laid out as in the perimeter test, but with one volume. The frustum is 3 / 3 ×
        // (16 + 4 + √(16 × 4)) = 28, and the footing adds a 4 × 4 × 1 block to it for 44. The cap
        // inputs act as base radius 3 and height 2: π × 2 × (3 × 9 + 4) / 6 ≈ 32.46.
        Object[][] cases = {
                {0, ids(R.id.cubeSide), "3", "27"},
                {1, ids(R.id.rectPrismLength, R.id.rectPrismWidth, R.id.rectPrismHeight), "2", "3", "4", "24"},
                {2, ids(R.id.sqpirSide, R.id.sqpirHeight), "3", "4", "12"},
                {3, ids(R.id.sqpirfrBaseSide, R.id.sqpirfrTopSide, R.id.sqpirfrHeight), "4", "2", "3", "28"},
                {4, ids(R.id.trapfootingBaseLength, R.id.trapfootingBaseWidth, R.id.trapfootingBaseHeight,
                        R.id.trapfootingTopLength, R.id.trapfootingTopWidth, R.id.trapfootingTopHeight),
                        "4", "4", "1", "2", "2", "3", "44"},
                {5, ids(R.id.cylinderRadius, R.id.cylinderHeight), "2", "5", "62.83"},
                {7, ids(R.id.conefrRadiusR, R.id.conefrRadiusr, R.id.conefrHeight), "2", "1", "3", "21.99"},
                {8, ids(R.id.sphereRadius), "3", "113.1"},
                {9, ids(R.id.sphcapRadius, R.id.sphcapHeight), "3", "2", "32.46"},
                {10, ids(R.id.sphfrRadiusR, R.id.sphfrRadiusr, R.id.sphfrHeight), "3", "2", "1", "20.94"},
                {11, ids(R.id.ellipsoidRadiusX, R.id.ellipsoidRadiusY, R.id.ellipsoidRadiusZ), "1", "2", "3", "25.13"}};
        for (Object[] c : cases) {
            pick(R.id.shapeSpinner, (Integer) c[0]);
            int[] in = (int[]) c[1];
            for (int i = 0; i < in.length; i++) {
                type(ids(in[i]), (String) c[2 + i]);
            }
            expect(ids(R.id.output1), (String) c[2 + in.length]);
        }
    }

    @Test
    public void volumeSwitchClearsHiddenInputsAndIsRemembered() {
        // The perimeter position is set first, so the check below shows that choosing a solid
        // saves only the volume position.
        Settings.getInstance().setPerimeterAreaCalculatorPosition(0);
        open(CalculatorScreen.VOLUME_CALCULATOR);
        pick(R.id.shapeSpinner, 5);
        type(ids(R.id.cylinderRadius, R.id.cylinderHeight), "2", "5");
        f(R.id.cylinderHeight).setText("");
        // One empty input blanks the volume. The 5 is then put back, so the switch below must
        // clear cylinder inputs that are filled.
        expect(ids(R.id.output1), "");
        f(R.id.cylinderHeight).setText("5");
        pick(R.id.shapeSpinner, 6);
        assertEquals("", t(R.id.cylinderRadius));
        expect(ids(R.id.output1), "");
        pick(R.id.shapeSpinner, 5);
        assertEquals(5, Settings.getInstance().getVolumeCalculatorPosition());
        assertEquals(0, Settings.getInstance().getPerimeterAreaCalculatorPosition());
        open(CalculatorScreen.VOLUME_CALCULATOR);
        assertTrue(shown(R.id.cylinderRadius));
        assertFalse(shown(R.id.cubeSide));
    }

    private static final int[] RT_OUT = {R.id.output1, R.id.output2, R.id.output3, R.id.output4, R.id.output5};

    /** Every ordered pair of known quantities reproduces the 3-4-5 triangle, labelled in order. */
    @Test
    public void rightTriangleEveryPairSolves() {
        open(CalculatorScreen.RIGHT_TRIANGLE_SOLVER);
        // Spinner positions 0 to 4 choose side x, side y, hypotenuse, angle a and angle b. The
        // angles are given at full precision so that every derived value rounds back to its 3-4-5
        // value.
        String[] in = {"3", "4", "5", "53.13010235415598", "36.86989764584402"};
        String[] all = {"3", "4", "5", "53.13", "36.87", "6", "12"};
        int[] names = {R.string.side_x, R.string.side_y, R.string.hypotenuse, R.string.angle_a,
                R.string.angle_b, R.string.area, R.string.perimeter};
        int[] labels = {R.id.label1, R.id.label2, R.id.label3, R.id.label4, R.id.label5};
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                // i + j == 7 skips the angle pairs (3, 4) and (4, 3), which fix the shape but not
                // the size. i == j skips equal pairs.
                if (i == j || i + j == 7) {
                    continue;
                }
                pick(R.id.spinner1, i);
                pick(R.id.spinner2, j);
                type(ids(R.id.input1, R.id.input2), in[i], in[j]);
                // k walks all seven quantities, with area and perimeter last. n advances only past
                // quantities not typed, so output n must hold the n-th such quantity under its own
                // label.
                for (int k = 0, n = 0; k < 7; k++) {
                    if (k != i && k != j) {
                        assertEquals(i + "," + j, all[k], t(RT_OUT[n]));
                        assertEquals(a.getString(names[k]), t(labels[n++]));
                    }
                }
                assertTrue(shown(R.id.results));
            }
        }
    }

    @Test
    public void rightTriangleErrorsAndAngleClamp() {
        open(CalculatorScreen.RIGHT_TRIANGLE_SOLVER);
        type(ids(R.id.input1, R.id.input2), "3", "");
        expect(RT_OUT, "", "", "", "", "");
        pick(R.id.spinner2, 0);
        assertTrue(shown(R.id.errorSame));
        assertFalse(shown(R.id.results));
        assertFalse(f(R.id.input1).isEnabled());
        pick(R.id.spinner2, 3);
        assertFalse(shown(R.id.errorSame));
        assertTrue(f(R.id.input2).isEnabled());
        f(R.id.input2).setText("95");
        // Angles above 90 are cut to 89.99 in the field itself, which leaves 0.01 for angle b.
        assertEquals("89.99", t(R.id.input2));
        assertEquals("0.01", t(R.id.output3));
        pick(R.id.spinner1, 4);
        assertTrue(shown(R.id.errorAngle));
        assertFalse(shown(R.id.results));
        pick(R.id.spinner1, 3);
        pick(R.id.spinner2, 4);
        assertTrue(shown(R.id.errorAngle));
        pick(R.id.spinner1, 0);
        pick(R.id.spinner2, 2);
        type(ids(R.id.input1, R.id.input2), "5", "3");
        // Side x 5 with hypotenuse 3 is a leg longer than the hypotenuse, which gives the size
        // error and no outputs.
        assertTrue(shown(R.id.errorSize));
        assertFalse(shown(R.id.results));
        expect(RT_OUT, "", "", "", "", "");
    }

    @Test
    public void heronFromThreeSides() {
        open(CalculatorScreen.HERON_FORMULA);
        type(ids(R.id.aInput, R.id.bInput, R.id.cInput), "3", "4", "5");
        expect(ids(R.id.areaOutput, R.id.perimeterOutput, R.id.abOutput, R.id.bcOutput, R.id.acOutput,
                R.id.haOutput, R.id.hbOutput, R.id.hcOutput), "6", "12", "90", "36.87", "53.13", "4", "3", "2.4");
        f(R.id.cInput).setText("");
        expect(ids(R.id.areaOutput, R.id.hcOutput), "", "");
    }

    @Test
    public void heronNotATriangleUntilCleared() {
        open(CalculatorScreen.HERON_FORMULA);
        int[] sides = {R.id.aInput, R.id.bInput, R.id.cInput};
        type(sides, "5", "1", "2");
        // The message names the side that exceeds the sum of the other two: 5 > 1 + 2.
        assertEquals("Not a triangle: A>B+C", t(R.id.errorText));
        type(sides, "1", "5", "2");
        assertEquals("Not a triangle: B>A+C", t(R.id.errorText));
        type(sides, "1", "2", "5");
        assertEquals("Not a triangle: C>A+B", t(R.id.errorText));
        assertTrue(shown(R.id.errorText));
        assertFalse(shown(R.id.resultsPanel));
        // The clear menu item asks for confirmation. Pressing the dialog's positive button and
        // idling performs the clear, which empties the sides and removes the error.
        shadowOf(a).clickMenuItem(R.id.clear);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(shown(R.id.errorText));
        assertTrue(shown(R.id.resultsPanel));
        assertEquals("", t(R.id.cInput));
    }

    private static final int[] C_OUT = {R.id.output1, R.id.output2, R.id.output3};

    @Test
    public void circleFromRadius() {
        open(CalculatorScreen.CIRCLE_SOLVER);
        type(ids(R.id.circleInput), "2");
        // For radius 2 the diameter is 4, and the area π × 4 and the perimeter 4π both show 12.57.
        expect(C_OUT, "4", "12.57", "12.57");
        expect(ids(R.id.label1, R.id.label2, R.id.label3), "Diameter", "Area", "Perimeter");
    }

    @Test
    public void circleModesRelabelAndRecalculate() {
        open(CalculatorScreen.CIRCLE_SOLVER);
        type(ids(R.id.circleInput), "10");
        pick(R.id.circleSpinner, 1);
        // Mode 1 reads 10 as a diameter, giving radius 5, area 78.54 and perimeter 31.42. The
        // typed value survives the mode change.
        expect(C_OUT, "5", "78.54", "31.42");
        expect(ids(R.id.label1, R.id.label2, R.id.label3), "Radius", "Area", "Perimeter");
        pick(R.id.circleSpinner, 3);
        // Mode 3 reads 10 as a perimeter: r = 10 / 2π ≈ 1.59, and the area is 100 / 4π ≈ 7.96.
        expect(C_OUT, "1.59", "3.18", "7.96");
        expect(ids(R.id.label1, R.id.label2, R.id.label3), "Radius", "Diameter", "Area");
        f(R.id.circleInput).setText("50");
        pick(R.id.circleSpinner, 2);
        // Mode 2 reads 50 as an area: r = √(50 / π) ≈ 3.99. The labels always name the three
        // quantities not typed.
        expect(C_OUT, "3.99", "7.98", "25.07");
        expect(ids(R.id.label1, R.id.label2, R.id.label3), "Radius", "Diameter", "Perimeter");
        f(R.id.circleInput).setText("-4");
        expect(C_OUT, "", "", "");
        f(R.id.circleInput).setText("");
        expect(C_OUT, "", "", "");
    }
}
