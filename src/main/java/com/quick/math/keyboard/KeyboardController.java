/*
 * Drives an on-screen KeyboardView in place of the system soft keyboard for calculator fields. The
 * constructor keeps the system keyboard hidden for the window and loads the given key layout.
 * attachField makes each field place its cursor where it is touched, show the custom keyboard when
 * it is touched or clicked, and hide it when focus is lost. KeyActionListener writes each key into
 * whichever EditText holds focus, and maps its custom codes to text, reformatting or a symbol
 * picker. hideOnNextFocus starts true, so the next focus gain hides the keyboard rather than
 * leaving it open.
 */
package com.quick.math.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.InputType;
import android.text.Layout;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.quick.math.catalog.CalculatorScreen;
import com.quick.math.dialogs.SymbolPickerDialog;
import com.quick.math.settings.Settings;
import com.quick.math.util.NumberFormatter;
import com.quick.math.util.UiUtils;

public class KeyboardController {

    /**
     * Read and cleared by FieldTouchListener.onFocusChange; any caller can set it again so the
     * next focus gain hides the keyboard.
     */
    public boolean hideOnNextFocus;

    private Activity activity;
    private CalculatorScreen calculatorScreen;
    private KeyboardView keyboardView;

    public KeyboardController(Activity activity, CalculatorScreen calculatorScreen, KeyboardView keyboardView, int keyboardLayout) {
        // Input comes only from keyboardView, so the system keyboard stays hidden for this window.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.activity = activity;
        this.calculatorScreen = calculatorScreen;
        this.keyboardView = keyboardView;
        this.hideOnNextFocus = true;
        setupKeyboard(keyboardLayout);
    }

    private void setupKeyboard(int keyboardLayout){
        Keyboard customKeyboard = new Keyboard(this.activity.getApplicationContext(), keyboardLayout);
        keyboardView.setKeyboard(customKeyboard);
        // Key previews are off; feedback comes from haptics in onPress.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(new KeyActionListener());
        keyboardView.setHapticFeedbackEnabled(true);
    }

    /**
     * Focuses the field so that KeyActionListener, which writes to the focused view, targets it,
     * and then makes keyboardView visible and enabled.
     */
    public void showKeyboard(EditText editText) {

        editText.setFocusable(true);
        editText.requestFocus();

        keyboardView.setVisibility(View.VISIBLE);
        keyboardView.setEnabled(true);

        UiUtils.hideKeyboard(activity.getApplicationContext(), editText);

    }

    /**
     * A null array does nothing; otherwise each field is attached in order.
     */
    public void attachFields(EditText... fields) {
        if (fields == null) {
            return;
        }
        for (EditText field: fields) {
            attachField(field);
        }
    }

