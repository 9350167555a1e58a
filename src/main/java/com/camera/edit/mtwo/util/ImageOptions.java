package com.camera.edit.mtwo.util;

import com.bumptech.glide.request.RequestOptions;
import com.camera.edit.mtwo.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Glide options shared by the picture screens, and the sticker pictures.
 */
public final class ImageOptions {

    public static final RequestOptions defaultOptions = new RequestOptions();

    /**
     * The pictures offered in the sticker grid.
     */
    public static List<Integer> getStickers() {
        // A new list on each call, so a caller may change it without affecting anyone else.
        return new ArrayList<>(Arrays.asList(R.mipmap.ic_sticker01, R.mipmap.ic_sticker02, R.mipmap.ic_sticker03,
                R.mipmap.ic_sticker04, R.mipmap.ic_sticker05, R.mipmap.ic_sticker06));
    }

    private ImageOptions() {
    }
}
