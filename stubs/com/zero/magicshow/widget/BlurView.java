// Stand-in for the MagicShow blur view, which no registry serves: shows the picture blurred by a level from 0
// (unchanged) to 1, as three passes of a box blur whose radius grows with the level.
package com.zero.magicshow.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BlurView extends ImageView {
    private Bitmap source;
    private Bitmap shown;

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        source = bm;
        shown = bm;
        super.setImageBitmap(bm);
    }

    /** Blurs the picture by the level 0..1. */
    public void t(float level) {
        if (source == null) {
            return;
        }
        int radius = Math.round(level * Math.max(source.getWidth(), source.getHeight()) / 40f);
        if (level > 0f) {
            radius = Math.max(radius, 1);
        }
        shown = radius == 0 ? source : blur(source, radius);
        super.setImageBitmap(shown);
    }

    public Bitmap getImageBitmap() {
        return shown;
    }

    private static Bitmap blur(Bitmap bitmap, int radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, radius, true);
            boxBlur(buffer, pixels, width, height, radius, false);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** Averages each pixel with the pixels up to radius away along a row (or a column), edges repeated. */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean rows) {
        int lines = rows ? height : width;
        int length = rows ? width : height;
        int span = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            long[] sum = new long[4];
            for (int k = -radius; k <= radius; k++) {
                add(sum, in[index(line, clamp(k, length), rows, width)], 1);
            }
            for (int i = 0; i < length; i++) {
                out[index(line, i, rows, width)] = (int) (sum[0] / span) << 24 | (int) (sum[1] / span) << 16
                        | (int) (sum[2] / span) << 8 | (int) (sum[3] / span);
                add(sum, in[index(line, clamp(i + radius + 1, length), rows, width)], 1);
                add(sum, in[index(line, clamp(i - radius, length), rows, width)], -1);
            }
        }
    }

    private static int clamp(int i, int length) {
        return Math.max(0, Math.min(length - 1, i));
    }

    private static int index(int line, int i, boolean rows, int width) {
        return rows ? line * width + i : i * width + line;
    }

    private static void add(long[] sum, int color, int sign) {
        sum[0] += sign * (color >>> 24);
        sum[1] += sign * ((color >> 16) & 0xff);
        sum[2] += sign * ((color >> 8) & 0xff);
        sum[3] += sign * (color & 0xff);
    }
}