    public boolean isKeyboardShown() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }

    public void hideKeyboard() {
        keyboardView.setVisibility(View.GONE);
        keyboardView.setEnabled(false);
    }

    /**
     * Adds the no-suggestions flag and keeps the existing input type bits. It also installs the
     * operator-fixing editable factory and routes focus, click and touch through one listener that
     * remembers this field.
     */
    public void attachField(final EditText field) {

        FieldTouchListener touchListener = new FieldTouchListener(field);

        field.setInputType(field.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        field.setEditableFactory(new NumberFormatter.OperatorFixingEditable.OperatorEditableFactory());
        field.setOnFocusChangeListener(touchListener);
        field.setOnClickListener(touchListener);
        field.setOnTouchListener(touchListener);               
        
    }

    /**
     * The old KeyListener is saved in the view tag, overwriting any earlier tag. Once the field is
     * not focusable, KeyActionListener, which writes only to the focused view, never types into
     * it.
     */
    public void makeReadOnly(EditText... fields) {
        if (fields == null) {
            return;
        }
        for (EditText field: fields) {
            field.setTag(field.getKeyListener());
            field.setKeyListener(null);
            field.setFocusable(false);
            field.setEnabled(false);
        }
    }

    /**
     * One instance per field. The bounds and padding captured on ACTION_DOWN are reused by
     * ACTION_MOVE and ACTION_UP, so those cases rely on a down event having come first.
     */
    private class FieldTouchListener implements View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener {

        private EditText field;
        private Rect bounds;
        private int paddingLeft = 0;
        private int paddingTop = 0;

        public FieldTouchListener(EditText field) {
            this.field = field;
        }

        @Override
        public void onClick(View v) {
            showKeyboard((EditText) v);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // On the average calculator the field stays regular weight; on other screens the
            // focused field turns bold.
            switch (calculatorScreen) {
                case AVERAGE_CALCULATOR:
                    field.setTypeface(null, Typeface.NORMAL);
                    break;
                default:
                    field.setTypeface(null, hasFocus ? Typeface.BOLD : Typeface.NORMAL);
                    break;
            }
            // Losing focus always hides the keyboard. A gain of focus hides it only while
            // hideOnNextFocus is set, and the flag is then cleared.
            if (!hasFocus || hideOnNextFocus) {
                hideKeyboard();
                hideOnNextFocus = false;
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float x;
            Layout layout;
            int line;
            int offset;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    bounds = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                    layout = field.getLayout();
                    paddingLeft = field.getCompoundPaddingLeft();
                    paddingTop = field.getCompoundPaddingTop();
                    // Turns the touch into text coordinates by adding the scroll and removing the
                    // compound padding, then finds the character offset nearest to that point.
                    x = event.getX() + field.getScrollX() - paddingLeft;
                    line = layout.getLineForVertical((int)(event.getY() + field.getScrollY() - paddingTop));
                    offset = layout.getOffsetForHorizontal(line, x);
                    if (offset > 0) {
                        if (x > layout.getLineMax(0)) {
                            field.setSelection(offset);
                        } else {
                            field.setSelection(offset - 1);
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    layout = field.getLayout();
                    // Uses the same mapping as ACTION_DOWN and reuses its padding, so dragging
                    // moves the cursor.
                    x = event.getX() + field.getScrollX() - paddingLeft;
                    line = layout.getLineForVertical((int)(event.getY() + field.getScrollY() - paddingTop));
                    offset = layout.getOffsetForHorizontal(line, x);
                    if (offset > 0) {
                        if (x > layout.getLineMax(0)) {
                            field.setSelection(offset);
                        } else {
                            field.setSelection(offset - 1);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // bounds are in parent coordinates, so the local touch point is shifted by the
                    // view's left and top. A release inside the field reshows the keyboard; a
                    // release outside only ends the gesture.
                    if (bounds.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
                        hideKeyboard();
                        showKeyboard((EditText) v);
                    }
                    break;
            }
            // Returning true consumes every event, so the EditText's own touch handling, including
            // its cursor placement and touch clicks, is skipped.
            return true;
        }

    }

    private class KeyActionListener implements KeyboardView.OnKeyboardActionListener {

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {

            // Keys go to the window's focused view rather than a stored field, so one keyboard
            // serves every attached field; nothing happens when the focused view is not an
            // EditText.
            View view = activity.getWindow().getCurrentFocus(); 

            if ((view != null)&&(view instanceof EditText)) {

                EditText field = (EditText)view;

                Editable editable = field.getText();
                int selectionStart = field.getSelectionStart();
                int selectionEnd = field.getSelectionEnd();

                // A selected range is deleted first, so every key but cancel and the picker
                // replaces the selection, and selectionStart then marks where inserts land.
                if (selectionEnd > selectionStart && primaryCode != Keyboard.KEYCODE_CANCEL && primaryCode != 55003) {
                    editable.delete(selectionStart, selectionEnd);
                }

                if(primaryCode == Keyboard.KEYCODE_CANCEL) {
                    hideKeyboard();
                } else if(primaryCode == Keyboard.KEYCODE_DELETE) {
                    // Deletes the one character before the cursor, unless a selection was just
                    // deleted. At position 0 nothing is removed.
                    if ((editable != null)&&(selectionStart > 0)&&(selectionEnd <= selectionStart)) {
                        editable.delete(selectionStart - 1, selectionStart);
                    }
                    // When the cursor ends up at the end of the text, commas are stripped and the
                    // cursor is put back at the end, except on the average and resistance screens.
                    // Example: "1,234" with the cursor at 5 becomes "1,23" after the delete, then
                    // "123" with the cursor at 3.
                    if (field.getSelectionStart() == field.getText().toString().length()) {
                        switch (calculatorScreen) {
                            case AVERAGE_CALCULATOR:
                            case RESISTANCE_CALCULATOR:
                                break;
                            default:
                                field.setText(field.getText().toString().replace(",", ""));
                                field.setSelection(field.getText().toString().length());
                                break;
                        }
                    }
                } else if(primaryCode == 55000) {
                    editable.insert(selectionStart, " ");
                } else if(primaryCode == 55001) {
                    editable.insert(selectionStart, ", ");
                } else if(primaryCode == 55002) {
                    // Reformats the whole field using the configured decimal places and writes the
                    // number without commas, with the cursor at the end; any selection was already
                    // deleted above. An exception leaves the text as it was.
                    try {
                        NumberFormatter formatter = new NumberFormatter(Settings.getInstance().getDecimalPlaces());
                        double value = formatter.parseEditText(field);
                        // skip NaN results
                        if (value == value) {
                            field.setText(formatter.formatWithoutCommas(value));
                            field.setSelection(field.getText().length());
                        }
                    } catch (Exception e) {

                    }
                } else if(primaryCode == 55003) {    
                    // The picker key is excluded from the selection delete above, so a selection
                    // survives opening the picker.
                    new SymbolPickerDialog(activity).show();
                } else if(primaryCode == 55004) {    
                    editable.insert(selectionStart, "sin(");       
                } else if(primaryCode == 55005) {    
                    editable.insert(selectionStart, "cos(");        
                } else if(primaryCode == 55006) {   
                    editable.insert(selectionStart, "tan(");              
                } else if(primaryCode == 55007) {   
                    editable.insert(selectionStart, "log(");       
                } else if(primaryCode == 55008) { 
                    editable.insert(selectionStart, "ln(");      
                } else {
                    // Any other code is inserted as the char with that value; for example, a key
                    // whose code is the value of '7' types 7.
                    editable.insert(selectionStart, Character.toString((char) primaryCode));
                }

            }

        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeDown() {
            // A downward swipe hides the keyboard, as the cancel key does.
            hideKeyboard();
        }

        @Override
        public void swipeUp() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void onPress(int primaryCode) {
            // Code 0 gives no haptic feedback; every other pressed key does.
            if (primaryCode != 0) {
                keyboardView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            }
        }

        @Override
        public void onRelease(int primaryCode) {
        }

    }



}
