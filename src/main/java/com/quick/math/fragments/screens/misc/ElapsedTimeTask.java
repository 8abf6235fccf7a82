/*
 * Works out the period between the fragment's two calendars off the UI thread, then writes its
 * parts into the fragment's five output fields on the UI thread. It holds a direct reference to
 * the fragment for both the calendars and the fields.
 */
package com.quick.math.fragments.screens.misc;

import android.os.AsyncTask;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.Period;

class ElapsedTimeTask extends AsyncTask<Void, Void, Period> {

    final ElapsedTimeCalculator calculator;

    ElapsedTimeTask(ElapsedTimeCalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    protected Period doInBackground(Void... params) {
        return computeDifference(params);
    }

    @Override
    protected void onPostExecute(Period period) {
        showDifference(period);
    }

    /**
     * Builds Joda DateTimes from both calendars and takes a Period from start to end with the
     * default period type, which includes weeks. If the end comes before the start, the fields
     * come out negative.
     */
    protected Period computeDifference(Void... params) {
        DateTime from = new DateTime(calculator.fromCalendar.getTime());
        DateTime to = new DateTime(calculator.toCalendar);

        Period period = new Period(from, to);
        period = period.plusSeconds(1);

        return period;
    }

    protected void showDifference(Period period) {
        int years = Math.abs(period.getYears());
        int months = Math.abs(period.getMonths());
        // Each part is shown as an absolute value, so swapping the two dates gives the same
        // numbers. Weeks are folded into days: 1 week and 3 days shows as 10.
        int days = Math.abs(period.getDays()) + DateTimeConstants.DAYS_PER_WEEK * Math.abs(period.getWeeks());
        int hours = Math.abs(period.getHours());
        int minutes = Math.abs(period.getMinutes());

        // A part equal to zero leaves its field blank instead of showing "0".
        if (years > 0)
            calculator.yearsOutput.setText(String.valueOf(years));
        else
            calculator.yearsOutput.setText("");

        if (months > 0)
            calculator.monthsOutput.setText(String.valueOf(months));
        else
            calculator.monthsOutput.setText("");

        if (days > 0)
            calculator.daysOutput.setText(String.valueOf(days));
        else
            calculator.daysOutput.setText("");

        if (hours > 0)
            calculator.hoursOutput.setText(String.valueOf(hours));
        else
            calculator.hoursOutput.setText("");

        if (minutes > 0)
            calculator.minutesOutput.setText(String.valueOf(minutes));
        else
            calculator.minutesOutput.setText("");
    }
}
