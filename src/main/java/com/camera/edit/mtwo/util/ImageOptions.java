package com.camera.edit.mtwo.util;

import com.bumptech.glide.request.RequestOptions;

/**
 * Glide options shared by the picture screens.
 */
public final class ImageOptions {

    public static final RequestOptions defaultOptions = new RequestOptions();

    private ImageOptions() {
    }
}
