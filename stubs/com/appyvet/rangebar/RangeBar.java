// Stand-in for the com.appyvet material RangeBar: one pin on tickCount ticks, pin index i = tick i.
package com.appyvet.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue);
    }

    /**
     * Fixed at ten, since this stub has no way to change it; the library derives the tick count
     * from its tick start, end and interval.
     */
    int tickCount = 10;
    private int index;
    private int lineColor = 0xff808080;
    private int pinColor = 0xff808080;
    private int selectorColor = 0xff808080;
    private OnRangeBarChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius = 8 * getResources().getDisplayMetrics().density;

    public RangeBar(Context context) {
        super(context);
    }

    /**
     * Custom XML attributes are passed only to View, so ticks and colours set in layout XML are
     * ignored here, unlike the library, which reads them.
     */
    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setConnectingLineColor(int color) {
        lineColor = color;
        invalidate();
    }

    public void setPinColor(int color) {
        pinColor = color;
        invalidate();
    }

    public void setSelectorColor(int color) {
        selectorColor = color;
        invalidate();
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the pin to the tick (clamped to the bar) and tells the listener, like the library.
     */
    public void setSeekPinByIndex(int pinIndex) {
        index = Math.max(0, Math.min(tickCount - 1, pinIndex));
        invalidate();
        if (listener != null) {
            listener.onRangeChangeListener(this, 0, index, "1", String.valueOf(index + 1));
        }
    }

    // x of tick i
    private float tickX(int i) {
        float left = getPaddingLeft() + 2 * radius;
        return left + i * (getWidth() - getPaddingRight() - 2 * radius - left) / (tickCount - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (6 * radius), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float x = tickX(index);
        paint.setStrokeWidth(radius / 4);
        paint.setColor(lineColor);
        paint.setAlpha(64);
        canvas.drawLine(tickX(0), y, tickX(tickCount - 1), y, paint);
        paint.setAlpha(255);
        canvas.drawLine(tickX(0), y, x, y, paint);
        for (int i = 0; i < tickCount; i++) {
            canvas.drawCircle(tickX(i), y, radius / 4, paint);
        }
        paint.setColor(selectorColor);
        canvas.drawCircle(x, y, radius, paint);
        paint.setColor(pinColor);
        paint.setTextSize(radius * 1.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.valueOf(index + 1), x, y - 1.5f * radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_CANCEL) {
            int i = Math.round((event.getX() - tickX(0)) / (tickX(1) - tickX(0)));
            i = Math.max(0, Math.min(tickCount - 1, i));
            if (i != index) {
                setSeekPinByIndex(i);
            }
        }
        return true;
    }
}
