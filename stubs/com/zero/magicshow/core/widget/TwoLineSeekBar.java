// Stand-in for the MagicShow slider, which no registry serves: a track with a thumb; the part between the default
// value and the thumb is drawn in a second colour. The listener hears the value while dragging and on release.
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class TwoLineSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min;
    private float max = 100f;
    private float defaultValue;
    private float step = 1f;
    private float value;
    private a listener;

    public interface a {
        /** While dragging: the value and the step. */
        void a(float value, float step);

        /** On release: the value and the step. */
        void b(float value, float step);
    }

    public TwoLineSeekBar(Context context) {
        this(context, null);
    }

    public TwoLineSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(6f);
    }

    /** Back to the default value. */
    public void w() {
        value = defaultValue;
        invalidate();
    }

    /** Range min..max, the default value and the step the value moves in. */
    public void x(int min, int max, int defaultValue, float step) {
        this.min = min;
        this.max = max;
        this.defaultValue = defaultValue;
        this.step = step;
        value = defaultValue;
        invalidate();
    }

    public void setValue(float value) {
        this.value = Math.max(min, Math.min(max, value));
        invalidate();
    }

    public void setOnSeekChangeListener(a listener) {
        this.listener = listener;
    }

    private float left() {
        return getPaddingLeft() + getHeight() / 2f;
    }

    private float right() {
        return getWidth() - getPaddingRight() - getHeight() / 2f;
    }

    private float xOf(float v) {
        return left() + (right() - left()) * (v - min) / (max - min);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float fraction = (event.getX() - left()) / Math.max(1f, right() - left());
        float raw = min + Math.max(0f, Math.min(1f, fraction)) * (max - min);
        value = Math.round(raw / step) * step;
        invalidate();
        if (listener != null) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                listener.b(value, step);
            } else {
                listener.a(value, step);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left(), y, right(), y, paint);
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        canvas.drawLine(xOf(defaultValue), y, xOf(value), y, paint);
        canvas.drawCircle(xOf(value), y, getHeight() / 3f, paint);
    }
}
