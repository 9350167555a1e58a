// Stand-in for the MagicShow GPU image view, which no registry serves. The GPU renderer is not rebuilt: the picture
// is filtered on the CPU (colour matrices; sharpening as a 3x3 convolution) and drawn onto the view's surface.
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import common.camera.core.filter.base.type.FilterType;

public class MagicImageView extends GLSurfaceView {
    private Bitmap source;
    private Bitmap result;
    private FilterType filterType = FilterType.NONE;
    private float brightness;
    private float contrast = 1f;
    private float exposure;
    private float hue;
    private float saturation = 1f;
    private float sharpen;

    public MagicImageView(Context context) {
        this(context, null);
    }

    public MagicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        i();
    }

    public void setFilter(FilterType type) {
        filterType = type;
        i();
    }

    public FilterType getFilterType() {
        return filterType;
    }

    /** Sets one adjust parameter: brightness -0.5..0.5, contrast 0..4, exposure -2..2 (stops), hue 0..360 degrees,
     * saturation 0..2, sharpen -4..4. */
    public void h(float value, FilterType mode) {
        switch (mode) {
            case BRIGHTNESS:
                brightness = value;
                break;
            case CONTRAST:
                contrast = value;
                break;
            case EXPOSURE:
                exposure = value;
                break;
            case HUE:
                hue = value;
                break;
            case SATURATION:
                saturation = value;
                break;
            case SHARPEN:
                sharpen = value;
                break;
            default:
                return;
        }
        i();
    }

    /** Applies the current filter, or the adjustment, to the held picture and shows the result. */
    public synchronized void i() {
        if (source == null) {
            return;
        }
        if (filterType == FilterType.IMAGE_ADJUST) {
            result = sharpen(applyColorMatrix(source, adjustMatrix()), sharpen);
        } else if (filterType.getColorMatrix() != null) {
            result = applyColorMatrix(source, new ColorMatrix(filterType.getColorMatrix()));
        } else {
            result = source;
        }
        draw(getHolder());
    }

    public synchronized Bitmap getBitmap() {
        return result;
    }

    private ColorMatrix adjustMatrix() {
        ColorMatrix matrix = new ColorMatrix();
        float shift = brightness * 255f;
        matrix.postConcat(new ColorMatrix(new float[]{1, 0, 0, 0, shift, 0, 1, 0, 0, shift, 0, 0, 1, 0, shift, 0, 0, 0, 1, 0}));
        float offset = (1f - contrast) * 127.5f;
        matrix.postConcat(new ColorMatrix(new float[]{contrast, 0, 0, 0, offset, 0, contrast, 0, 0, offset, 0, 0, contrast, 0, offset, 0, 0, 0, 1, 0}));
        float gain = (float) Math.pow(2, exposure);
        ColorMatrix exposureMatrix = new ColorMatrix();
        exposureMatrix.setScale(gain, gain, gain, 1f);
        matrix.postConcat(exposureMatrix);
        ColorMatrix saturationMatrix = new ColorMatrix();
        saturationMatrix.setSaturation(saturation);
        matrix.postConcat(saturationMatrix);
        matrix.postConcat(hueMatrix(hue));
        return matrix;
    }

    /** Turns the hue by the given degrees while keeping the luminance. */
    private static ColorMatrix hueMatrix(float degrees) {
        double radians = Math.toRadians(degrees);
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        float r = 0.213f;
        float g = 0.715f;
        float b = 0.072f;
        return new ColorMatrix(new float[]{
                r + cos * (1 - r) - sin * r, g - cos * g - sin * g, b - cos * b + sin * (1 - b), 0, 0,
                r - cos * r + sin * 0.143f, g + cos * (1 - g) + sin * 0.140f, b - cos * b - sin * 0.283f, 0, 0,
                r - cos * r - sin * (1 - r), g - cos * g + sin * g, b + cos * (1 - b) + sin * b, 0, 0,
                0, 0, 0, 1, 0});
    }

    static Bitmap applyColorMatrix(Bitmap bitmap, ColorMatrix matrix) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
        return out;
    }

    /** 3x3 convolution: the pixel weighs 1 + 4 * amount, its four neighbours -amount each. */
    private static Bitmap sharpen(Bitmap bitmap, float amount) {
        if (amount == 0f) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] in = new int[width * height];
        int[] out = new int[width * height];
        bitmap.getPixels(in, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int centre = in[y * width + x];
                int[] near = {in[y * width + Math.max(x - 1, 0)], in[y * width + Math.min(x + 1, width - 1)],
                        in[Math.max(y - 1, 0) * width + x], in[Math.min(y + 1, height - 1) * width + x]};
                int[] rgb = new int[3];
                for (int c = 0; c < 3; c++) {
                    int shift = 16 - 8 * c;
                    float sum = (1 + 4 * amount) * ((centre >> shift) & 0xff);
                    for (int n : near) {
                        sum -= amount * ((n >> shift) & 0xff);
                    }
                    rgb[c] = Math.max(0, Math.min(255, Math.round(sum)));
                }
                out[y * width + x] = Color.argb(Color.alpha(centre), rgb[0], rgb[1], rgb[2]);
            }
        }
        return Bitmap.createBitmap(out, width, height, Bitmap.Config.ARGB_8888);
    }

    private void draw(SurfaceHolder holder) {
        if (result == null || holder.getSurface() == null || !holder.getSurface().isValid()) {
            return;
        }
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            canvas.drawColor(Color.BLACK);
            canvas.drawBitmap(result, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
            holder.unlockCanvasAndPost(canvas);
        }
    }

    // No GL thread runs: the surface is drawn with a canvas.
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        draw(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        draw(holder);
    }

    @Override
    public void surfaceRedrawNeeded(SurfaceHolder holder) {
        draw(holder);
    }

    /**
     * The body is empty, unlike GLSurfaceView's own surfaceDestroyed, which passes the event on to
     * its GL thread, so nothing is done here when the surface goes away.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
