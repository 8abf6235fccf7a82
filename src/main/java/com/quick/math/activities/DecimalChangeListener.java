/*
 * Range bar listener that saves a decimal-place count to the app settings and shows it in the
 * settings screen's label.
 */
package com.quick.math.activities;

import com.appyvet.rangebar.RangeBar;

class DecimalChangeListener implements RangeBar.OnRangeBarChangeListener
{
    final SettingsActivity settingsActivity;

    DecimalChangeListener(final SettingsActivity settingsActivity)
    {
        this.settingsActivity=settingsActivity;
    }

    @Override
    public void onRangeChangeListener(final RangeBar rangeBar, final int leftPinIndex, final int rightPinIndex, final String leftPinValue, final String rightPinValue)
    {
        // Only the right pin counts; its zero-based index is shifted by one, so index 0 stores 1
        // place and index 3 stores 4.
        settingsActivity.getAppSettings().setDecimalPlaces(rightPinIndex+1);
        settingsActivity.showDecimalPlaces(rightPinIndex+1);
    }
}
