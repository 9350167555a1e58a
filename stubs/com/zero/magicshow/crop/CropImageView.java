// Stand-in for the MagicShow crop view, which no registry serves: shows a picture with a crop box that the finger
// moves (inside) or resizes (near a corner), optionally at a fixed ratio, and cuts the box out at bitmap resolution.
package com.zero.magicshow.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The crop box in bitmap pixels. */
    private final RectF box = new RectF();
    private Bitmap bitmap;
    private boolean fixedAspectRatio;
    private int ratioX = 1;
    private int ratioY = 1;
    private int dragCorner = -1;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setColor(Color.WHITE);
        boxPaint.setStrokeWidth(4f);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        resetBox();
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        resetBox();
    }

    /** Sets the ratio width:height that the box keeps while the ratio is fixed. */
    public void A(int x, int y) {
        ratioX = x;
        ratioY = y;
        resetBox();
    }

    /** The box cut out of the bitmap, at the bitmap's resolution. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        int left = Math.round(box.left);
        int top = Math.round(box.top);
        int width = Math.max(1, Math.min(Math.round(box.width()), bitmap.getWidth() - left));
        int height = Math.max(1, Math.min(Math.round(box.height()), bitmap.getHeight() - top));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    /** The whole picture when free, else the largest centred box of the ratio. */
    private void resetBox() {
        if (bitmap == null) {
            return;
        }
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        if (fixedAspectRatio) {
            float ratio = (float) ratioX / ratioY;
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        float left = (bitmap.getWidth() - width) / 2f;
        float top = (bitmap.getHeight() - height) / 2f;
        box.set(left, top, left + width, top + height);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF shown = new RectF(box);
        getImageMatrix().mapRect(shown);
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(shown, boxPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        Matrix toBitmap = new Matrix();
        getImageMatrix().invert(toBitmap);
        float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        toBitmap.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragCorner = cornerAt(point[0], point[1], toBitmap.mapRadius(48f));
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragCorner >= 0) {
                    resizeTo(point[0], point[1]);
                } else {
                    moveBy(point[0] - lastX, point[1] - lastY);
                }
                invalidate();
                break;
            default:
                break;
        }
        lastX = point[0];
        lastY = point[1];
        return true;
    }

    /** 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, -1 none. */
    private int cornerAt(float x, float y, float reach) {
        float[][] corners = {{box.left, box.top}, {box.right, box.top}, {box.right, box.bottom}, {box.left, box.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(corners[i][0] - x) < reach && Math.abs(corners[i][1] - y) < reach) {
                return i;
            }
        }
        return -1;
    }

    private void moveBy(float dx, float dy) {
        dx = Math.max(-box.left, Math.min(dx, bitmap.getWidth() - box.right));
        dy = Math.max(-box.top, Math.min(dy, bitmap.getHeight() - box.bottom));
        box.offset(dx, dy);
    }

    /** Moves the dragged corner; the opposite corner stays, and a fixed ratio keeps the box's shape. */
    private void resizeTo(float x, float y) {
        float anchorX = dragCorner == 0 || dragCorner == 3 ? box.right : box.left;
        float anchorY = dragCorner == 0 || dragCorner == 1 ? box.bottom : box.top;
        x = Math.max(0, Math.min(x, bitmap.getWidth()));
        y = Math.max(0, Math.min(y, bitmap.getHeight()));
        float width = Math.max(Math.abs(x - anchorX), 16f);
        float height = Math.max(Math.abs(y - anchorY), 16f);
        if (fixedAspectRatio) {
            height = width * ratioY / ratioX;
            float room = y < anchorY ? anchorY : bitmap.getHeight() - anchorY;
            if (height > room) {
                height = room;
                width = height * ratioX / ratioY;
            }
        }
        float left = x < anchorX ? anchorX - width : anchorX;
        float top = y < anchorY ? anchorY - height : anchorY;
        box.set(left, top, left + width, top + height);
    }
}
