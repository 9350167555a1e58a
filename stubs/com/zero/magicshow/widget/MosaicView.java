// Stand-in for the MagicShow mosaic view, which no registry serves: where the finger passes, the picture turns into
// blocks of one colour each (the block's average); strokes can be undone and redone.
package com.zero.magicshow.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MosaicView extends ImageView {
    private final List<Stroke> strokes = new ArrayList<>();
    private final List<Stroke> undone = new ArrayList<>();
    private Bitmap source;
    private Bitmap result;
    private float mosaicSize = 20f;

    private static final class Stroke {
        final int cellX;
        final int cellY;
        final List<PointF> points = new ArrayList<>();

        Stroke(int cellX, int cellY) {
            this.cellX = cellX;
            this.cellY = cellY;
        }
    }

    public MosaicView(Context context) {
        this(context, null);
    }

    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        source = bm;
        strokes.clear();
        undone.clear();
        redraw();
    }

    /** Block size in screen pixels. */
    public void setMosaicSize(float size) {
        mosaicSize = size;
    }

    /** Undoes the last stroke. */
    public void w() {
        if (!strokes.isEmpty()) {
            undone.add(strokes.remove(strokes.size() - 1));
            redraw();
        }
    }

    /** Redoes the last undone stroke. */
    public void r() {
        if (!undone.isEmpty()) {
            strokes.add(undone.remove(undone.size() - 1));
            redraw();
        }
    }

    /** True while some stroke is painted. */
    public boolean u() {
        return !strokes.isEmpty();
    }

    public Bitmap getImageBitmap() {
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (source == null) {
            return false;
        }
        // FIT_XY stretches the picture over the content area: each axis has its own scale to the picture.
        float scaleX = source.getWidth() / (float) Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
        float scaleY = source.getHeight() / (float) Math.max(1, getHeight() - getPaddingTop() - getPaddingBottom());
        float[] point = {(event.getX() - getPaddingLeft()) * scaleX, (event.getY() - getPaddingTop()) * scaleY};
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            strokes.add(new Stroke(Math.max(1, Math.round(mosaicSize * scaleX)), Math.max(1, Math.round(mosaicSize * scaleY))));
            undone.clear();
        }
        Stroke stroke = strokes.get(strokes.size() - 1);
        List<PointF> points = stroke.points;
        PointF last = points.isEmpty() ? null : points.get(points.size() - 1);
        // Points closer than half a block fill the gaps of a fast stroke.
        int steps = last == null ? 1 : (int) Math.ceil(Math.max(Math.abs(point[0] - last.x) / stroke.cellX,
                Math.abs(point[1] - last.y) / stroke.cellY) * 2);
        for (int i = 1; i <= steps; i++) {
            PointF next = last == null ? new PointF(point[0], point[1])
                    : new PointF(last.x + (point[0] - last.x) * i / steps, last.y + (point[1] - last.y) * i / steps);
            points.add(next);
            paint(stroke, next);
        }
        show(result);
        return true;
    }

    private void redraw() {
        if (source == null) {
            return;
        }
        result = source.copy(Bitmap.Config.ARGB_8888, true);
        for (Stroke stroke : strokes) {
            for (PointF point : stroke.points) {
                paint(stroke, point);
            }
        }
        show(result);
    }

    private void show(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        invalidate();
    }

    /** Fills each block within one and a half blocks of the point with the block's average colour. */
    private void paint(Stroke stroke, PointF point) {
        int cellX = stroke.cellX;
        int cellY = stroke.cellY;
        int fromX = Math.max(0, (int) (point.x - cellX * 3 / 2) / cellX);
        int toX = Math.min(source.getWidth() - 1, (int) (point.x + cellX * 3 / 2)) / cellX;
        int fromY = Math.max(0, (int) (point.y - cellY * 3 / 2) / cellY);
        int toY = Math.min(source.getHeight() - 1, (int) (point.y + cellY * 3 / 2)) / cellY;
        for (int by = fromY; by <= toY; by++) {
            for (int bx = fromX; bx <= toX; bx++) {
                fillBlock(bx * cellX, by * cellY, cellX, cellY);
            }
        }
    }

    private void fillBlock(int left, int top, int cellX, int cellY) {
        int width = Math.min(cellX, source.getWidth() - left);
        int height = Math.min(cellY, source.getHeight() - top);
        if (width <= 0 || height <= 0) {
            return;
        }
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, left, top, width, height);
        long a = 0, r = 0, g = 0, b = 0;
        for (int color : pixels) {
            a += color >>> 24;
            r += (color >> 16) & 0xff;
            g += (color >> 8) & 0xff;
            b += color & 0xff;
        }
        int n = pixels.length;
        int average = (int) (a / n) << 24 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
        Arrays.fill(pixels, average);
        result.setPixels(pixels, 0, width, left, top, width, height);
    }
}
