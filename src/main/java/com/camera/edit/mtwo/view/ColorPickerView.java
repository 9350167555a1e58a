/*
 * Draws a horizontal strip as a linear gradient of the colour stops and maps the touch x position
 * to a place from 0 to 1. getColor blends linearly between the two stops on either side of that
 * place. The gradient shader is built lazily in onDraw and dropped whenever the colours or the
 * size change, so the next draw rebuilds it. The listener gets a start on finger down, a colour on
 * every event, and a stop on finger up.
 */
package com.camera.edit.mtwo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour strip: the colours given to setColors run from left to right (a rainbow until then), and the finger moves
 * an indicator along it; getColor() is the colour under the indicator.
 */
public class ColorPickerView extends View {

    public interface ColorPickerListener {
        void onColorChanged(ColorPickerView picker, int color);

        void onStartTrackingTouch(ColorPickerView picker);

        void onStopTrackingTouch(ColorPickerView picker);
    }

    private final Paint stripPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The default has seven stops with red at both ends, which makes six equal segments.
     */
    private int[] colors = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    /** The indicator's place along the strip, 0..1. */
    private float position = 0.5f;
    private ColorPickerListener listener;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorPaint.setStyle(Paint.Style.STROKE);
        indicatorPaint.setStrokeWidth(4f);
        indicatorPaint.setColor(Color.DKGRAY);
    }

    public void setOnColorPickerChangeListener(ColorPickerListener listener) {
        this.listener = listener;
    }

    public void setColors(int... colors) {
        this.colors = colors;
        // Clearing the shader makes onDraw build a new gradient from the new colours.
        stripPaint.setShader(null);
        invalidate();
    }

    /** The colour under the indicator, blended between the two colours around it. */
    public int getColor() {
        // A single stop needs no blending, and the index arithmetic below needs at least two
        // stops.
        if (colors.length == 1) {
            return colors[0];
        }
        // With seven stops, position 0.6 gives scaled 3.6, so index 3 (cyan) and part 0.6 towards
        // blue; position 0.5 gives exactly cyan.
        float scaled = position * (colors.length - 1);
        // At position 1, scaled is 6 for seven stops; the clamp makes index 5 and part 1, so the
        // result is the last stop and index+1 stays in range.
        int index = Math.min((int) scaled, colors.length - 2);
        float part = scaled - index;
        int from = colors[index];
        int to = colors[index + 1];
        return Color.argb(blend(Color.alpha(from), Color.alpha(to), part), blend(Color.red(from), Color.red(to), part),
                blend(Color.green(from), Color.green(to), part), blend(Color.blue(from), Color.blue(to), part));
    }

    private static int blend(int from, int to, float part) {
        // Each channel is blended linearly and rounded; from 0 to 255 at part 0.6 gives 153.
        return Math.round(from + (to - from) * part);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // x is divided by the width and clamped, so dragging past either end pins the indicator
        // there; the minimum of 1 avoids dividing by zero before layout.
        position = Math.max(0f, Math.min(1f, event.getX() / Math.max(1, getWidth())));
        invalidate();
        if (listener != null) {
            // The order is start, then colour, then stop, so on finger up the stop comes after the
            // final colour has been reported.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                listener.onStartTrackingTouch(this);
            }
            listener.onColorChanged(this, getColor());
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                listener.onStopTrackingTouch(this);
            }
        }
        // Consuming every event keeps the move and up events coming after the down.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (stripPaint.getShader() == null) {
            // A null positions array spaces the stops evenly across the full width.
            stripPaint.setShader(new LinearGradient(0, 0, getWidth(), 0, colors, null, Shader.TileMode.CLAMP));
        }
        // The strip fills the middle half of the height; the indicator is an 8 px outline that
        // runs almost the full height.
        float top = getHeight() / 4f;
        canvas.drawRect(0, top, getWidth(), getHeight() - top, stripPaint);
        float x = position * getWidth();
        canvas.drawRect(x - 4, 2, x + 4, getHeight() - 2, indicatorPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The old gradient was sized to the old width, so clearing it makes the next draw fit the
        // new width.
        stripPaint.setShader(null);
    }
}
