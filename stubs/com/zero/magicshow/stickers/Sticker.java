// Stand-in for the MagicShow sticker library, which no registry serves: a sticker placed on a StickerView by its
// centre and scale; this base draws a picture.
package com.zero.magicshow.stickers;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class Sticker {
    float centerX;
    float centerY;
    float scale = 1f;
    private final Drawable drawable;

    public Sticker(Drawable drawable) {
        this.drawable = drawable;
    }

    protected float getWidth() {
        return drawable.getIntrinsicWidth();
    }

    protected float getHeight() {
        return drawable.getIntrinsicHeight();
    }

    protected void drawContent(Canvas canvas) {
        drawable.setBounds(0, 0, (int) getWidth(), (int) getHeight());
        drawable.draw(canvas);
    }

    /** Where the sticker stands on the view. */
    RectF getBounds() {
        float halfWidth = getWidth() * scale / 2f;
        float halfHeight = getHeight() * scale / 2f;
        return new RectF(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
    }

    void draw(Canvas canvas) {
        RectF bounds = getBounds();
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        canvas.scale(scale, scale);
        drawContent(canvas);
        canvas.restore();
    }
}
