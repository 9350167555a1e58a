// Stand-in for the MagicShow sticker library, which no registry serves: a line of text in a typeface, colour and
// alpha; resizeText() measures it again after a change of typeface.
package com.zero.magicshow.stickers;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

public class TextSticker extends Sticker {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final Rect textBounds = new Rect();
    private int textColor;
    private int textAlpha = 255;

    public TextSticker(String text, float textSize) {
        super(null);
        this.text = text;
        paint.setTextSize(textSize);
        resizeText();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    public Typeface getTypeface() {
        return paint.getTypeface();
    }

    public void setTextColor(int color) {
        textColor = color;
        paint.setColor(Color.argb(textAlpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    public void setTextAlpha(int alpha) {
        textAlpha = alpha;
        setTextColor(textColor);
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    /** Measures the text again, as the typeface changes its size. */
    public void resizeText() {
        paint.getTextBounds(text, 0, text.length(), textBounds);
    }

    @Override
    protected float getWidth() {
        return Math.max(1, textBounds.width());
    }

    @Override
    protected float getHeight() {
        return Math.max(1, textBounds.height());
    }

    @Override
    protected void drawContent(Canvas canvas) {
        canvas.drawText(text, -textBounds.left, -textBounds.top, paint);
    }
}
