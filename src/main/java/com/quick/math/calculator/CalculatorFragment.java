/*
 * Runs the keypad calculator. Pad clicks edit the formula EditText, whose factory-made Editable
 * localizes symbols, and afterTextChanged shows each formula's value in resultView. Equals
 * evaluates once, then either scales the result into the formula's place or covers the display
 * with the error colour, and hands the end of that animation to ResultAnimationListener or
 * ErrorAnimationListener. currentState decides which of these paths may run, and currentAnimator
 * holds the latest animation so the next touch can end it first.
 */
package com.quick.math.calculator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.EditText;
import android.widget.TextView;

import com.quick.math.R;

import java.math.BigDecimal;
import java.math.MathContext;

import org.b.a.x;
import org.b.a.y;

/**
 * The keypad calculator in the sliding panel. While typing (INPUT) the result is previewed;
 * equals moves it into the formula (RESULT) or shows an error (ERROR).
 */
public class CalculatorFragment extends Fragment implements View.OnClickListener, TextWatcher {
    /**
     * Used both for the error reveal and, through setState, as the result text colour in ERROR.
     */
    private static final int ERROR_COLOR = 0xFFE53935;

    /**
     * Nothing in afterTextChanged leaves EVALUATE, so edits made while the equals animation runs
     * get no preview.
     */
    enum State {
        INPUT, EVALUATE, RESULT, ERROR
    }

    /**
     * Hooks MainActivity calls on a fresh start. The calculator keeps no state outside its
     * fragment, so there is nothing to set up or reset.
     */
    public static class CalculatorSetup {
        public static void init() {
        }

        public static void reset() {
        }
    }

