/*
 * Lets the user compute one of speed, distance or time from the other two, each with its own unit
 * spinner. onCreateView inflates the layout, and bindViews looks up the views, fills the spinners
 * through setupAdapters and attaches listeners. The calculation-type spinner goes to
 * SpeedCalcTypeListener, which clears hidden inputs and calls updatePanels; the four unit spinners
 * share one SpeedUnitListener; and all three text inputs share one SpeedInputWatcher that calls
 * recalculate. Both updatePanels and recalculate depend on spinner positions matching the list
 * order built in setupAdapters.
 */
package com.quick.math.fragments.screens.engineering;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.quick.math.R;
import com.quick.math.catalog.CalculatorScreen;
import com.quick.math.fragments.base.ScreenFragment;
import com.quick.math.util.UnitSystem;

import java.util.LinkedList;

public class SpeedDistanceTimeCalculator extends ScreenFragment {

    // Layouts
    LinearLayout speedPanel;
    /**
     * updatePanels hides exactly one of these three panels for each of the calculation types 0 to
     * 2. The panels have no access modifier, so classes in this package can reach them.
     */
    LinearLayout distancePanel;
    LinearLayout timePanel;

    // Views
    private TextView resultLabel;

    // Spinners
    private Spinner speedSpinner;
    private Spinner distanceSpinner;
    private Spinner timeSpinner;
    private Spinner resultUnitSpinner;
    private Spinner calcTypeSpinner;
    /**
     * These are kept as fields because updatePanels switches resultUnitSpinner among these same
     * adapter objects. Its positions therefore index the speed, distance or time unit list,
     * depending on the calculation type.
     */
    private ArrayAdapter speedUnitAdapter, distanceUnitAdapter, timeUnitAdapter;

    // Text input
    private EditText speedInput;
    private EditText distanceInput;
    private EditText timeInput;
    /**
     * Receives the formatted result; recalculate writes an empty string here when the inputs
     * cannot produce one.
     */
    private EditText resultOutput;

    // Listeners for text inputs
    private TextWatcher inputWatcher;
    /**
     * One listener instance is shared by all four unit spinners, just as one watcher instance is
     * shared by all three text inputs.
     */
    private AdapterView.OnItemSelectedListener unitListener;

    @Override
    public CalculatorScreen getCalculatorType() {
        return CalculatorScreen.SPEED_DISTANCE_TIME;
    }

    /**
     * The order speed, distance, time must match the panel array in SpeedUnitListener, which
     * clears input i when panel i is hidden.
     */
    @Override
    public EditText[] getInputFields() {
        // SpeedCalcTypeListener walks this array and blanks each field that is not shown at the
        // moment it runs.
        return new EditText[] { speedInput, distanceInput, timeInput };
    }

    @Override
    public EditText[] getOutputFields() {
        return new EditText[] { resultOutput };
    }

    /**
     * Looks up every view, then fills the spinners, then attaches listeners. setupAdapters needs
     * the spinner fields already assigned. Because it runs before any listener is attached, its
     * setSelection calls are made with no selection listener registered.
     */
    private void bindViews(View view) {

        calcTypeSpinner = (Spinner) view.findViewById(R.id.speedCalcSpinner);

        speedSpinner = (Spinner) view.findViewById(R.id.speedSpinner);
        distanceSpinner = (Spinner) view.findViewById(R.id.distanceSpinner);
        timeSpinner = (Spinner) view.findViewById(R.id.timeSpinner);
        resultUnitSpinner = (Spinner) view.findViewById(R.id.resultSpinner);

        resultLabel = (TextView) view.findViewById(R.id.resultLabel);

        speedInput = (EditText) view.findViewById(R.id.speedInput);
        distanceInput = (EditText) view.findViewById(R.id.distanceInput);
        timeInput = (EditText) view.findViewById(R.id.timeInput);
        resultOutput = (EditText) view.findViewById(R.id.resultOutput);

        speedPanel = (LinearLayout) view.findViewById(R.id.speedPanel);
        distancePanel = (LinearLayout) view.findViewById(R.id.distancePanel);
        timePanel = (LinearLayout) view.findViewById(R.id.timePanel);

        setupAdapters();

        // Set selection listeners for spinners
        calcTypeSpinner.setOnItemSelectedListener(new SpeedCalcTypeListener(this));
        unitListener = new SpeedUnitListener(this);
        speedSpinner.setOnItemSelectedListener(unitListener);
        distanceSpinner.setOnItemSelectedListener(unitListener);
        timeSpinner.setOnItemSelectedListener(unitListener);
        resultUnitSpinner.setOnItemSelectedListener(unitListener);

        // Built with a null input because SpeedInputWatcher ignores the EditText it receives and
        // recalculates from all fields, so this single instance serves all three inputs.
        inputWatcher = new SpeedInputWatcher(this, null);

        speedInput.addTextChangedListener(inputWatcher);
        distanceInput.addTextChangedListener(inputWatcher);
        timeInput.addTextChangedListener(inputWatcher);
    }

