/*
 * Computes density, weight or volume from the other two, each entered with its own unit spinner,
 * and writes the result to one field in the unit chosen on a fourth spinner. onCreateView inflates
 * the layout and passes it to bindViews. bindViews finds every widget, fills the spinners through
 * setupAdapters, then attaches a category listener, one shared unit listener and one shared text
 * watcher, each given this fragment. updateVisiblePanels hides the panel of the quantity the
 * category spinner names and puts that quantity's unit list on the result spinner. recalculate
 * converts the inputs to grams and milliliters and derives the missing quantity; both methods
 * depend on spinner positions matching the item orders built in setupAdapters.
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

/**
 * Fragment holding the widget references that recalculate and updateVisiblePanels read; every
 * field stays null until onCreateView has run bindViews.
 */
public class DensityCalculator extends ScreenFragment {

    /**
     * resultUnitSpinner's list changes with the category, so its position means a density, mass or
     * volume unit depending on which adapter is attached at the time.
     */
    private Spinner categorySpinner, densityUnitSpinner, weightUnitSpinner, volumeUnitSpinner, resultUnitSpinner;
    private TextView resultLabel;
    private EditText densityInput, weightInput, volumeInput, resultOutput;

    /**
     * Kept as fields rather than locals because updateVisiblePanels reattaches them to
     * resultUnitSpinner; densityAdapter starts out on both the density and the result spinner.
     */
    private ArrayAdapter volumeAdapter, massAdapter, densityAdapter;
    /**
     * One instance serves all four unit spinners.
     */
    private AdapterView.OnItemSelectedListener unitSelectionListener;
    /**
     * One instance watches all three input fields.
     */
    private TextWatcher inputWatcher;
    /**
     * Package-private containers whose visibility updateVisiblePanels toggles, so the quantity
     * being computed has no visible input.
     */
    LinearLayout densityPanel, weightPanel, volumePanel;

    /**
     * Sets the variables using the view in the parameters.
     *
     * @param view the inflated screen layout
     */
    private void bindViews(View view) {

        //spinners
        categorySpinner = (Spinner) view.findViewById(R.id.densityCalcSpinner);
        // Every spinner must be found before setupAdapters runs, since it sets adapters and
        // selections on each of them.
        densityUnitSpinner = (Spinner) view.findViewById(R.id.densitySpinner);
        weightUnitSpinner = (Spinner) view.findViewById(R.id.weightSpinner);
        volumeUnitSpinner = (Spinner) view.findViewById(R.id.volumeSpinner);
        resultUnitSpinner = (Spinner) view.findViewById(R.id.resultSpinner);

        //panels
        resultLabel = (TextView) view.findViewById(R.id.resultLabel);
        densityPanel = (LinearLayout) view.findViewById(R.id.densityPanel);
        weightPanel = (LinearLayout) view.findViewById(R.id.weightPanel);
        volumePanel = (LinearLayout) view.findViewById(R.id.volumePanel);

        //inputs
        densityInput = (EditText) view.findViewById(R.id.densityInput);
        weightInput = (EditText) view.findViewById(R.id.weightInput);
        volumeInput = (EditText) view.findViewById(R.id.volumeInput);

        //outputs
        resultOutput = (EditText) view.findViewById(R.id.resultOutput);

        //set up ArrayAdapters & spinners
        setupAdapters();

        // Listeners are attached only after the adapters and default selections are in place; the
        // category spinner gets its own listener object.
        categorySpinner.setOnItemSelectedListener(new DensityCategoryListener(this));

        // The same listener object is registered on all four unit spinners rather than one per
        // spinner.
        unitSelectionListener = new DensityUnitListener(this);
        densityUnitSpinner.setOnItemSelectedListener(unitSelectionListener);
        weightUnitSpinner.setOnItemSelectedListener(unitSelectionListener);
        volumeUnitSpinner.setOnItemSelectedListener(unitSelectionListener);
        resultUnitSpinner.setOnItemSelectedListener(unitSelectionListener);

        // watch changes to all inputs
        inputWatcher = new DensityInputWatcher(this, null);
        // The watcher is built with a null second argument, and the same instance is added to all
        // three inputs; resultOutput gets no watcher.
        densityInput.addTextChangedListener(inputWatcher);
        weightInput.addTextChangedListener(inputWatcher);
        volumeInput.addTextChangedListener(inputWatcher);

    }

