// Stand-in for the puzzle library, which no registry serves: a square view that draws a layout, each area filled
// with its picture (centre-cropped) when pictures are given, and the dividing lines.
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws only. Unlike the library's SquarePuzzleView, pieces cannot be moved, zoomed or swapped by
 * touch, and dividing lines cannot be dragged.
 */
public class SquarePuzzleView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint picturePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final List<Bitmap> pieces = new ArrayList<>();
    private PuzzleLayout layout;
    private boolean needDrawLine = true;
    private boolean needDrawOuterLine;

    public SquarePuzzleView(Context context) {
        this(context, null);
    }

    public SquarePuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4f);
        linePaint.setColor(Color.WHITE);
    }

    public void setPuzzleLayout(PuzzleLayout layout) {
        this.layout = layout;
        invalidate();
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
    }

    /** The view shows only; touches are not used. */
    public void setTouchEnable(boolean enable) {
    }

    /** One picture for each area, in order. */
    public void addPieces(List<Bitmap> bitmaps) {
        pieces.addAll(bitmaps);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int side = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (side == 0) {
            side = Math.max(getMeasuredWidth(), getMeasuredHeight());
        }
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (layout == null) {
            return;
        }
        float size = getWidth();
        List<PointF[]> areas = layout.getAreas();
        for (int i = 0; i < areas.size(); i++) {
            Path path = new Path();
            PointF[] corners = areas.get(i);
            path.moveTo(corners[0].x * size, corners[0].y * size);
            for (int k = 1; k < corners.length; k++) {
                path.lineTo(corners[k].x * size, corners[k].y * size);
            }
            path.close();
            if (i < pieces.size()) {
                canvas.save();
                canvas.clipPath(path);
                RectF bounds = new RectF();
                path.computeBounds(bounds, true);
                Bitmap piece = pieces.get(i);
                float scale = Math.max(bounds.width() / piece.getWidth(), bounds.height() / piece.getHeight());
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                matrix.postTranslate(bounds.centerX() - piece.getWidth() * scale / 2, bounds.centerY() - piece.getHeight() * scale / 2);
                canvas.drawBitmap(piece, matrix, picturePaint);
                canvas.restore();
            }
            if (needDrawLine) {
                canvas.drawPath(path, linePaint);
            }
        }
        if (needDrawOuterLine) {
            canvas.drawRect(0, 0, size, size, linePaint);
        }
    }
}
