/*
 * Wraps a private SharedPreferences file in a process-wide singleton with typed getters and
 * setters, each with a fixed default. initialize(Context) must run before getInstance, which
 * returns null until then. The setters for decimal places, unit system and pro status write only
 * when the value changes, and then post a MessageEvent on the default EventBus. The other setters
 * always write and post nothing. Every write uses apply(), so the in-memory value changes at once
 * and the disk write happens later.
 */
package com.quick.math.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.quick.math.catalog.CalculatorCategory;
import com.quick.math.events.MessageEvent;
import com.quick.math.util.UnitSystem;

import de.greenrobot.event.EventBus;

public class Settings {

    private static Settings instance;
    private SharedPreferences preferences;

    private Settings(Context context) {
        // All keys below live in this one named, app-private preferences file.
        preferences = context.getSharedPreferences("com.quick.math.settings", Context.MODE_PRIVATE);
    }

    public void setDecimalPlaces(int decimalPlaces) {
        // Compares with the stored value first, so listeners hear only real changes. The event is
        // posted after apply, so a listener that reads getDecimalPlaces sees the new value.
        if (decimalPlaces != getDecimalPlaces()) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("decimal_places", decimalPlaces);

            editor.apply();

            // Event code 101 carries the new number of decimal places.
            EventBus.getDefault().post(new MessageEvent(101, decimalPlaces));
        }
    }

    public int getDecimalPlaces() {
        return preferences.getInt("decimal_places", 2);
    }

    public void setCurrentSection(CalculatorCategory category) {
        SharedPreferences.Editor editor = preferences.edit();
        // Stores the category's id rather than the object; getCurrentSection turns it back with
        // fromId and falls back to ALL_CALCULATORS when nothing is stored.
        editor.putInt("current_section", category.getId());

        editor.apply();
    }

    public CalculatorCategory getCurrentSection() {
        return CalculatorCategory.fromId(preferences.getInt("current_section",
                CalculatorCategory.ALL_CALCULATORS.getId()));
    }

    public void setUnitSystem(UnitSystem unitSystem) {
        if (unitSystem != getUnitSystem()) {
            SharedPreferences.Editor editor = preferences.edit();
            // Stores the enum ordinal, so reordering the UnitSystem constants would change the
            // meaning of saved values.
            editor.putInt("unit_system", unitSystem.ordinal());

            editor.apply();

            // Event code 102 carries the new UnitSystem.
            EventBus.getDefault().post(new MessageEvent(102, unitSystem));
        }
    }

    public UnitSystem getUnitSystem() {
        UnitSystem unitSystem = UnitSystem.fromOrdinal(preferences
                .getInt("unit_system", UnitSystem.METRIC.ordinal()));

        // fromOrdinal returns null for an ordinal with no matching constant, and that case falls
        // back to METRIC.
        return unitSystem == null ? UnitSystem.METRIC : unitSystem;
    }

    /**
     * The tip is stored as the raw string and not checked; it defaults to "15".
     */
    public void setTipValue(String tipValue) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("tip_value", tipValue);

        editor.apply();
    }

    public String getTipValue() {
        return preferences.getString("tip_value", "15");
    }

    public void setPro(boolean pro) {
        if (isPro() != pro) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("is_pro", pro);

            editor.apply();

            // Event code 103 carries the new pro flag as a Boolean.
            EventBus.getDefault().post(new MessageEvent(103, true, Boolean.valueOf(pro)));
        }
    }

    public boolean isPro() {
        return preferences.getBoolean("is_pro", false);
    }

    public static Settings getInstance() {
        return instance;
    }

    public static void initialize(Context context) {
        // Only the first call creates the instance; later contexts are ignored.
        if (instance == null) {
            instance = new Settings(context);
        }
    }

    /**
     * Both position values default to 0 when never set.
     */
    public void setVolumeCalculatorPosition(int volumeCalculatorPosition) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("volume_calculator_position", volumeCalculatorPosition);

        editor.apply();
    }

    public void setPerimeterAreaCalculatorPosition(int perimeterAreaCalculatorPosition) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("perimeter_area_calculator_position", perimeterAreaCalculatorPosition);

        editor.apply();
    }

    public int getVolumeCalculatorPosition() {
        return preferences.getInt("volume_calculator_position", 0);
    }

    public int getPerimeterAreaCalculatorPosition() {
        return preferences.getInt("perimeter_area_calculator_position", 0);
    }

    public void setVatValue(String vatValue) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("vat_value", vatValue);

        editor.apply();
    }

    public String getVatValue() {
        // Like the tip, the VAT value is kept as an unchecked string; it defaults to "20".
        return preferences.getString("vat_value", "20");
    }

    public void setNewAppDialogDisabled(boolean disabled) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("new_app_dialog_disabled", disabled);

        editor.apply();
    }

    public boolean isNewAppDialogDisabled() {
        return preferences.getBoolean("new_app_dialog_disabled", false);
    }

    /**
     * The three currency strings are stored as given and default to empty; nothing here parses
     * them.
     */
    public void setCurrencyValues(String currencyValues) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("currency_values", currencyValues);

        editor.apply();
    }

    public void setCurrencyDate(String currencyDate) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("currency_date", currencyDate);

        editor.apply();
    }

    public void setCurrencyPositions(String currencyPositions) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("currency_positions", currencyPositions);

        editor.apply();
    }

    public String getCurrencyValues() {
        return preferences.getString("currency_values", "");
    }

    public String getCurrencyDate() {
        return preferences.getString("currency_date", "");
    }

    public String getCurrencyPositions() {
        return preferences.getString("currency_positions", "");
    }
}