    /**
     * Builds the calculation-type list and the three unit lists. The order of each list fixes the
     * spinner positions that updatePanels and recalculate switch on, so inserting or reordering an
     * entry requires changing every matching case.
     */
    private void setupAdapters() {

        // Create list of available calculations
        LinkedList<String> calcTypes = new LinkedList<>();
        calcTypes.add(getString(R.string.speed));
        calcTypes.add(getString(R.string.distance));
        calcTypes.add(getString(R.string.time));

        // Create list of available units
        LinkedList<String> speedUnits = new LinkedList<>();
        speedUnits.add(getString(R.string.kmph));
        speedUnits.add(getString(R.string.miph));
        speedUnits.add(getString(R.string.mps));
        speedUnits.add(getString(R.string.ftps));
        speedUnits.add(getString(R.string.knots));
        speedUnits.add(getString(R.string.mach));

        LinkedList<String> distanceUnits = new LinkedList<>();
        distanceUnits.add(getString(R.string.millimeters));
        distanceUnits.add(getString(R.string.centimeters));
        distanceUnits.add(getString(R.string.meters));
        distanceUnits.add(getString(R.string.kilometers));
        distanceUnits.add(getString(R.string.inches));
        distanceUnits.add(getString(R.string.feet));
        distanceUnits.add(getString(R.string.yards));
        distanceUnits.add(getString(R.string.miles));
        distanceUnits.add(getString(R.string.nautical_miles));

        LinkedList<String> timeUnits = new LinkedList<>();
        timeUnits.add(getString(R.string.milliseconds));
        timeUnits.add(getString(R.string.seconds));
        timeUnits.add(getString(R.string.minutes));
        timeUnits.add(getString(R.string.hours));
        timeUnits.add(getString(R.string.days));
        timeUnits.add(getString(R.string.weeks));
        timeUnits.add(getString(R.string.months));
        timeUnits.add(getString(R.string.years));

        // Configure unit adapters
        speedUnitAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, speedUnits);
        distanceUnitAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, distanceUnits);
        timeUnitAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, timeUnits);

        // Configure calc type adapter
        ArrayAdapter calcTypeAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, calcTypes);

        // Set dropdowns
        speedUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        distanceUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        timeUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        calcTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        speedSpinner.setAdapter(speedUnitAdapter);
        distanceSpinner.setAdapter(distanceUnitAdapter);
        timeSpinner.setAdapter(timeUnitAdapter);
        // Starts on the speed units, which matches calculation type position 0 (speed) before
        // updatePanels has run.
        resultUnitSpinner.setAdapter(speedUnitAdapter);
        calcTypeSpinner.setAdapter(calcTypeAdapter);

        // Default units depend on the selected unit system
        if(getSettings().getUnitSystem() == UnitSystem.METRIC) {
            speedSpinner.setSelection(0);
            distanceSpinner.setSelection(3);
            timeSpinner.setSelection(3);
            resultUnitSpinner.setSelection(0);
        } else if (getSettings().getUnitSystem() == UnitSystem.IMPERIAL) {
            speedSpinner.setSelection(1);
            distanceSpinner.setSelection(7);
            timeSpinner.setSelection(3);
            resultUnitSpinner.setSelection(1);
        }
    }

    /**
     * Hides the panel of the quantity being computed, shows the other two, relabels the result and
     * gives resultUnitSpinner that quantity's unit adapter. The result unit copies the position of
     * the matching input spinner: switching to distance while the distance spinner shows
     * kilometers (3) selects kilometers for the result. Positions other than 0 to 2 change
     * nothing.
     */
    final void updatePanels() {

        switch (calcTypeSpinner.getSelectedItemPosition()) {
            case 0:
                // Compute Speed
                speedPanel.setVisibility(View.GONE);
                distancePanel.setVisibility(View.VISIBLE);
                timePanel.setVisibility(View.VISIBLE);
                resultLabel.setText(getResources().getString(R.string.speed));
                resultLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_sdt, 0, 0, 0);
                resultUnitSpinner.setAdapter(speedUnitAdapter);
                resultUnitSpinner.setSelection(speedSpinner.getSelectedItemPosition());
                break;
            case 1:
                // Compute Distance
                speedPanel.setVisibility(View.VISIBLE);
                distancePanel.setVisibility(View.GONE);
                timePanel.setVisibility(View.VISIBLE);
                resultLabel.setText(getResources().getString(R.string.distance));
                resultLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_road, 0, 0, 0);
                resultUnitSpinner.setAdapter(distanceUnitAdapter);
                resultUnitSpinner.setSelection(distanceSpinner.getSelectedItemPosition());
                break;
            case 2:
                // Compute Time
                speedPanel.setVisibility(View.VISIBLE);
                distancePanel.setVisibility(View.VISIBLE);
                timePanel.setVisibility(View.GONE);
                resultLabel.setText(getResources().getString(R.string.time));
                resultLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_clock, 0, 0, 0);
                resultUnitSpinner.setAdapter(timeUnitAdapter);
                resultUnitSpinner.setSelection(timeSpinner.getSelectedItemPosition());
                break;
        }
    }

    /**
     * Parses the three inputs, converts distance to millimeters and time to milliseconds, and
     * derives every other unit from those. It then computes whichever quantity the available
     * values allow and writes it in the result spinner's unit. The branch depends on which inputs
     * parsed, not on the calculation-type spinner: distance and time give speed, otherwise time
     * and speed give distance, otherwise distance and speed give time. With all three filled, the
     * speed formula wins.
     */
    final void recalculate() {

        // Speed, in the unit selected on the speed spinner
        Double speed = null;

        try {
            // Speed stays in its own unit; each formula below converts it according to the speed
            // spinner's position.
            speed = getNumberFormatter().parseEditText(speedInput);
        } catch (Exception e) { // Handles NULL values
        }

        Double distanceMm = null;
        Double distanceCm;
        Double distanceM = null;
        Double distanceKm = null;
        Double distanceIn;
        Double distanceFt = null;
        Double distanceYd;
        Double distanceMi = null;
        Double distanceNmi;

        try {
            // A parse failure, or a null result, ends in the catch below. Unboxing null in the
            // multiply or in the divisions throws, and the catch resets every distance variable to
            // null.
            distanceMm = getNumberFormatter().parseEditText(distanceInput);

            // Scales to millimeters following the distance list order; for example, 10 kilometers
            // (position 3) becomes 10 × 1e6 = 1e7 mm.
            switch (distanceSpinner.getSelectedItemPosition()) {
                case 0: // Millimeters
                    break;
                case 1: // Centimeters
                    distanceMm *= 10.0;
                    break;
                case 2: // Meters
                    distanceMm *= 1000.0;
                    break;
                case 3: // Kilometers
                    distanceMm *= 1e6;
                    break;
                case 4: // Inches
                    distanceMm *= 25.4;
                    break;
                case 5: // Feet
                    distanceMm *= 304.8;
                    break;
                case 6: // Yards
                    distanceMm *= 914.4;
                    break;
                case 7: // Miles
                    distanceMm *= 1.609344e6;
                    break;
                case 8: // Nautical miles
                    distanceMm *= 1852e3;
                    break;
                default:
                    // An unknown position, such as -1 when nothing is selected, nulls the distance
                    // so the next division throws and the catch clears all distance values.
                    distanceMm = null;
                    break;
            }

            // Every other distance unit is derived once from the millimeter value, so each result
            // formula can pick the unit it needs.
            distanceCm = distanceMm / 10.0;
            distanceM = distanceMm / 1000.0;
            distanceKm = distanceMm / 1e6;

            distanceIn = distanceMm / 25.4;
            distanceFt = distanceMm / 304.8;
            distanceYd = distanceMm / 914.4;
            distanceMi = distanceMm / 1.609344e6;
            distanceNmi = distanceMm / 1852e3;
        } catch (Exception e) { // Handles NULL values
            distanceMm = distanceCm = distanceM = distanceKm = distanceIn = distanceFt = distanceYd = distanceMi = distanceNmi = null;
        }

        Double timeMs = null;
        Double timeS = null;
        Double timeMin;
        Double timeHr = null;
        Double timeDay;
        Double timeWk;
        Double timeMth;
        Double timeYr;

        try {
            timeMs = getNumberFormatter().parseEditText(timeInput);

            switch (timeSpinner.getSelectedItemPosition()) {
                case 0: // Milliseconds
                    break;
                case 1: // Seconds
                    timeMs *= 1e3;
                    break;
                case 2: // Minutes
                    timeMs *= 60 * 1e3;
                    break;
                case 3: // Hours
                    // An hour is 60 × 60 × 1e3 = 3.6e6 ms, so 2 hours becomes 7.2e6 ms.
                    timeMs *= 60 * 60 * 1e3;
                    break;
                case 4: // Days
                    timeMs *= 24 * 60 * 60 * 1e3;
                    break;
                case 5: // Weeks
                    timeMs *= 7 * 24 * 60 * 60 * 1e3;
                    break;
                case 6: // Months
                    // A month is taken as 2.628e9 ms, which equals the 365-day year used below
                    // divided by 12.
                    timeMs *= 2.628e9;
                    break;
                case 7: // Years
                    // The integer product 365 × 24 × 60 × 60 = 31,536,000 fits in an int before
                    // multiplying by the double 1e3 turns it into floating point.
                    timeMs *= 365 * 24 * 60 * 60 * 1e3;
                    break;
                default:
                    timeMs = null;
                    break;
            }

            timeS = timeMs / 1e3;
            timeMin = timeMs / (60 * 1e3);
            timeHr = timeMs / (60 * 60 * 1e3);
            timeDay = timeMs / (24 * 60 * 60 * 1e3);
            timeWk = timeMs / (7 * 24 * 60 * 60 * 1e3);
            timeMth = timeMs / 2.628e9;
            timeYr = timeMs / (365 * 24 * 60 * 60 * 1e3);

        } catch (Exception e) { // Handles NULL values
            timeMs = timeS = timeMin = timeHr = timeDay = timeWk = timeMth = timeYr = null;
        }

        try {
            //SDT Formula's
            if ((distanceMm != null) && (timeMs != null)) {

                // Speed
                Double result;

                // Cases follow the speed unit list, because updatePanels gives resultUnitSpinner
                // the speed adapter when speed is computed. A zero time produces Infinity, or NaN
                // for 0/0, rather than an exception.
                switch (resultUnitSpinner.getSelectedItemPosition()) {
                    case 0: // Km/h
                        // For example, 10 km over 2 h gives distanceKm 10 and timeHr 2, so the
                        // result is 5 km/h.
                        result = distanceKm / timeHr;
                        break;
                    case 1: // MPH
                        result = distanceMi / timeHr;
                        break;
                    case 2: // MPS
                        result = distanceM / timeS;
                        break;
                    case 3: // FPS
                        result = distanceFt / timeS;
                        break;
                    case 4: // Knots
                        // Converts m/s to knots by multiplying by 3600 s per hour and dividing by
                        // 1852 m per nautical mile, so 1852 m in 3600 s gives 1 knot.
                        result = ((distanceM / timeS) * 3600 / 1852);
                        break;
                    case 5: // Mach
                        // Treats 340.29 m/s as Mach 1.
                        result = ((distanceM / timeS) / 340.29);
                        break;
                    default:
                        result = null;
                        break;
                }

                resultOutput.setText(getNumberFormatter().format(result));

            } else if ((timeMs != null) && (speed != null)) {

                // Distance
                Double resultMm = null, resultCm, resultM, resultKm, resultIn, resultFt, resultYd, resultMi, resultNmi;

                // Builds millimeters from the speed in its own unit. For example, 60 km/h for 30
                // minutes is 0.5 × 60 × 1e6 = 3e7 mm, shown as 30 when the result unit is
                // kilometers.
                switch (speedSpinner.getSelectedItemPosition()) {
                    case 0: // Km/h
                        resultMm = timeHr * speed * 1e6;
                        break;
                    case 1: // MPH
                        resultMm = timeHr * speed * 1.609344e6;
                        break;
                    case 2: // MPS
                        resultMm = speed * timeS * 1000.0;
                        break;
                    case 3: // FPS
                        resultMm = speed * timeS * 304.8;
                        break;
                    case 4: // Knots
                        // Knots become m/s as speed × 1852 / 3600, then × 1000 gives millimeters.
                        resultMm = speed * timeS * 1852.0 / 3600.0 * 1000.0;
                        break;
                    case 5: // Mach
                        resultMm = speed * timeS * 340.29 * 1000.0;
                        break;
                    default:
                        // An unknown speed unit leaves resultMm null, so the divisions below throw
                        // and the outer catch blanks the output.
                        resultMm = null;
                        break;
                }

                resultCm = resultMm / 10.0;
                resultM = resultMm / 1000.0;
                resultKm = resultMm / 1e6;
                resultIn = resultMm / 25.4;
                resultFt = resultMm / 304.8;
                resultYd = resultMm / 914.4;
                resultMi = resultMm / 1.609344e6;
                resultNmi = resultMm / 1852.0e3;

                // Positions follow the distance unit list that updatePanels installs when distance
                // is computed; a position outside 0 to 8 leaves the previous text in place.
                switch (resultUnitSpinner.getSelectedItemPosition()) {
                    case 0:// Millimeters
                        resultOutput.setText(getNumberFormatter().format(resultMm));
                        break;
                    case 1:// Centimeters
                        resultOutput.setText(getNumberFormatter().format(resultCm));
                        break;
                    case 2: // Meters
                        resultOutput.setText(getNumberFormatter().format(resultM));
                        break;
                    case 3: // Kilometers
                        resultOutput.setText(getNumberFormatter().format(resultKm));
                        break;
                    case 4: // Inches
                        resultOutput.setText(getNumberFormatter().format(resultIn));
                        break;
                    case 5: // Feet
                        resultOutput.setText(getNumberFormatter().format(resultFt));
                        break;
                    case 6: // Yards
                        resultOutput.setText(getNumberFormatter().format(resultYd));
                        break;
                    case 7: // Miles
                        resultOutput.setText(getNumberFormatter().format(resultMi));
                        break;
                    case 8: // Nautical miles
                        resultOutput.setText(getNumberFormatter().format(resultNmi));
                        break;
                    default:
                        break;
                }

            } else if ((distanceMm != null) && (speed != null)) {

                // Time
                Double resultMs = null, resultS, resultMin, resultHr, resultDay, resultWk, resultMth, resultYr;

                // Turns distance over speed into milliseconds, using 3.6e6 ms per hour for km/h
                // and mph. For example, 100 km at 50 km/h is 2 × 3.6e6 = 7.2e6 ms, shown as 2 with
                // hours selected.
                switch (speedSpinner.getSelectedItemPosition()) {
                    case 0: // If km/h is selected
                        resultMs = (distanceKm / speed) * 3.6e6;
                        break;
                    case 1: // If mph is selected
                        resultMs = (distanceMi / speed) * 3.6e6;
                        break;
                    case 2: // If m/s is selected
                        resultMs = (distanceM / speed) * 1000.0;
                        break;
                    case 3: // If ft/s is selected
                        resultMs = (distanceFt / speed) * 1000.0;
                        break;
                    case 4: // If knots is selected
                        resultMs = (3600.0 * distanceM / 1852.0 / speed) * 1000.0;
                        break;
                    case 5: // If mach is selected
                        resultMs = (distanceM / speed / 340.29) * 1000.0;
                        break;
                    // An unknown speed unit leaves resultMs null, so the next division throws and
                    // the outer catch blanks the output.
                    default:
                        break;
                }

                resultS = resultMs / 1e3;
                resultMin = resultMs / (60 * 1e3);
                resultHr = resultMs / (60 * 60 * 1e3);
                resultDay = resultMs / (24 * 60 * 60 * 1e3);
                resultWk = resultMs / (7 * 24 * 60 * 60 * 1e3);
                resultMth = resultMs / 2.628e9;
                resultYr = resultMs / (365 * 24 * 60 * 60 * 1e3);

                // Positions follow the time unit list that updatePanels installs when time is
                // computed; a position outside 0 to 7 leaves the previous text in place.
                switch (resultUnitSpinner.getSelectedItemPosition()) {
                    case 0: // Milliseconds
                        resultOutput.setText(getNumberFormatter().format(resultMs));
                        break;
                    case 1: // Seconds
                        resultOutput.setText(getNumberFormatter().format(resultS));
                        break;
                    case 2: // Minutes
                        resultOutput.setText(getNumberFormatter().format(resultMin));
                        break;
                    case 3: // Hours
                        resultOutput.setText(getNumberFormatter().format(resultHr));
                        break;
                    case 4: // Days
                        resultOutput.setText(getNumberFormatter().format(resultDay));
                        break;
                    case 5: // Weeks
                        resultOutput.setText(getNumberFormatter().format(resultWk));
                        break;
                    case 6: // Months
                        resultOutput.setText(getNumberFormatter().format(resultMth));
                        break;
                    case 7: // Years
                        resultOutput.setText(getNumberFormatter().format(resultYr));
                        break;
                    default:
                        break;
                }

            } else {
                // Fewer than two usable inputs, so the output is emptied.
                resultOutput.setText("");
            }
        } catch (Exception e) { // Handles NULL values
            // Any exception in the branches above, including unboxing a null intermediate value,
            // also empties the output.
            resultOutput.setText("");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated without attaching it to the container, as a fragment's view is
        // attached by its host. bindViews runs before the view is returned, so every field and
        // listener is ready.
        View view = inflater.inflate(R.layout.screen_engineering_speed_distance_time, container, false);
        bindViews(view);

        return view;
    }
}
