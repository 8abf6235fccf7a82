package com.quick.math.fragments.screens.converters.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;
import com.quick.math.fragments.base.ScreenFragment;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.measure.unit.Unit;

import org.jscience.physics.amount.Amount;

/**
 * Base class for all unit converter fragments with nearly duplicate
 * functionality.  All of the converters work by having a list of units to
 * choose each input field from and changing any field automatically changes
 * the rest accordingly.  This base class provides a particular implementation
 * of this general functionality.
 */
public abstract class BaseUnitConverter extends ScreenFragment
{
    /** a list of converter inputs */
    private List inputFields;

    /**
     * Get the layout for the converter screen
     *
     * @return id of layout resource to use
     */
    protected abstract int getLayoutId();

    /**
     * Get a map of unique ids on converter layout for each of the inputs
     * on the converter and the units that each input result should be used
     * as.
     *
     * @return map of layout ids and units
     */
    protected abstract Map getUnitMap();

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The list must exist before onCreateView, which appends each field found in the layout to
        // it.
        inputFields = new LinkedList();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View v = inflater.inflate(getLayoutId(), container, false);
        // A recreated view replaces the fields of the one before.
        inputFields.clear();
        // Every key in the unit map must be the id of an EditText in this layout. Field order
        // follows the map's key-set iteration order, and getInputFields returns that same order.
        for (Integer id : (Set<Integer>) getUnitMap().keySet()) {
            EditText field = (EditText) v.findViewById(id);
            field.addTextChangedListener(new ConverterTextWatcher(field));
            inputFields.add(field);
        }

        return v;
    }

    /**
     * Watcher class that will listen for changes to the text inputs and
     * recalculate all of the other inputs based on the units the inputs
     * are convertable through.
     */
    @SuppressWarnings("unchecked")
    private class ConverterTextWatcher extends EditTextWatcher
    {
        public ConverterTextWatcher(EditText editText)
        {
            super(editText);
        }

        /**
         * If the watched field has focus, convert its value into every other
         * input; when it can't be converted, clear the other inputs instead.
         *
         * @param editText    the field whose text changed
         */
        @Override
        public void onInputChanged(EditText editText)
        {
            // Only the field with focus drives a conversion. Writing into the other fields fires
            // their watchers too, but they lack focus and do nothing, so updates don't loop back.
            if (editText.hasFocus()) {
                try {
                    // Empty or unparseable text, or an id with no unit in the map, throws here.
                    // The catch then blanks the other fields.
                    Amount amount = Amount.valueOf(getNumberFormatter().parseEditText(editText).doubleValue(),
                        (Unit) getUnitMap().get(editText.getId()));

                    updateInputs(amount);
                }
                catch (Exception ex) {
                    clearUnfocusedInputs();
                }
            }
        }
    }

    /**
     * Update all non-focused input fields to reflect the conversion of
     * the amount passed as a parameter.
     *
     * @param amount    the amount to convert to each of the other unit values
     */
    @SuppressWarnings("unchecked")
    private void updateInputs(Amount amount)
    {
        for (EditText input : (List<EditText>) inputFields)
        {
            // Skipping the focused field keeps the user's own typing from being rewritten while
            // they edit.
            if (!input.hasFocus())
            {
                Unit otherUnit = (Unit) getUnitMap().get(input.getId());
                // The units in the map must be convertible into one another for this conversion to
                // succeed.
                input.setText(getNumberFormatter().format(amount.doubleValue(otherUnit)));
            }
        }
    }

    /**
     * Blank out all unfocused input fields so stale conversions aren't left
     * around as they no longer have meaning.
     */
    @SuppressWarnings("unchecked")
    private void clearUnfocusedInputs()
    {
        for (EditText input : (List<EditText>) inputFields)
        {
            if (!input.hasFocus())
                input.setText("");
        }
    }

    /** {@inheritDoc} */
    @Override
    public EditText[] getInputFields()
    {
        return (EditText[]) inputFields.toArray(new EditText[inputFields.size()]);
    }

    /** {@inheritDoc} */
    @Override
    public EditText[] getOutputFields()
    {
        // There are no output-only fields, because every converter field serves as both input and
        // result.
        return new EditText[0];
    }
}
