// Stand-in for the MagicShow camera view, which no registry serves. The camera device is not rebuilt: the view keeps
// the ratio, facing and filter it is given, shows a plain preview, and "takes" a preview-sized photo of one plain
// colour passed through the chosen filter, so that a photo can be taken and saved.
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.view.SurfaceView;

import common.camera.core.filter.base.type.FilterType;

public class MagicCameraView2 extends SurfaceView {
    /** The colour the stand-in camera sees. */
    static final int SCENE_COLOR = 0xFFC87850;
    private final CameraEngine2 engine = new CameraEngine2(this);
    private float ratio = 16f / 9f;
    private boolean backCamera = true;
    private FilterType filter = FilterType.NONE;
    private f.e.a.j.a.a initFilterListener;
    f.e.a.j.a.c takePhotoListener;

    public MagicCameraView2(Context context) {
        super(context);
        setBackgroundColor(SCENE_COLOR);
    }

    /** Preview height over width. */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setIsBackCamera(boolean backCamera) {
        this.backCamera = backCamera;
    }

    public void setInitFilterListener(f.e.a.j.a.a listener) {
        initFilterListener = listener;
    }

    public void setFilter(FilterType filter) {
        this.filter = filter;
    }

    public void setTakePhotoListener(f.e.a.j.a.c listener) {
        takePhotoListener = listener;
    }

    public CameraEngine2 getCameraEngine2() {
        return engine;
    }

    /** Switches to the other camera; true when it is now the front one. */
    public boolean p() {
        backCamera = !backCamera;
        return !backCamera;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (initFilterListener != null) {
            initFilterListener.a();
        }
    }

    /** A photo of the preview's size: the scene colour through the current filter. */
    Bitmap capture() {
        int width = Math.max(1, getWidth());
        int height = Math.max(1, Math.round(width * ratio));
        Bitmap scene = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        scene.eraseColor(SCENE_COLOR);
        float[] matrix = filter.getColorMatrix();
        return matrix == null ? scene : MagicImageView.applyColorMatrix(scene, new ColorMatrix(matrix));
    }
}
