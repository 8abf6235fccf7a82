/*
 * Keeps two calendars, a start and an end, shows each as a date button and a time button, and
 * fills five output fields with the time between them. onCreate calls initialize, which builds the
 * calendars and the four picker dialogs, and onCreateView then binds the views and draws them. A
 * button click opens its picker. The picker callbacks change one calendar and call refreshDisplay,
 * which redraws the buttons and starts a new ElapsedTimeTask to do the calculation. The two
 * calendars are saved to the Bundle as milliseconds and read back in initialize.
 */
package com.quick.math.fragments.screens.misc;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.quick.math.R;
import com.quick.math.catalog.CalculatorScreen;
import com.quick.math.fragments.base.ScreenFragment;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ElapsedTimeCalculator extends ScreenFragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    /**
     * Package-private because ElapsedTimeTask reads both calendars directly on its background
     * thread; these two values are the only input the result depends on.
     */
    Calendar fromCalendar;
    Calendar toCalendar;

    private Button fromDateButton;
    private Button fromTimeButton;
    private Button toDateButton;
    private Button toTimeButton;

    /**
     * Package-private so ElapsedTimeTask can write the computed parts into them from
     * onPostExecute.
     */
    EditText yearsOutput;
    EditText monthsOutput;
    EditText daysOutput;
    EditText hoursOutput;
    EditText minutesOutput;

    /**
     * Each picker is built with the values its calendar had when it was created, so it opens on
     * those values until it is built again.
     */
    private DatePickerDialog fromDatePicker;
    private DatePickerDialog toDatePicker;
    private TimePickerDialog fromTimePicker;
    private TimePickerDialog toTimePicker;

    /**
     * Called from onCreate with the saved state and from clearInput with null. The pickers are
     * built last so they open on the restored values, not on the noon defaults.
     */
    private void initialize(Bundle savedInstanceState) {
        fromCalendar = Calendar.getInstance(Locale.getDefault());

        // Only hour and minute are reset, so seconds and milliseconds keep the values of the
        // moment getInstance was called.
        fromCalendar.set(Calendar.HOUR_OF_DAY, 12);
        fromCalendar.set(Calendar.MINUTE, 0);

        toCalendar = Calendar.getInstance(Locale.getDefault());
        toCalendar.set(Calendar.HOUR_OF_DAY, 12);
        toCalendar.set(Calendar.MINUTE, 0);

        // The keys must match the ones onSaveInstanceState writes; a restored value replaces the
        // noon default completely.
        if (savedInstanceState != null) {
            fromCalendar.setTimeInMillis(savedInstanceState.getLong("fromcalendar"));
            toCalendar.setTimeInMillis(savedInstanceState.getLong("tocalendar"));
        }

        fromDatePicker = DatePickerDialog.newInstance(this,
                fromCalendar.get(Calendar.YEAR), fromCalendar.get(Calendar.MONTH),
                fromCalendar.get(Calendar.DAY_OF_MONTH), true);

        toDatePicker = DatePickerDialog.newInstance(this,
                toCalendar.get(Calendar.YEAR), toCalendar.get(Calendar.MONTH),
                toCalendar.get(Calendar.DAY_OF_MONTH), true);

        fromTimePicker = TimePickerDialog.newInstance(this,
                fromCalendar.get(Calendar.HOUR_OF_DAY), fromCalendar.get(Calendar.MINUTE), false, true);

        toTimePicker = TimePickerDialog.newInstance(this,
                toCalendar.get(Calendar.HOUR_OF_DAY), toCalendar.get(Calendar.MINUTE), false, true);
    }

    @SuppressWarnings("ConstantConditions")
    private void refreshDisplay() {
        // Needs the fragment attached and the buttons bound, so it may only run from onCreateView
        // onward; the date and time formats follow the device's locale and 12/24-hour setting.
        Context context = getActivity().getApplicationContext();

        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);

        fromDateButton.setText(dateFormat.format(fromCalendar.getTime()));
        fromTimeButton.setText(timeFormat.format(fromCalendar.getTime()));

        toDateButton.setText(dateFormat.format(toCalendar.getTime()));
        toTimeButton.setText(timeFormat.format(toCalendar.getTime()));

        // A new task starts on every refresh; it reads the calendars in the background and writes
        // the five output fields on the UI thread.
        new ElapsedTimeTask(this).execute();
    }

    @Override
    public CalculatorScreen getCalculatorType() {
        return CalculatorScreen.ELAPSED_TIME_CALCULATOR;
    }

    @Override
    public EditText[] getInputFields() {
        // The dates come from pickers rather than typed fields, so the screen reports no input
        // fields.
        return new EditText[0];
    }

    @Override
    public EditText[] getOutputFields() {
        return new EditText[] {yearsOutput, monthsOutput, daysOutput, hoursOutput, minutesOutput};
    }

    /**
     * Returns true only when all five fields are blank. ElapsedTimeTask writes an empty string for
     * a zero part, so two equal dates also count as empty.
     */
    @Override
    public boolean isOutputEmpty() {
        EditText[] outputFields = getOutputFields();
        boolean result = true;

        for (EditText field : outputFields) {
            if (!TextUtils.isEmpty(field.getText()))
                result = false;
        }

        return result;
    }

    @Override
    public void clearInput() {
        // Passing null skips restoring, so both calendars go back to today at 12:00 and all four
        // pickers are rebuilt before redrawing.
        initialize(null);
        refreshDisplay();
    }

    @Override
    public void onClick(View view) {
        // The tags given to show() are the strings onDateSet checks, so change them
        // in both places.
        switch (view.getId()) {
            case R.id.from_date:
                // The cast requires the host activity to be a FragmentActivity, because the
                // pickers are shown through the support fragment manager.
                fromDatePicker.show(((FragmentActivity) getActivity()).getSupportFragmentManager(), "fromdatepicker");
                break;
            case R.id.to_date:
                toDatePicker.show(((FragmentActivity) getActivity()).getSupportFragmentManager(), "todatepicker");
                break;
            case R.id.from_time:
                // onTimeSet does not read these time tags; it tells the two time pickers apart
                // with isAdded.
                fromTimePicker.show(((FragmentActivity) getActivity()).getSupportFragmentManager(), "fromtimepicker");
                break;
            case R.id.to_time:
                toTimePicker.show(((FragmentActivity) getActivity()).getSupportFragmentManager(), "totimepicker");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the calendars and pickers exist when refreshDisplay first
        // runs there.
        initialize(savedInstanceState);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_misc_elapsed_time, container, false);

        fromDateButton = (Button) view.findViewById(R.id.from_date);
        fromTimeButton = (Button) view.findViewById(R.id.from_time);

        toDateButton = (Button) view.findViewById(R.id.to_date);
        toTimeButton = (Button) view.findViewById(R.id.to_time);

        yearsOutput = (EditText) view.findViewById(R.id.yearsOutput);
        monthsOutput = (EditText) view.findViewById(R.id.monthsOutput);
        daysOutput = (EditText) view.findViewById(R.id.daysOutput);
        hoursOutput = (EditText) view.findViewById(R.id.hoursOutput);
        minutesOutput = (EditText) view.findViewById(R.id.minutesOutput);

        fromDateButton.setOnClickListener(this);
        fromTimeButton.setOnClickListener(this);

        toDateButton.setOnClickListener(this);
        toTimeButton.setOnClickListener(this);

        // Runs only after every button and output field is bound, because refreshDisplay and the
        // task write to them.
        refreshDisplay();

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored as epoch milliseconds, so the date and the time of day come back together in
        // initialize.
        outState.putLong("fromcalendar", fromCalendar.getTimeInMillis());
        outState.putLong("tocalendar", toCalendar.getTimeInMillis());

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        // Only year, month and day change, so the chosen time of day is kept; a tag that matches
        // neither picker changes nothing, but the display is still refreshed.
        if ("fromdatepicker".equals(datePickerDialog.getTag())) {
            fromCalendar.set(Calendar.YEAR, year);
            fromCalendar.set(Calendar.MONTH, monthOfYear);
            fromCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        } else if ("todatepicker".equals(datePickerDialog.getTag())) {
            toCalendar.set(Calendar.YEAR, year);
            toCalendar.set(Calendar.MONTH, monthOfYear);
            toCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        }

        refreshDisplay();
    }

    /**
     * Picks the calendar by the open picker and changes only hour and minute. That side's picker
     * is recreated so it next opens on the chosen time.
     */
    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        if (fromTimePicker.isAdded()) {
            fromCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            fromCalendar.set(Calendar.MINUTE, minute);

            fromTimePicker = TimePickerDialog.newInstance(this,
                    fromCalendar.get(Calendar.HOUR_OF_DAY), fromCalendar.get(Calendar.MINUTE), false, true);
        } else if (toTimePicker.isAdded()) {
            toCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            toCalendar.set(Calendar.MINUTE, minute);

            toTimePicker = TimePickerDialog.newInstance(this,
                    toCalendar.get(Calendar.HOUR_OF_DAY), toCalendar.get(Calendar.MINUTE), false, true);
        }

        // Runs even when neither time picker is added, in which case both calendars stay the same.
        refreshDisplay();
    }
}
