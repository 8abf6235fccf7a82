/*
 * Computes a hydraulic cylinder's push and pull forces from pressure, bore diameter and rod
 * diameter, with separate metric and imperial field sets. onCreateView binds the panels and
 * fields, then gives each unit system one watcher shared by its three inputs, so editing any input
 * recomputes both forces for that system. The visible system is set from the settings when the
 * view is built and later by a message event of type 102; each switch also calls refreshValues.
 * Push force uses the full bore area and pull force subtracts the rod area, and a failed parse
 * blanks both outputs.
 */
package com.quick.math.fragments.screens.engineering;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quick.math.R;
import com.quick.math.catalog.CalculatorScreen;
import com.quick.math.events.MessageEvent;
import com.quick.math.fragments.base.ScreenFragment;
import com.quick.math.util.UnitSystem;

public class CylinderForceCalculator extends ScreenFragment
{
    /** metric fields */
    private EditText pressureMetric;

    /**
     * Rod and bore hold diameters; push and pull are outputs written only by updateMetricForces.
     */
    private EditText rodMetric;

    private EditText boreMetric;

    private EditText pushMetric;

    private EditText pullMetric;

    /** imperial fields */
    private EditText pressureImperial;

    /**
     * Same roles as the metric fields, written only by updateImperialForces.
     */
    private EditText rodImperial;

    private EditText boreImperial;

    private EditText pushImperial;

    private EditText pullImperial;

    /** layout containers */
    private LinearLayout inputMetricPanel;

    private LinearLayout inputImperialPanel;

    private LinearLayout outputMetricPanel;

    private LinearLayout outputImperialPanel;

    /** watcher on the metric input fields */
    private TextWatcher metricWatcher;

    /** watcher on the imperial input fields */
    private TextWatcher imperialWatcher;

    /** {@inheritDoc} */
    @Override
    public CalculatorScreen getCalculatorType()
    {
        return CalculatorScreen.CYLINDER_FORCE_CALCULATOR;
    }

    /** {@inheritDoc} */
    @Override
    public EditText[] getInputFields()
    {
        // Only the three entered values per system are inputs; the forces are reported separately
        // below.
        return new EditText[] { pressureMetric, rodMetric, boreMetric,
            pressureImperial, rodImperial, boreImperial };
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public EditText[] getOutputFields()
    {
        // The four force fields hold computed results, not user entries.
        return new EditText[] { pushMetric, pullMetric, pushImperial,
            pullImperial };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.screen_engineering_cylinder_force,
            container, false);

        // The panels must be found before applyUnitSystem runs at the end of this method, since it
        // changes their visibility.
        inputMetricPanel = (LinearLayout) v.findViewById(R.id.inputMetricPanel);
        inputImperialPanel = (LinearLayout) v
            .findViewById(R.id.inputImperialPanel);
        outputMetricPanel = (LinearLayout) v
            .findViewById(R.id.outputMetricPanel);
        outputImperialPanel = (LinearLayout) v
            .findViewById(R.id.outputImperialPanel);

        pressureMetric = (EditText) v.findViewById(R.id.pressureMetric);
        rodMetric = (EditText) v.findViewById(R.id.rodMetric);
        boreMetric = (EditText) v.findViewById(R.id.boreMetric);
        pushMetric = (EditText) v.findViewById(R.id.pushMetric);
        pullMetric = (EditText) v.findViewById(R.id.pullMetric);

        pressureImperial = (EditText) v.findViewById(R.id.pressureImperial);
        rodImperial = (EditText) v.findViewById(R.id.rodImperial);
        boreImperial = (EditText) v.findViewById(R.id.boreImperial);
        pushImperial = (EditText) v.findViewById(R.id.pushImperial);
        pullImperial = (EditText) v.findViewById(R.id.pullImperial);

        // Each watcher instance is attached to all three fields of its system, so a change in any
        // one recomputes from all three.
        metricWatcher = new MetricForceWatcher();
        imperialWatcher = new ImperialForceWatcher();

        pressureMetric.addTextChangedListener(metricWatcher);
        rodMetric.addTextChangedListener(metricWatcher);
        boreMetric.addTextChangedListener(metricWatcher);

        pressureImperial.addTextChangedListener(imperialWatcher);
        rodImperial.addTextChangedListener(imperialWatcher);
        boreImperial.addTextChangedListener(imperialWatcher);

        // test to see if we need to change the view to imperial
        applyUnitSystem(getSettings().getUnitSystem());

        return v;
    }

    /** {@inheritDoc} */
    @Override
    public void onEventMainThread(MessageEvent event)
    {
        super.onEventMainThread(event);

        switch (event.getType())
        {
            // Type 102 carries a UnitSystem payload; every other type is left to the superclass
            // handling above.
            case 102:
                applyUnitSystem((UnitSystem) event.getPayload());
                break;
            default:
                break;
        }
    }

