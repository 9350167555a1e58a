// Stand-in for the MagicShow sticker library, which no registry serves: a layer of stickers; a touch selects the
// sticker under the finger and drags it, two fingers scale it; the selected one is framed unless the view is locked.
package com.zero.magicshow.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends View {
    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private Sticker currentSticker;
    private boolean locked;
    private OnCheckStickerListener listener;
    private float lastX;
    private float lastY;

    public interface OnCheckStickerListener {
        void onStickerChecked(Sticker sticker);
    }

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3f);
        framePaint.setColor(Color.WHITE);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (currentSticker != null) {
                    currentSticker.scale = Math.max(0.1f, currentSticker.scale * detector.getScaleFactor());
                    invalidate();
                }
                return true;
            }
        });
    }

    /** Places the sticker in the middle and selects it. */
    public void addSticker(Sticker sticker) {
        sticker.centerX = getWidth() / 2f;
        sticker.centerY = getHeight() / 2f;
        stickers.add(sticker);
        check(sticker);
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public boolean hasNoSticker() {
        return stickers.isEmpty();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setOnCheckStickerListener(OnCheckStickerListener listener) {
        this.listener = listener;
    }

    /** The stickers alone, at the view's size, without the selection frame. */
    public Bitmap createBitmap() {
        Bitmap layer = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(layer);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        return layer;
    }

    private void check(Sticker sticker) {
        currentSticker = sticker;
        if (listener != null) {
            listener.onStickerChecked(sticker);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Sticker touched = null;
                for (int i = stickers.size() - 1; i >= 0 && touched == null; i--) {
                    if (stickers.get(i).getBounds().contains(event.getX(), event.getY())) {
                        touched = stickers.get(i);
                    }
                }
                check(touched);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentSticker != null && event.getPointerCount() == 1) {
                    currentSticker.centerX += event.getX() - lastX;
                    currentSticker.centerY += event.getY() - lastY;
                    invalidate();
                }
                break;
            default:
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (currentSticker != null && !locked) {
            canvas.drawRect(currentSticker.getBounds(), framePaint);
        }
    }
}