    EditText formulaView;
    TextView resultView;
    /**
     * The last clicked leaf view; reveal grows its colour from this view, so the equals key is
     * used until a key is clicked.
     */
    View currentButton;
    View equalsButton;
    /**
     * Only written by start(); it stays set after the animation finishes.
     */
    Animator currentAnimator;
    State currentState = State.INPUT;
    SymbolLocalizer localizer;
    ViewGroup displayView;
    CalculatorPadViewPager padPager;
    View advancedPad;
    /**
     * Read from the layout before any state change recolours the text; setState restores it and
     * onEquals animates from it.
     */
    int resultColor;
    // The DARK shade of the default colour until the activity sets the category's.
    int themeColor = 0xFF455A64;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calculator, container, false);
        this.localizer = new SymbolLocalizer(getActivity());
        this.displayView = (ViewGroup) view.findViewById(R.id.display);
        this.formulaView = (EditText) view.findViewById(R.id.formula);
        this.resultView = (TextView) view.findViewById(R.id.result);
        this.padPager = (CalculatorPadViewPager) view.findViewById(R.id.pad_pager);
        this.advancedPad = view.findViewById(R.id.pad_advanced);
        this.currentButton = this.equalsButton = view.findViewById(R.id.eq);
        this.resultColor = this.resultView.getCurrentTextColor();
        this.formulaView.setEditableFactory(new InputEditableFactory(this));
        // Replaces the Editable made during inflation with one from the factory.
        this.formulaView.setText("");
        // Added after setText(""), so that call does not reach afterTextChanged.
        this.formulaView.addTextChangedListener(this);
        this.formulaView.setOnKeyListener(new EnterKeyListener(this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The pad is the only input, so the soft keyboard stays hidden when the formula gets
            // focus; older APIs skip this.
            this.formulaView.setShowSoftInputOnFocus(false);
        }
        // Every leaf view under the pager gets this fragment as its click listener, not only the
        // buttons.
        setClickListener(this.padPager);
        setThemeColor(this.themeColor);
        return view;
    }

    /**
     * Recurses through ViewGroups and sets the listener only on leaves, so containers never take
     * these clicks; onClick then treats any leaf without a special id as a TextView key.
     */
    private void setClickListener(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setClickListener(((ViewGroup) view).getChildAt(i));
            }
            return;
        }
        view.setOnClickListener(this);
    }

    /**
     * Can run before the view exists: the colour is stored and onCreateView applies it. It is also
     * the colour of the clear reveal.
     */
    public void setThemeColor(int color) {
        this.themeColor = color;
        if (this.advancedPad != null) {
            this.advancedPad.setBackgroundColor(color);
        }
    }

    /**
     * True when back was used to return to the first pad page.
     */
    public boolean handleBackPressed() {
        // On the first page back is not used here, so the caller handles it.
        if (this.padPager.getCurrentItem() == 0) {
            return false;
        }
        this.padPager.setCurrentItem(this.padPager.getCurrentItem() - 1);
        return true;
    }

    /**
     * A touch finishes a running animation at once, so its end state is reached.
     */
    public void onUserInteraction() {
        if (this.currentAnimator != null) {
            this.currentAnimator.end();
        }
    }

    /**
     * Every state but ERROR restores the normal result colour.
     */
    void setState(State state) {
        this.currentState = state;
        this.resultView.setTextColor(state == State.ERROR ? ERROR_COLOR : this.resultColor);
    }

    @Override
    public void onClick(View view) {
        // Ends any running animation first, so its end listener has run before this click changes
        // the formula.
        onUserInteraction();
        this.currentButton = view;
        switch (view.getId()) {
            case R.id.eq:
                onEquals();
                return;
            case R.id.del:
                // Removes the last character whatever the cursor position. CalculatorEditable
                // counts this as the first edit, so a shown result is trimmed, not replaced.
                Editable editable = this.formulaView.getEditableText();
                if (editable.length() > 0) {
                    editable.delete(editable.length() - 1, editable.length());
                }
                return;
            case R.id.clr:
                // Clearing an empty formula shows nothing; otherwise ClearTextListener takes over
                // when the theme-coloured reveal ends.
                if (this.formulaView.length() > 0) {
                    reveal(this.themeColor, new ClearTextListener(this));
                }
                return;
            default:
                CharSequence text = ((TextView) view).getText();
                // Function keys open their parenthesis too: "sin(".
                this.formulaView.append(Character.isLetter(text.charAt(0)) ? text + "(" : text);
        }
    }

    void onEquals() {
        // Runs only in INPUT with a non-empty formula, so a press during the animation or on a
        // shown result or error does nothing.
        if (this.currentState != State.INPUT || this.formulaView.length() == 0) {
            return;
        }
        Double value = evaluate(this.formulaView.getText().toString());
        setState(State.EVALUATE);
        // Null means the formula did not evaluate, NaN that it has no real value; each case picks
        // its own message.
        if (value == null || value.isNaN()) {
            reveal(ERROR_COLOR, new ErrorAnimationListener(this, value == null ? R.string.error_syntax : R.string.error_math));
            return;
        }
        // The result grows to the formula's size and place, taking the formula's colour; the
        // formula slides out above.
        float scale = this.formulaView.getTextSize() / this.resultView.getTextSize();
        ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), this.resultColor, this.formulaView.getCurrentTextColor());
        colorAnimator.addUpdateListener(new TextColorUpdater(this));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(colorAnimator,
                ObjectAnimator.ofFloat(this.resultView, View.SCALE_X, scale),
                ObjectAnimator.ofFloat(this.resultView, View.SCALE_Y, scale),
                // Keeps the right-aligned text's end edge in place while scaling.
                ObjectAnimator.ofFloat(this.resultView, View.TRANSLATION_X, (1.0f - scale) * (this.resultView.getWidth() / 2.0f - this.resultView.getPaddingRight())),
                ObjectAnimator.ofFloat(this.resultView, View.TRANSLATION_Y, (1.0f - scale) * (this.resultView.getHeight() / 2.0f - this.resultView.getPaddingBottom()) + this.formulaView.getBottom() - this.resultView.getBottom()),
                ObjectAnimator.ofFloat(this.formulaView, View.TRANSLATION_Y, -this.formulaView.getBottom()));
        // The text is formatted now and handed, with resultColor, to the listener that runs when
        // the animation ends.
        animatorSet.addListener(new ResultAnimationListener(this, format(value), this.resultColor));
        start(animatorSet);
    }

    /**
     * Covers the display with a colour growing from the pressed key, then hands over to the
     * listener. Before API 18 there are no overlays and the end state comes at once.
     */
    private void reveal(int color, Animator.AnimatorListener animatorListener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            animatorListener.onAnimationEnd(null);
            return;
        }
        ViewGroupOverlay overlay = this.displayView.getOverlay();
        View view = new View(getActivity());
        // Views in an overlay get no layout pass from the display, so the bounds are set here.
        view.layout(0, 0, this.displayView.getWidth(), this.displayView.getHeight());
        view.setBackgroundColor(color);
        int[] key = new int[2];
        int[] display = new int[2];
        this.currentButton.getLocationInWindow(key);
        this.displayView.getLocationInWindow(display);
        // The pivot is in display coordinates: the key's horizontal centre and its top edge. A key
        // at x=300 with width 100 in a display at x=0 gives pivot x 350.
        view.setPivotX(key[0] - display[0] + this.currentButton.getWidth() / 2.0f);
        view.setPivotY(key[1] - display[1]);
        overlay.add(view);
        Animator animator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.SCALE_X, 0.0f, 1.0f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.0f, 1.0f));
        animator.addListener(animatorListener);
        // Added after animatorListener, so that listener runs before the colour view is taken off.
        animator.addListener(new OverlayRemoveListener(this, overlay, view));
        start(animator);
    }

    /**
     * Every animation goes through here so that onUserInteraction can end the latest one.
     */
    private void start(Animator animator) {
        this.currentAnimator = animator;
        animator.start();
    }

    /**
     * Null when the evaluator fails; NaN for results such as log(−1).
     */
    private Double evaluate(String formula) {
        try {
            // Localized symbols such as × are turned back into internal ones before the call.
            return new x().a(this.localizer.toInternal(formula));
        } catch (y e) {
            return null;
        }
    }

    /**
     * Localized, rounded to 12 significant digits (0.1 + 0.2 gives 0.3); plain digits unless
     * that needs more than 12 zeros, e.g. 1E+20.
     */
    private String format(double value) {
        // Infinity keeps Double's own text, since BigDecimal cannot hold it.
        String text = String.valueOf(value);
        if (!Double.isInfinite(value)) {
            // new BigDecimal(double) takes the exact binary value, 0.3000000000000000444… for 0.1
            // + 0.2. Twelve digits give 0.300000000000, and stripping the zeros leaves 0.3.
            BigDecimal decimal = new BigDecimal(value).round(new MathContext(12)).stripTrailingZeros();
            // The scale is the negated exponent: 1E+20 has scale −20, so it keeps scientific form,
            // while 1E+12 has scale −12 and prints as 1000000000000.
            text = Math.abs(decimal.scale()) > 12 ? decimal.toString() : decimal.toPlainString();
        }
        return this.localizer.toLocalized(text);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Any edit of a result or an error goes back to INPUT, where the result is previewed; nothing
     * is shown while the formula does not evaluate.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (this.currentState == State.RESULT || this.currentState == State.ERROR) {
            setState(State.INPUT);
        }
        if (this.currentState == State.INPUT) {
            Double value = evaluate(editable.toString());
            // Failed and NaN results both blank the preview; only equals shows an error.
            this.resultView.setText(value == null || value.isNaN() ? "" : format(value));
        }
    }
}