    /**
     * Determine which preferred unit system was selected and set it.
     *
     * @param unitSystem
     *            what unit system to activate
     */
    private void applyUnitSystem(UnitSystem unitSystem)
    {
        // test to see if we need to change the view to imperial
        if (unitSystem == UnitSystem.IMPERIAL)
        {
            // Imperial mode hides both metric panels and shows both imperial ones; the metric
            // branch is the mirror image.
            inputMetricPanel.setVisibility(View.GONE);
            outputMetricPanel.setVisibility(View.GONE);

            inputImperialPanel.setVisibility(View.VISIBLE);
            outputImperialPanel.setVisibility(View.VISIBLE);
        }
        else if (unitSystem == UnitSystem.METRIC)
        {
            inputMetricPanel.setVisibility(View.VISIBLE);
            outputMetricPanel.setVisibility(View.VISIBLE);

            inputImperialPanel.setVisibility(View.GONE);
            outputImperialPanel.setVisibility(View.GONE);
        }

        // Runs even when unitSystem matches neither branch, in which case panel visibility is left
        // as it was.
        refreshValues();
    }

    /**
     * Calculate the cylinder force in metric units using the input
     * pressure, rod diameter and bore diameter.
     */
    final void updateMetricForces()
    {
        try
        {
            // If any parse throws, or returns null so that unboxing below fails, the catch blanks
            // both outputs.
            Double pressure = getNumberFormatter().parseEditText(pressureMetric);
            Double boreDiameter = getNumberFormatter().parseEditText(boreMetric);
            Double rodDiameter = getNumberFormatter().parseEditText(rodMetric);

            // Pressure is multiplied by 1000, and each diameter is divided by 1000 and then halved
            // to give a radius. For example, bore 100, rod 50 and pressure 10 give boreRadius = 0.05,
            // rodRadius = 0.025 and p = 10000.
            double p = pressure * 1000;

            double boreRadius = boreDiameter / 1000;
            boreRadius = boreRadius / 2;

            double rodRadius = rodDiameter / 1000;
            rodRadius = rodRadius / 2;

            // Area is pi times radius squared; for boreRadius 0.05 that is about 0.0078540, and
            // subtracting the 0.025 rod circle (about 0.0019635) leaves a pullArea of about
            // 0.0058905.
            double pushArea = boreRadius * Math.PI * boreRadius;
            double pullArea = pushArea - (rodRadius * Math.PI * rodRadius);

            // With p = 10000 the example gives pushForce about 78.540 and pullForce about 58.905;
            // a rod wider than the bore makes pullArea and pullForce negative and they are shown
            // as computed.
            double pushForce = pushArea * p;
            double pullForce = pullArea * p;

            // The output fields have no watcher, so writing them here does not trigger another
            // recompute.
            pushMetric.setText(getNumberFormatter().format(pushForce));
            pullMetric.setText(getNumberFormatter().format(pullForce));
        }
        catch (Exception ex)
        {
            // Blank outputs mean at least one input is empty or unparseable, rather than leaving a
            // stale force on screen.
            pushMetric.setText("");
            pullMetric.setText("");
        }
    }

    /**
     * Calculate the cylinder force in imperial units using the input
     * pressure, rod diameter and bore diameter.
     */
    final void updateImperialForces()
    {
        try
        {
            Double pressure = getNumberFormatter().parseEditText(pressureImperial);
            Double boreDiameter = getNumberFormatter().parseEditText(boreImperial);
            Double rodDiameter = getNumberFormatter().parseEditText(rodImperial);

            // Imperial inputs are used without any scaling; only the diameters are halved into
            // radii.
            Double p = pressure;

            Double boreRadius = boreDiameter;
            boreRadius = boreRadius / 2;

            Double rodRadius = rodDiameter;
            rodRadius = rodRadius / 2;

            // For bore 4, rod 2 and pressure 100: radii 2 and 1, pushArea about 12.566, pullArea
            // about 9.4248, so pushForce about 1256.6 and pullForce about 942.48.
            double pushArea = boreRadius * Math.PI * boreRadius;
            double pullArea = pushArea - (rodRadius * Math.PI * rodRadius);

            double pushForce = pushArea * p;
            double pullForce = pullArea * p;

            pushImperial.setText(getNumberFormatter().format(pushForce));
            pullImperial.setText(getNumberFormatter().format(pullForce));
        }
        catch (Exception ex)
        {
            // Clears both imperial results whenever any of the three imperial inputs cannot be
            // used.
            pushImperial.setText("");
            pullImperial.setText("");
        }
    }

    /**
     * Change function watches pressure, rod and bore diameters of metric
     * units and updates force values when any field changes.
     */
    private class MetricForceWatcher implements TextWatcher
    {
        /**
         * Nothing is needed before the change; the recompute reads the final field text.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after)
        {
        }

        /** {@inheritDoc} */
        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count)
        {
            // The changed text s is ignored; the method rereads all three metric fields, so a
            // partial entry in another field simply blanks the results.
            updateMetricForces();
        }

        /**
         * Left empty because the recompute already ran in onTextChanged.
         */
        @Override
        public void afterTextChanged(Editable s)
        {
        }
    }

    /**
     * Change function watches pressure, rod and bore diameters of imperial
     * units and updates force values when any field changes.
     */
    private class ImperialForceWatcher implements TextWatcher
    {
        /**
         * Nothing is needed before the change; the recompute reads the final field text.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after)
        {
        }

        /** {@inheritDoc} */
        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count)
        {
            // Rereads all three imperial fields regardless of which one fired, matching the metric
            // watcher.
            updateImperialForces();
        }

        /**
         * Left empty because the recompute already ran in onTextChanged.
         */
        @Override
        public void afterTextChanged(Editable s)
        {
        }
    }
}
