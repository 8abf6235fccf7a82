/*
 * Computes a triangle's area and perimeter, its three angles and its three heights from the side
 * lengths A, B and C. One HeronInputWatcher listens to all three side fields. calculate first
 * applies the triangle inequality. It then either shows an error message in place of the results
 * panel or fills the eight outputs. clearOutputs restores the panel, so an old error does not
 * outlive the cleared fields.
 */
package com.quick.math.fragments.screens.geometry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quick.math.R;
import com.quick.math.fragments.base.ScreenFragment;
import com.quick.math.catalog.CalculatorScreen;

public class HeronCalculator extends ScreenFragment {

    private EditText sideA;

    private EditText sideB;

    private EditText sideC;

    private EditText areaOutput;

    private EditText perimeterOutput;

    /**
     * Angle between sides a and b, in degrees; bcOutput and acOutput follow the same naming.
     */
    private EditText abOutput;

    private EditText bcOutput;

    private EditText acOutput;

    /**
     * Height onto side a; the B and C fields follow the same pattern.
     */
    private EditText heightAOutput;

    private EditText heightBOutput;

    private EditText heightCOutput;

    /**
     * Holds the outputs. It is hidden whenever errorText is shown, and shown whenever errorText is
     * hidden.
     */
    private LinearLayout resultsPanel;

    private TextView errorText;

    @Override
    public CalculatorScreen getCalculatorType() {
        return CalculatorScreen.HERON_FORMULA;
    }

    @Override
    public EditText[] getInputFields() {
        return new EditText[]{
                sideA,
                sideB,
                sideC
        };
    }

    @Override
    public EditText[] getOutputFields() {
        return new EditText[]{
                areaOutput,
                perimeterOutput,
                abOutput,
                bcOutput,
                acOutput,
                heightAOutput,
                heightBOutput,
                heightCOutput
        };
    }

    @Override
    public void clearOutputs() {
        super.clearOutputs();
        errorText.setVisibility(View.GONE);
        resultsPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.screen_geometry_heron, container, false);

        sideA = (EditText) rootView.findViewById(R.id.aInput);
        sideB = (EditText) rootView.findViewById(R.id.bInput);
        sideC = (EditText) rootView.findViewById(R.id.cInput);

        areaOutput = (EditText) rootView.findViewById(R.id.areaOutput);
        perimeterOutput = (EditText) rootView.findViewById(R.id.perimeterOutput);

        abOutput = (EditText) rootView.findViewById(R.id.abOutput);
        bcOutput = (EditText) rootView.findViewById(R.id.bcOutput);
        acOutput = (EditText) rootView.findViewById(R.id.acOutput);

        heightAOutput = (EditText) rootView.findViewById(R.id.haOutput);
        heightBOutput = (EditText) rootView.findViewById(R.id.hbOutput);
        heightCOutput = (EditText) rootView.findViewById(R.id.hcOutput);

        errorText = (TextView) rootView.findViewById(R.id.errorText);
        resultsPanel = (LinearLayout) rootView.findViewById(R.id.resultsPanel);

        // One watcher instance serves all three sides, so the same handling runs whichever side
        // changes.
        final HeronInputWatcher inputWatcher = new HeronInputWatcher(this, null);

        sideA.addTextChangedListener(inputWatcher);
        sideB.addTextChangedListener(inputWatcher);
        sideC.addTextChangedListener(inputWatcher);

        return rootView;
    }

    /**
     * Reads the three sides and rejects lengths that break the triangle inequality. It then
     * derives every output from the area and the sides. The check uses strict >, so a degenerate
     * triangle such as 1, 2, 3 passes and yields area 0, heights 0 and a 180° angle.
     */
    final void calculate() {

        try {
            final Double a = getNumberFormatter().parseEditText(sideA);
            final Double b = getNumberFormatter().parseEditText(sideB);
            final Double c = getNumberFormatter().parseEditText(sideC);

            // Only the first failing inequality is reported. The output fields keep their last
            // text while the panel is hidden.
            if (a > (b + c)) {
                resultsPanel.setVisibility(View.GONE);
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(getResources().getString(R.string.not_a_triangle) + " A>B+C");
            } else if (b > (a + c)) {
                resultsPanel.setVisibility(View.GONE);
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(getResources().getString(R.string.not_a_triangle) + " B>A+C");
            } else if (c > (a + b)) {
                resultsPanel.setVisibility(View.GONE);
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(getResources().getString(R.string.not_a_triangle) + " C>A+B");
            } else {

                resultsPanel.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.GONE);
                // The area is √(p(p−a)(p−b)(p−c)), where p is the semi-perimeter.
                final Double semiPerimeter = (a + b + c) / 2;
                // Example: sides 3, 4, 5 give p = 6, area √(6·3·2·1) = 6 and perimeter 12.
                final Double area = Math.sqrt(semiPerimeter * (semiPerimeter - a) * (semiPerimeter - b) * (semiPerimeter - c));
                final Double perimeter = a + b + c;

                // Law of cosines, converted from radians to degrees. Each angle lies opposite the
                // side missing from its name. For 3, 4, 5 this gives ab = 90°, bc ≈ 36.87° and ac
                // ≈ 53.13°.
                final Double ab = Math.acos((a * a + b * b - c * c) / (2 * a * b)) * 180 / Math.PI;
                final Double bc = Math.acos((b * b + c * c - a * a) / (2 * b * c)) * 180 / Math.PI;
                final Double ac = Math.acos((a * a + c * c - b * b) / (2 * a * c)) * 180 / Math.PI;

                // Height from area = side × height / 2; for 3, 4, 5 the heights are 4, 3 and 2.4.
                // A zero side makes this double division give NaN or infinity rather than throw.
                final Double ha = 2 * area / a;
                final Double hb = 2 * area / b;
                final Double hc = 2 * area / c;

                areaOutput.setText(getNumberFormatter().format(area));
                perimeterOutput.setText(getNumberFormatter().format(perimeter));

                abOutput.setText(getNumberFormatter().format(ab));
                bcOutput.setText(getNumberFormatter().format(bc));
                acOutput.setText(getNumberFormatter().format(ac));

                heightAOutput.setText(getNumberFormatter().format(ha));
                heightBOutput.setText(getNumberFormatter().format(hb));
                heightCOutput.setText(getNumberFormatter().format(hc));
            }

        } catch (Exception ex) {
            // Any exception during parsing or formatting blanks all eight outputs. The visibility
            // of the panel and the error text is left as it was.
            areaOutput.setText("");
            perimeterOutput.setText("");

            abOutput.setText("");
            bcOutput.setText("");
            acOutput.setText("");

            heightAOutput.setText("");
            heightBOutput.setText("");
            heightCOutput.setText("");
        }
    }

}
