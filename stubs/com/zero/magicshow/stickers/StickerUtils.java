// Stand-in for the MagicShow sticker library, which no registry serves: adds picture and text stickers to a view.
package com.zero.magicshow.stickers;

import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

public final class StickerUtils {
    private StickerUtils() {
    }

    public static void addSticker(StickerView view, int drawableRes) {
        view.addSticker(new Sticker(ContextCompat.getDrawable(view.getContext(), drawableRes)));
    }

    public static void addTextSticker(StickerView view, String text, int color, Typeface typeface, int alpha) {
        TextSticker sticker = new TextSticker(text, 24 * view.getResources().getDisplayMetrics().scaledDensity);
        if (typeface != null) {
            sticker.setTypeface(typeface);
            sticker.resizeText();
        }
        sticker.setTextColor(color);
        sticker.setTextAlpha(alpha);
        view.addSticker(sticker);
    }
}
