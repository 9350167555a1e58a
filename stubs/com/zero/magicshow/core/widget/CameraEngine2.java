// Stand-in for the MagicShow camera engine, which no registry serves: no device, so no flash, focus at once, and a
// photo taken on a worker thread as a real camera delivers it.
package com.zero.magicshow.core.widget;

public class CameraEngine2 {
    private final MagicCameraView2 view;

    CameraEngine2(MagicCameraView2 view) {
        this.view = view;
    }

    /** Focuses at the point of a viewWidth x viewHeight preview, then calls back. */
    public void l(int viewWidth, int viewHeight, float x, float y, f.e.a.k.a.a.f_2 callback) {
        callback.a();
    }

    /** Asks for the flash; there is none, so it stays off. */
    public boolean x(boolean on) {
        return false;
    }

    /** Takes a photo and hands it to the view's listener. */
    public void y() {
        if (view.takePhotoListener != null) {
            new Thread(() -> view.takePhotoListener.a(view.capture())).start();
        }
    }
}
