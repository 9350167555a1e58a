/*
 * Lets the user turn and mirror a picture, then returns the edited file to the screen that opened
 * it. After the base class loads the picture, ImageCallback keeps it as mOriginalBitmap and shows
 * a working bitmap, mBitmap, in a PhotoView. The rotate and mirror buttons replace mBitmap with a
 * transformed bitmap and show it again, and reset points mBitmap back at the original. The confirm
 * button runs saveRotated, which writes mBitmap to the cache path on a worker thread, sets an OK
 * result carrying the path and finishes. Views come from the shared id map in findViewCached.
 */
package com.camera.edit.mtwo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.widget.FrameLayout;

import com.camera.edit.mtwo.App;
import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.ResourceIds;
import com.camera.edit.mtwo.bitmap.BitmapUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PsRotateActivity extends BasePictureActivity {

    /**
     * The only instance, since the Launcher constructor is private; it only builds intents.
     */
    public static final Launcher companion = new Launcher();

    /**
     * Bitmap delivered by the loader; the reset button restores mBitmap to it.
     */
    private Bitmap mOriginalBitmap;
    /**
     * Bitmap currently shown and later saved; it is null until the picture loads, which the edit
     * handlers and saveRotated check.
     */
    private Bitmap mBitmap;

    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ps_rotate;
    }

    @Override
    protected void initViews() {
        if (checkPicture()) {
            return;
        }
        ((QMUITopBarLayout) findViewCached(ResourceIds.topBar)).setTitle("旋转");
        ((QMUITopBarLayout) findViewCached(ResourceIds.topBar)).addLeftImageButton(R.mipmap.ic_ps_cancel, R.id.top_bar_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        ((QMUITopBarLayout) findViewCached(ResourceIds.topBar)).addRightImageButton(R.mipmap.ic_ps_sure, R.id.top_bar_right_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                saveRotated();
            }
        });
        loadBitmap(new ImageCallback(), new ErrorCallback());
        ((QMUIAlphaImageButton) findViewCached(ResourceIds.ibReset)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Reset undoes every turn and flip at once by pointing back at the kept original.
                mBitmap = mOriginalBitmap;
                ((PhotoView) findViewCached(ResourceIds.photoView)).setImageBitmap(mBitmap);
            }
        });
        ((QMUIAlphaImageButton) findViewCached(ResourceIds.ibRotate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (mBitmap == null) {
                    return;
                }
                // Turns accumulate: each tap applies -90 to the current result, not to the
                // original.
                mBitmap = BitmapUtils.rotateBitmap(mBitmap, -90);
                ((PhotoView) findViewCached(ResourceIds.photoView)).setImageBitmap(mBitmap);
            }
        });
        ((QMUIAlphaImageButton) findViewCached(ResourceIds.ibMirrorHorizontal)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (mBitmap == null) {
                    return;
                }
                // Flips stack with earlier turns, and flipping twice on the same axis restores the
                // previous layout.
                mBitmap = mirrorHorizontal(mBitmap);
                ((PhotoView) findViewCached(ResourceIds.photoView)).setImageBitmap(mBitmap);
            }
        });
        ((QMUIAlphaImageButton) findViewCached(ResourceIds.ibMirrorVertical)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (mBitmap == null) {
                    return;
                }
                mBitmap = mirrorVertical(mBitmap);
                ((PhotoView) findViewCached(ResourceIds.photoView)).setImageBitmap(mBitmap);
            }
        });
        setupContainers((FrameLayout) findViewCached(ResourceIds.flTop), (FrameLayout) findViewCached(ResourceIds.flBottom));
    }

    private void saveRotated() {
        // Nothing to turn or save until the picture has loaded, nor after it failed to load.
        if (mBitmap == null) {
            return;
        }
        showLoading();
        // Arguments are start=true, isDaemon=false, the default class loader and name, and
        // priority -1; the file write runs on this new thread.
        ThreadsKt.thread(true, false, null, null, -1, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                final String path = BitmapUtils.saveBitmap(appContext, mBitmap, App.getInstance().getCacheTempPath());
                // Dismissing the dialog, setting the result and finishing happen back on the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        dismissProgressDialog();
                        // The caller receives the new path in the intent built by
                        // createPictureIntent.
                        setResult(RESULT_OK, createPictureIntent(path));
                        finish();
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Builds a bitmap of the same size scaled by -1 on x, so it is flipped left to right; passing
     * true turns on filtering while drawing through the matrix.
     */
    private Bitmap mirrorHorizontal(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(-1.0f, 1.0f); // 镜像水平翻转
        Bitmap newBmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        return newBmp;
    }

    /**
     * Same as mirrorHorizontal but scales by -1 on y, flipping the picture top to bottom.
     */
    private Bitmap mirrorVertical(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(1.0f, -1.0f); // 镜像垂直翻转
        Bitmap newBmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        return newBmp;
    }

    // Looks up views by id once and keeps them for later calls
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        // A null lookup is stored too, but because get then returns null again, the next call
        // repeats findViewById.
        if (view == null) {
            View findViewById = findViewById(id);
            this.viewCache.put(id, findViewById);
            return findViewById;
        }
        return view;
    }

    /**
     * Runs when loading fails; mBitmap stays null, so the edit buttons and saving do nothing.
     */
    private final class ErrorCallback extends Lambda<Unit> implements Function0<Unit> {
        ErrorCallback() {
            super(0);
        }

        @Override
        public Unit invoke() {
            showTipThenDismiss((QMUITopBarLayout) findViewCached(ResourceIds.topBar), "图片错误");
            return Unit.INSTANCE;
        }
    }

    /**
     * Receives the loaded bitmap, keeps it as the original and shows a working bitmap built from
     * it.
     */
    private final class ImageCallback extends Lambda<Unit> implements Function1<Bitmap, Unit> {
        ImageCallback() {
            super(1);
        }

        @Override
        public Unit invoke(Bitmap bitmap) {
            mOriginalBitmap = bitmap;
            // Later edits replace mBitmap and never mOriginalBitmap, which is what lets reset go
            // back to the loaded picture.
            Bitmap copy = Bitmap.createBitmap(mOriginalBitmap);
            mBitmap = copy;
            ((PhotoView) findViewCached(ResourceIds.photoView)).setImageBitmap(mBitmap);
            return Unit.INSTANCE;
        }
    }

    public static final class Launcher {
        private Launcher() {
        }

        /**
         * Only an intent builder is offered, so the caller launches it; this fits saveRotated,
         * which returns its path through setResult.
         */
        public final Intent createIntent(Context context, String str) {
            Intent intent = new Intent(context, PsRotateActivity.class);
            intent.putExtra("Picture", str);
            return intent;
        }
    }
}