    /**
     * Sets up the adapters of the density calculator.
     */
    private void setupAdapters() {

        //create list of items for spinners
        LinkedList<String> categoryItems = new LinkedList<>();
        // This order fixes the category positions that updateVisiblePanels switches on: 0 density,
        // 1 weight, 2 volume.
        categoryItems.add(getString(R.string.density));
        categoryItems.add(getString(R.string.weight));
        categoryItems.add(getString(R.string.volume));

        // Positions 0 to 8 in this order, from milligrams through long tonnes, are the weight unit
        // codes that recalculate's switches assume.
        LinkedList<String> massItems = new LinkedList<>();
        massItems.add(getString(R.string.milligrams));
        massItems.add(getString(R.string.grams));
        massItems.add(getString(R.string.kilograms));
        massItems.add(getString(R.string.metric_tonnes));
        massItems.add(getString(R.string.ounces));
        massItems.add(getString(R.string.pounds));
        massItems.add(getString(R.string.stones));
        massItems.add(getString(R.string.short_tonnes));
        massItems.add(getString(R.string.long_tonnes));

        // Positions 0 to 16 here are the volume unit codes recalculate assumes; inserting an item
        // shifts every later case in its switches.
        LinkedList<String> volumeItems = new LinkedList<>();
        volumeItems.add(getString(R.string.liters));
        volumeItems.add(getString(R.string.milliliters));

        //metric
        volumeItems.add(getString(R.string.cubic_milimeters));
        volumeItems.add(getString(R.string.cubic_centimeters));
        volumeItems.add(getString(R.string.cubic_meters));
        volumeItems.add(getString(R.string.cubic_kilometers));

        //imperial
        volumeItems.add(getString(R.string.cubic_inches));
        volumeItems.add(getString(R.string.cubic_feet));
        volumeItems.add(getString(R.string.cubic_yards));

        //US
        volumeItems.add(getString(R.string.us_oz));
        volumeItems.add(getString(R.string.us_pints));
        volumeItems.add(getString(R.string.us_quarts));
        volumeItems.add(getString(R.string.us_gallons));

        //imperial
        volumeItems.add(getString(R.string.imp_oz));
        volumeItems.add(getString(R.string.imp_pints));
        volumeItems.add(getString(R.string.imp_quarts));
        volumeItems.add(getString(R.string.imp_gallons));

        //create array adapters
        massAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, massItems);
        volumeAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, volumeItems);
        // The density unit names come from a string array resource, so their order is set outside
        // this method; recalculate computes position 0 as kilograms over cubic meters and position
        // 3 as pounds over cubic inches.
        densityAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.density_calc_density_array));
        // The category adapter stays local because its list is never swapped after this.
        ArrayAdapter categoryAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, categoryItems);

        massAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        volumeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        densityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        //set adapters
        weightUnitSpinner.setAdapter(massAdapter);
        densityUnitSpinner.setAdapter(densityAdapter);
        volumeUnitSpinner.setAdapter(volumeAdapter);
        // The result spinner starts on the density list, which matches category position 0, the
        // first item the category spinner shows.
        resultUnitSpinner.setAdapter(densityAdapter);
        categorySpinner.setAdapter(categoryAdapter);

        //change measurement units taking into account the app measurements set by the user
        if (getSettings().getUnitSystem() == UnitSystem.METRIC) {

            // Metric defaults pick density position 0, kilograms (2) and cubic meters (4), so a
            // first result is kilograms divided by cubic meters.
            densityUnitSpinner.setSelection(0);
            weightUnitSpinner.setSelection(2);
            volumeUnitSpinner.setSelection(4);
            resultUnitSpinner.setSelection(0);

        } else if (getSettings().getUnitSystem() == UnitSystem.IMPERIAL) {

            // Imperial defaults pick density position 3, pounds (5) and cubic inches (6), matching
            // the pounds-per-cubic-inch division at result position 3. Any other unit system
            // leaves each spinner on its first item.
            densityUnitSpinner.setSelection(3);
            weightUnitSpinner.setSelection(5);
            volumeUnitSpinner.setSelection(6);
            resultUnitSpinner.setSelection(3);

        }

    }

    /**
     * Makes the panel for volume, density and weight visible or invisible depending on the selection.
     */
    final void updateVisiblePanels() {

        // Each case hides the input for the quantity being computed and relabels the result. It
        // then puts that quantity's unit list on the result spinner and copies the position of the
        // hidden input's unit spinner, so switching to weight while pounds (5) is chosen shows the
        // result in pounds. A position outside 0 to 2 changes nothing.
        switch (categorySpinner.getSelectedItemPosition()) {
            case 0: //density selection
                densityPanel.setVisibility(View.GONE);
                weightPanel.setVisibility(View.VISIBLE);
                volumePanel.setVisibility(View.VISIBLE);
                resultLabel.setText(getResources().getString(R.string.density));
                resultLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_density, 0, 0, 0);

                // setAdapter must come before setSelection, because the copied position only has
                // meaning against the newly attached list.
                resultUnitSpinner.setAdapter(densityAdapter);
                resultUnitSpinner.setSelection(densityUnitSpinner.getSelectedItemPosition());

                break;
            case 1: //weight selection
                densityPanel.setVisibility(View.VISIBLE);
                weightPanel.setVisibility(View.GONE);
                volumePanel.setVisibility(View.VISIBLE);
                resultLabel.setText(getResources().getString(R.string.weight));
                resultLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_weight_2, 0, 0, 0);

                resultUnitSpinner.setAdapter(massAdapter);
                resultUnitSpinner.setSelection(weightUnitSpinner.getSelectedItemPosition());

                break;
            case 2: //volume selection
                densityPanel.setVisibility(View.VISIBLE);
                weightPanel.setVisibility(View.VISIBLE);
                volumePanel.setVisibility(View.GONE);
                resultLabel.setText(getResources().getString(R.string.volume));
                resultLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_wood_box, 0, 0, 0);

                resultUnitSpinner.setAdapter(volumeAdapter);
                resultUnitSpinner.setSelection(volumeUnitSpinner.getSelectedItemPosition());

                break;
        }

    }

    /**
     * Calculates the missing one of density, weight and volume from the other two inputs.
     */
    final void recalculate() {

        // Boxed Doubles let null mark an input that failed to parse or convert; the unit variables
        // below stay null unless their conversion runs.
        Double density, weight, volume;
        Double grams = null, kilograms = null, pounds = null, ounces = null;
        Double milliliters = null, liters = null, cubicMeters = null, cubicInches = null, cubicFeet = null, usGallons = null, imperialGallons = null;

        //save all values for conversions
        try {
            // Any exception from parsing leaves density null; density stays in its own unit and is
            // only converted inside the branch that uses it.
            density = getNumberFormatter().parseEditText(densityInput);
        } catch (Exception e) {
            density = null;
        }

        //weight in grams
        try {
            // Weight is normalised to grams first, and every other mass unit is derived from
            // grams; the imperial units go through stones at 6350.29 g, with 14 pounds or 224
            // ounces to the stone.
            weight = getNumberFormatter().parseEditText(weightInput);

            switch (weightUnitSpinner.getSelectedItemPosition()) {
                case 0: //milligrams
                    grams = weight / 1000.0;
                    break;
                case 1: //grams
                    grams = weight;
                    break;
                case 2: //kilograms
                    grams = weight * 1000.0;
                    break;
                case 3: //tonnes
                    grams = weight * 1E06;
                    break;
                case 4: //ounces
                    // Example: 224 ounces gives (224 / 224) * 6350.29 = 6350.29 g, one stone.
                    grams = (weight / 224.0) * 6350.29;
                    break;
                case 5: //pounds
                    // Example: 2 pounds gives (2 / 14) * 6350.29, about 907.18 g.
                    grams = (weight / 14.0) * 6350.29;
                    break;
                case 6: //stones
                    grams = weight * 6350.29;
                    break;
                case 7: //short tons
                    grams = weight * 907185.0;
                    break;
                case 8: //long tons
                    grams = weight * 1.016E06;
                    break;
                default:
                    // An unmatched position, such as the -1 a spinner reports with nothing
                    // selected, sets grams to null; the multiplication below then throws on
                    // unboxing and the catch makes weight null.
                    grams = null;
                    break;
            }

            Double milligrams = grams * 1000.0;
            kilograms = grams / 1000.0;
            Double tonnes = grams / 1E06;
            Double longTonnes = grams / 1.016E06;
            Double shortTonnes = grams / 907185.0;
            Double stones = grams / 6350.29;
            // Pounds and ounces are recomputed from grams, so they are set even when the input
            // unit was metric; kilograms, pounds and ounces are what the density branch divides.
            pounds = stones * 14.0;
            ounces = stones * 224.0;
        } catch (Exception e) {
            weight = null;
        }

        //volume in milliliters
        try {
            // Volume follows the same pattern with milliliters as the base; a cubic centimeter and
            // a milliliter are treated as equal.
            volume = getNumberFormatter().parseEditText(volumeInput);

            switch (volumeUnitSpinner.getSelectedItemPosition()) {
                case 0: //liters
                    milliliters = volume * 1000.0;
                    break;
                case 1: //milliliters
                    milliliters = volume;
                    break;
                case 2: //cubic millimeters
                    milliliters = volume / 1000.0;
                    break;
                case 3: //cubic centimeters
                    milliliters = volume;
                    break;
                case 4: //cubic meters
                    milliliters = volume * 1E06;
                    break;
                case 5: //cubic kilometers
                    milliliters = volume * Math.pow(10.0, 15.0);
                    break;
                case 6: //cubic inches
                    // 16.3870640693 ml per cubic inch is the base for the other imperial solid
                    // units: a cubic foot is 1728 cubic inches and a cubic yard is 27 cubic feet.
                    milliliters = volume * 16.3870640693;
                    break;
                case 7: //cubic feet
                    cubicInches = volume * 1728.0;
                    milliliters = cubicInches * 16.3870640693;
                    break;
                case 8: //cubic yards
                    cubicFeet = volume * 27.0;
                    cubicInches = cubicFeet * 1728.0;
                    milliliters = cubicInches * 16.3870640693;
                    break;
                case 9: //us fl.oz.
                    // US units go through the gallon at 3785.41178 ml. Example: 2 US pints give 2
                    // / 8 = 0.25 gal, which is about 946.35 ml.
                    usGallons = volume / 128.0;
                    milliliters = usGallons * 3785.41178;
                    break;
                case 10: //us pints
                    usGallons = volume / 8.0;
                    milliliters = usGallons * 3785.41178;
                    break;
                case 11: //us quarts
                    usGallons = volume / 4.0;
                    milliliters = usGallons * 3785.41178;
                    break;
                case 12: //us gallons
                    milliliters = volume * 3785.41178;
                    break;
                case 13: //imperial fl.oz.
                    // Imperial units go through the 4546.09188 ml gallon, with 160 fluid ounces, 8
                    // pints or 4 quarts to the gallon.
                    imperialGallons = volume / 160.0;
                    milliliters = imperialGallons * 4546.09188;
                    break;
                case 14: //imperial pints
                    imperialGallons = volume / 8.0;
                    milliliters = imperialGallons * 4546.09188;
                    break;
                case 15: //imperial quarts
                    imperialGallons = volume / 4.0;
                    milliliters = imperialGallons * 4546.09188;
                    break;
                case 16: //imperial gallons
                    milliliters = volume * 4546.09188;
                    break;
                default:
                    // As with weight, an unmatched position leaves milliliters null, the next
                    // division throws, and volume becomes null.
                    milliliters = null;
                    break;
            }

            // From here every volume unit is rederived from milliliters, so cubicInches and the
            // gallon values set inside the switch are overwritten. liters, cubicMeters,
            // cubicInches, cubicFeet and both gallon values feed the density branch.
            liters = milliliters / 1000.0;

            //US
            usGallons = milliliters / 3785.41178;
            Double usQuarts = usGallons * 4.0;
            Double usPints = usGallons * 8.0;
            Double usFluidOunces = usGallons * 128.0;

            //imperial
            imperialGallons = milliliters / 4546.09188;
            Double imperialQuarts = imperialGallons * 4.0;
            Double imperialPints = imperialGallons * 8.0;
            Double imperialFluidOunces = imperialGallons * 160.0;

            //metric
            Double cubicMillimeters = milliliters * 1000.0;
            cubicMeters = milliliters / 1E06;
            Double cubicKilometers = milliliters / Math.pow(10.0, 15.0);

            cubicInches = milliliters / 16.3870640693;
            cubicFeet = cubicInches / 1728.0;
            Double cubicYards = cubicFeet / 27.0;
        } catch (Exception e) {
            volume = null;
        }

        // The branch is chosen by which inputs parsed, not by the category spinner: weight with
        // volume is checked first, then volume with density, then weight with density.
        try {
            if (weight != null && volume != null) { //calc density
                Double result;
                // Here the result spinner is read as a density unit position. Example: 2 kg and
                // 500 L give kilograms 2 and cubicMeters 0.5, so position 0 yields 4. A zero
                // volume divides to Infinity or NaN rather than throwing.
                switch (resultUnitSpinner.getSelectedItemPosition()) {
                    case 0: //kg/m^3
                        result = kilograms / cubicMeters;
                        break;
                    case 1: //g/ml
                        result = grams / milliliters;
                        break;
                    case 2: //g/litres
                        result = grams / liters;
                        break;
                    case 3: //lb/cuin
                        result = pounds / cubicInches;
                        break;
                    case 4: //lb/cuft
                        result = pounds / cubicFeet;
                        break;
                    case 5: //lb/us gallon
                        result = pounds / usGallons;
                        break;
                    case 6: //lb/imperial gallon
                        result = pounds / imperialGallons;
                        break;
                    case 7: //oz/cuin
                        result = ounces / cubicInches;
                        break;
                    case 8: //oz/us gallon
                        result = ounces / usGallons;
                        break;
                    case 9: //oz/imperial gallon
                        result = ounces / imperialGallons;
                        break;
                    default:
                        result = null;
                        break;
                }

                resultOutput.setText(getNumberFormatter().format(result));

            } else if (volume != null && density != null) { //calc weight
                // Computing weight: density in its own unit times volume in the matching unit
                // gives a mass in that unit, which is then brought to grams. Example: 1000 kg/m³
                // and 2 L give cubicMeters 0.002, so grams = 1000 * 0.002 * 1000 = 2000.
                switch (densityUnitSpinner.getSelectedItemPosition()) {
                    case 0: //kg/m^3
                        grams = (density * cubicMeters) * 1000.0;
                        break;
                    case 1: //g/ml
                        grams = density * milliliters;
                        break;
                    case 2: //g/litres
                        grams = density * liters;
                        break;
                    case 3: //lb/cuin
                        // Pound-based densities yield pounds, which reach grams through stones:
                        // divide by 14, then multiply by 6350.29. Ounce-based ones divide by 224
                        // instead.
                        grams = ((density * cubicInches) / 14.0) * 6350.29;
                        break;
                    case 4: //lb/cuft
                        grams = ((density * cubicFeet) / 14.0) * 6350.29;
                        break;
                    case 5: //lb/us gallon
                        grams = ((density * usGallons) / 14.0) * 6350.29;
                        break;
                    case 6: //lb/imperial gallon
                        grams = ((imperialGallons * density) / 14.0) * 6350.29;
                        break;
                    case 7: //oz/cuin
                        grams = ((density * cubicInches) / 224.0) * 6350.29;
                        break;
                    case 8: //oz/us gallon
                        grams = ((density * usGallons) / 224.0) * 6350.29;
                        break;
                    case 9: //oz/imperial gallon
                        grams = ((imperialGallons * density) / 224.0) * 6350.29;
                        break;
                }

                //conversions
                Double milligrams = grams * 1000.0;
                // These lines mirror the weight conversions above. If the switch matched no
                // position, grams is still the null left by the failed weight parse, so the
                // milligrams line throws and the catch clears the output.
                kilograms = grams / 1000.0;
                Double tonnes = grams / 1E06;
                Double longTonnes = grams / 1.016E06;
                Double shortTonnes = grams / 907185.0;
                Double stones = grams / 6350.29;
                pounds = stones * 14.0;
                ounces = stones * 224.0;

                // The result spinner is now read against the mass list, positions 0 to 8 as in
                // massItems. A position outside that range writes nothing and leaves the previous
                // text in place.
                switch (resultUnitSpinner.getSelectedItemPosition()) {
                    case 0: //milligrams
                        resultOutput.setText(getNumberFormatter().format(milligrams));
                        break;
                    case 1: //grams
                        resultOutput.setText(getNumberFormatter().format(grams));
                        break;
                    case 2: //kilograms
                        resultOutput.setText(getNumberFormatter().format(kilograms));
                        break;
                    case 3: //tonnes
                        resultOutput.setText(getNumberFormatter().format(tonnes));
                        break;
                    case 4: //ounces
                        resultOutput.setText(getNumberFormatter().format(ounces));
                        break;
                    case 5: //pounds
                        resultOutput.setText(getNumberFormatter().format(pounds));
                        break;
                    case 6: //stones
                        resultOutput.setText(getNumberFormatter().format(stones));
                        break;
                    case 7: //short tonnes
                        resultOutput.setText(getNumberFormatter().format(shortTonnes));
                        break;
                    case 8: //long tonnes
                        resultOutput.setText(getNumberFormatter().format(longTonnes));
                        break;
                }

            } else if (weight != null && density != null) { //calc volume
                // Computing volume: weight divided by density gives a volume in the density's
                // volume unit, which is then turned into milliliters. Example: 1000 g at 1 g/ml
                // gives 1000 ml; the same numbers at position 2 (g/L) give 1000 L, hence the
                // factor of 1000. A zero density divides to Infinity.
                switch (densityUnitSpinner.getSelectedItemPosition()) {
                    case 0: //kg/m^3
                        milliliters = (kilograms / density) * 1E06;
                        break;
                    case 1: //g/ml
                        milliliters = grams / density;
                        break;
                    case 2: //g/litres
                        milliliters = (grams / density) * 1000.0;
                        break;
                    case 3: //lb/cuin
                        milliliters = (pounds / density) * 16.3870640693;
                        break;
                    case 4: //lb/cuft
                        // Pounds over pounds per cubic foot gives cubic feet; multiplying by 1728
                        // gives cubic inches, and by 16.3870640693 gives milliliters.
                        milliliters = ((pounds / density) * 1728.0) * 16.3870640693;
                        break;
                    case 5: //lb/us gallon
                        milliliters = (pounds / density) * 3785.41178;
                        break;
                    case 6: //lb/imperial gallon
                        milliliters = (pounds / density) * 4546.09188;
                        break;
                    case 7: //oz/cuin
                        milliliters = (ounces / density) * 16.3870640693;
                        break;
                    case 8: //oz/us gallon
                        milliliters = (ounces / density) * 3785.41178;
                        break;
                    case 9: //oz/imperial gallon
                        milliliters = (ounces / density) * 4546.09188;
                        break;
                }

                //convert milliliters
                liters = milliliters / 1000.0;

                // A density position outside 0 to 9 leaves milliliters null, so the liters line
                // just above throws and the catch clears the output. Otherwise all units are
                // rederived from milliliters, as in the volume parse.
                usGallons = milliliters / 3785.41178;
                Double usQuarts = usGallons * 4.0;
                Double usPints = usGallons * 8.0;
                Double usFluidOunces = usGallons * 128.0;

                imperialGallons = milliliters / 4546.09188;
                Double imperialQuarts = imperialGallons * 4.0;
                Double imperialPints = imperialGallons * 8.0;
                Double imperialFluidOunces = imperialGallons * 160.0;

                Double cubicMillimeters = milliliters * 1000.0;
                cubicMeters = milliliters / 1E06;
                Double cubicKilometers = milliliters / Math.pow(10.0, 15.0);
                cubicInches = milliliters / 16.3870640693;
                cubicFeet = cubicInches / 1728.0;
                Double cubicYards = cubicFeet / 27.0;

                //put the results in
                switch (resultUnitSpinner.getSelectedItemPosition()) {
                    // Positions follow volumeItems, 0 to 16; milliliters is shown for both
                    // position 1 and cubic centimeters at position 3.
                    case 0: //litres
                        resultOutput.setText(getNumberFormatter().format(liters));
                        break;
                    case 1: //ml
                        resultOutput.setText(getNumberFormatter().format(milliliters));
                        break;
                    case 2: //mm^3
                        resultOutput.setText(getNumberFormatter().format(cubicMillimeters));
                        break;
                    case 3: //cm^3
                        resultOutput.setText(getNumberFormatter().format(milliliters));
                        break;
                    case 4: //m^3
                        resultOutput.setText(getNumberFormatter().format(cubicMeters));
                        break;
                    case 5: //km^3
                        resultOutput.setText(getNumberFormatter().format(cubicKilometers));
                        break;
                    case 6: //cuin
                        resultOutput.setText(getNumberFormatter().format(cubicInches));
                        break;
                    case 7: //cuft
                        resultOutput.setText(getNumberFormatter().format(cubicFeet));
                        break;
                    case 8: //cuyrds
                        resultOutput.setText(getNumberFormatter().format(cubicYards));
                        break;
                    case 9: //us fl.oz.
                        resultOutput.setText(getNumberFormatter().format(usFluidOunces));
                        break;
                    case 10: //us pints
                        resultOutput.setText(getNumberFormatter().format(usPints));
                        break;
                    case 11: //us quarts
                        resultOutput.setText(getNumberFormatter().format(usQuarts));
                        break;
                    case 12: //us gallons
                        resultOutput.setText(getNumberFormatter().format(usGallons));
                        break;
                    case 13: //imperial fl.oz.
                        resultOutput.setText(getNumberFormatter().format(imperialFluidOunces));
                        break;
                    case 14: //imperial pints
                        resultOutput.setText(getNumberFormatter().format(imperialPints));
                        break;
                    case 15: //imperial quarts
                        resultOutput.setText(getNumberFormatter().format(imperialQuarts));
                        break;
                    case 16: //imperial gallons
                        resultOutput.setText(getNumberFormatter().format(imperialGallons));
                        break;
                }
            } else { //calculations is impossible
                // With fewer than two usable inputs, the result is cleared instead of keeping a
                // stale value.
                resultOutput.setText("");
            }
        } catch (Exception e) {
            // Any exception in the branches, including a null unboxed during conversion, also
            // clears the result.
            resultOutput.setText("");
        }

    }

    /**
     * Identifies this screen as the density calculator entry of CalculatorScreen.
     */
    @Override
    public CalculatorScreen getCalculatorType() {
        return CalculatorScreen.DENSITY_CALCULATOR;
    }

    /**
     * Returns a new array on each call, in density, weight, volume order; before onCreateView has
     * run, the entries are null.
     */
    @Override
    public EditText[] getInputFields() {
        return new EditText[]{densityInput, weightInput, volumeInput};
    }

    /**
     * resultOutput is the only output field; within this class only recalculate writes it.
     */
    @Override
    public EditText[] getOutputFields() {
        return new EditText[]{resultOutput};
    }

    /**
     * attachToRoot is false because the fragment system adds the returned view to the container
     * itself. bindViews must run before the view is returned, since every other method reads the
     * fields it sets.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //inflate the view
        View view = inflater.inflate(R.layout.screen_engineering_density, container, false);

        //bind views to their xml views
        bindViews(view);

        return view;
    }

}
