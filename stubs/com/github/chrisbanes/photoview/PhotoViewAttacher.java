// Stand-in for chrisbanes' PhotoView, which no registry serves: fits the picture in the view, then applies the
// zoom and pan of the fingers on top.
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoViewAttacher {
    private final ImageView view;
    private final Matrix zoom = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;

    PhotoViewAttacher(ImageView view) {
        this.view = view;
        scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale is not limited in this stub, unlike PhotoView, which keeps zoom
                // between its minimum and maximum scale.
                zoom.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
    }

    /** Back to the whole picture, fitted in the view. */
    public void n0() {
        zoom.reset();
        apply();
    }

    /**
     * Only pinch and one-finger drag are handled here. PhotoView also zooms on a double tap and
     * flings.
     */
    boolean onTouch(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
            zoom.postTranslate(event.getX() - lastX, event.getY() - lastY);
            apply();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    private void apply() {
        Drawable drawable = view.getDrawable();
        if (drawable == null || view.getWidth() == 0) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, view.getWidth() - view.getPaddingLeft() - view.getPaddingRight(),
                        view.getHeight() - view.getPaddingTop() - view.getPaddingBottom()), Matrix.ScaleToFit.CENTER);
        matrix.postConcat(zoom);
        view.setImageMatrix(matrix);
    }
}
