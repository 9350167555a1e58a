/*
 * Shows a picture in a BlurView, lets a seek bar pass a value to that view, and returns the saved
 * path of the blurred picture to the caller. initViews sets up the top bar and loads the bitmap
 * through the base class's loadBitmap with BitmapCallback and ErrorCallback. ShowBitmapRunnable
 * then sizes the view inside fl_picture. Saving runs in a fixed order: the right button calls
 * requestSave, the base class then calls onSaveReady, and that posts doSave. saveBlurredPicture
 * then starts SaveBlurTask on a worker thread, and its FinishRunnable goes back to the UI thread
 * to set the result and finish. Every nested class reaches views through findViewCached.
 */
package com.camera.edit.mtwo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.camera.edit.mtwo.App;
import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.bitmap.BitmapUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zero.magicshow.widget.BlurView;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

public final class PsBlurActivity extends BasePictureActivity {
    /**
     * Singleton holder for newIntent; the constructor that takes the marker only forwards to the
     * private one.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Created lazily by findViewCached; it maps each view id to the view found for it.
     */
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds an explicit intent for this screen and puts the picture path in the "Picture"
         * extra.
         */
        public final Intent newIntent(Context context, String str) {
            Intent intent = new Intent(context, PsBlurActivity.class);
            intent.putExtra("Picture", str);
            return intent;
        }
    }

    // Saves the blurred bitmap off the UI thread, then returns the saved file as the result.
    static final class SaveBlurTask extends Lambda<Unit> implements Function0<Unit> {
        final PsBlurActivity activity;

        /**
         * Carries the saved path back to the UI thread.
         */
        static final class FinishRunnable implements Runnable {
            final PsBlurActivity activity;
            final String picture;

            FinishRunnable(PsBlurActivity activity, String str) {
                this.activity = activity;
                this.picture = str;
            }

            @Override
            public final void run() {
                // Dismisses the dialog that showLoading opened in saveBlurredPicture before the
                // screen closes.
                PsBlurActivity.hideProgress(this.activity);
                // Only this path sets RESULT_OK, so the caller receives the saved path only here.
                // Closing with the cancel button leaves the default result.
                this.activity.setResult(RESULT_OK, this.activity.createPictureIntent(this.picture));
                this.activity.finish();
            }
        }

        SaveBlurTask(PsBlurActivity activity) {
            super(0);
            this.activity = activity;
        }

        /**
         * Runs on the worker thread. It reads the bitmap currently held by the blur view, writes
         * it under the app's cache temp path, and passes the returned path to FinishRunnable, so
         * the file write does not run on the UI thread.
         */
        public final void execute() {
            Context context = PsBlurActivity.getActivityContext(this.activity);
            BlurView blurView = (BlurView) this.activity.findViewCached(com.camera.edit.mtwo.ResourceIds.blur);
            Bitmap imageBitmap = blurView.getImageBitmap();
            App instance = App.getInstance();
            String saveBitmap = BitmapUtils.saveBitmap(context, imageBitmap, instance.getCacheTempPath());
            // Dismissing the dialog, setting the result and finishing are UI-thread work, so the
            // path is posted back instead of being used here.
            this.activity.runOnUiThread(new FinishRunnable(this.activity, saveBitmap));
        }

        @Override
        public Unit invoke() {
            execute();
            return Unit.INSTANCE;
        }
    }

    // Fits the blur view into fl_picture with the bitmap's aspect ratio, then shows the bitmap.
    static final class ShowBitmapRunnable implements Runnable {
        final PsBlurActivity activity;
        final Bitmap bitmap;

        ShowBitmapRunnable(PsBlurActivity activity, Bitmap bitmap) {
            this.activity = activity;
            this.bitmap = bitmap;
        }

        @Override
        public final void run() {
            // Reuses the view's own layout params so only width and height change; they are set on
            // the view again below so the new size takes effect.
            ViewGroup.LayoutParams layoutParams = this.activity.findViewCached(com.camera.edit.mtwo.ResourceIds.blur).getLayoutParams();
            float width = (float) this.bitmap.getWidth();
            float height = (float) this.bitmap.getHeight();
            // Fits the bitmap inside the frame and keeps its ratio: if the bitmap is relatively
            // wider than the frame it fills the width, otherwise it fills the height. For example,
            // a 4000x3000 bitmap (f≈1.333) in a 1080x1500 frame (ratio 0.72) gets 1080x810, and a
            // 1000x2000 bitmap (f=0.5) gets 750x1500.
            float f = width / height;
            FrameLayout frameLayout = (FrameLayout) this.activity.findViewCached(com.camera.edit.mtwo.ResourceIds.fl_picture);
            int i = 0;
            float width2 = (float) frameLayout.getWidth();
            FrameLayout frameLayout2 = (FrameLayout) this.activity.findViewCached(com.camera.edit.mtwo.ResourceIds.fl_picture);
            if (f > width2 / ((float) frameLayout2.getHeight())) {
                FrameLayout frameLayout3 = (FrameLayout) this.activity.findViewCached(com.camera.edit.mtwo.ResourceIds.fl_picture);
                layoutParams.width = frameLayout3.getWidth();
                FrameLayout frameLayout4 = (FrameLayout) this.activity.findViewCached(com.camera.edit.mtwo.ResourceIds.fl_picture);
                i = (int) (((float) frameLayout4.getWidth()) / f);
            } else {
                FrameLayout frameLayout5 = (FrameLayout) this.activity.findViewCached(com.camera.edit.mtwo.ResourceIds.fl_picture);
                layoutParams.width = (int) (f * ((float) frameLayout5.getHeight()));
                FrameLayout frameLayout6 = (FrameLayout) this.activity.findViewCached(com.camera.edit.mtwo.ResourceIds.fl_picture);
                i = frameLayout6.getHeight();
            }
            // Width is set inside the chosen branch and height here. The int casts drop fractions,
            // so 1080/1.333 becomes 810.
            layoutParams.height = i;
            BlurView blurView = (BlurView) this.activity.findViewCached(com.camera.edit.mtwo.ResourceIds.blur);
            blurView.setLayoutParams(layoutParams);
            ((BlurView) this.activity.findViewCached(com.camera.edit.mtwo.ResourceIds.blur)).setImageBitmap(this.bitmap);
        }
    }

    /**
     * Success callback for loadBitmap; it passes the loaded bitmap to displayBitmap.
     */
    static final class BitmapCallback extends Lambda<Unit> implements Function1<Bitmap, Unit> {
        final PsBlurActivity activity;

        BitmapCallback(PsBlurActivity activity) {
            super(1);
            this.activity = activity;
        }

        public final void accept(Bitmap bitmap) {
            PsBlurActivity.showPreview(this.activity, bitmap);
        }

        @Override
        public Unit invoke(Bitmap bitmap) {
            accept(bitmap);
            return Unit.INSTANCE;
        }
    }

    /**
     * Failure callback for loadBitmap; it shows a tip with the error text, anchored at the top
     * bar.
     */
    static final class ErrorCallback extends Lambda<Unit> implements Function0<Unit> {
        final PsBlurActivity activity;

        ErrorCallback(PsBlurActivity activity) {
            super(0);
            this.activity = activity;
        }

        public final void execute() {
            PsBlurActivity.showError(this.activity, this.activity.findViewCached(com.camera.edit.mtwo.ResourceIds.top_bar), "图片错误");
        }

        @Override
        public Unit invoke() {
            execute();
            return Unit.INSTANCE;
        }
    }

    /**
     * Only the end of a drag is acted on and changes during tracking are ignored, so the blur view
     * gets one value per gesture.
     */
    static final class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        final PsBlurActivity activity;

        SizeSeekBarListener(PsBlurActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            BlurView blurView = (BlurView) this.activity.findViewCached(com.camera.edit.mtwo.ResourceIds.blur);
            SeekBar seekBar2 = (SeekBar) this.activity.findViewCached(com.camera.edit.mtwo.ResourceIds.sb_size);
            // Passes the progress as a fraction of 100: progress 50 gives 0.5f and progress 0
            // gives 0f.
            blurView.t(((float) seekBar2.getProgress()) / 100.0f);
        }
    }

    /**
     * Static bridges like this one let the nested classes and anonymous listeners reach the
     * activity's private or inherited members.
     */
    public static final void doSave(PsBlurActivity activity) {
        activity.saveBlurredPicture();
    }

    public static final Context getActivityContext(PsBlurActivity activity) {
        return activity.appContext;
    }

    public static final void hideProgress(PsBlurActivity activity) {
        activity.dismissProgressDialog();
    }

    public static final void showError(PsBlurActivity activity, View view, String str) {
        activity.showTipThenDismiss(view, str);
    }

    public static final void showPreview(PsBlurActivity activity, Bitmap bitmap) {
        activity.displayBitmap(bitmap);
    }

    /**
     * Forwards to the base class's requestSave; the save itself starts later, from onSaveReady.
     */
    public static final void requestSave(PsBlurActivity activity) {
        activity.requestSave();
    }

    private final void saveBlurredPicture() {
        // Nothing to save until the picture has loaded, nor after it failed to load.
        if (((BlurView) findViewCached(com.camera.edit.mtwo.ResourceIds.blur)).getImageBitmap() == null) {
            return;
        }
        // Shows the dialog that FinishRunnable dismisses later.
        showLoading();
        // Kotlin's thread(start = true, isDaemon = false, no class loader, no name, priority -1)
        // starts the task at once; a priority of -1 leaves the thread's default priority
        // unchanged.
        ThreadsKt.thread(true, false, null, null, -1, new SaveBlurTask(this));
    }

    /**
     * Posted to fl_picture instead of run now, so ShowBitmapRunnable reads the frame's size from
     * the UI queue rather than at the moment the callback fires.
     */
    private final void displayBitmap(Bitmap bitmap) {
        ((FrameLayout) findViewCached(com.camera.edit.mtwo.ResourceIds.fl_picture)).post(new ShowBitmapRunnable(this, bitmap));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ps_blur;
    }

    @Override
    protected void initViews() {
        // Views are set up only when checkPicture() returns false; otherwise the screen stays
        // unconfigured.
        if (!checkPicture()) {
            ((QMUITopBarLayout) findViewCached(com.camera.edit.mtwo.ResourceIds.top_bar)).setTitle("虚化");
            ((QMUITopBarLayout) findViewCached(com.camera.edit.mtwo.ResourceIds.top_bar)).addLeftImageButton(R.mipmap.ic_ps_cancel, R.id.top_bar_left_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PsBlurActivity.this.finish();
                }
            });
            ((QMUITopBarLayout) findViewCached(com.camera.edit.mtwo.ResourceIds.top_bar)).addRightImageButton(R.mipmap.ic_ps_sure, R.id.top_bar_right_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Goes through requestSave rather than doSave, so the base class decides when
                    // onSaveReady runs.
                    PsBlurActivity.requestSave(PsBlurActivity.this);
                }
            });
            loadBitmap(new BitmapCallback(this), new ErrorCallback(this));
            ((SeekBar) findViewCached(com.camera.edit.mtwo.ResourceIds.sb_size)).setOnSeekBarChangeListener(new SizeSeekBarListener(this));
            // Passes both containers to the base class's setupContainers.
            setupContainers((FrameLayout) findViewCached(com.camera.edit.mtwo.ResourceIds.ad_container1), (FrameLayout) findViewCached(com.camera.edit.mtwo.ResourceIds.ad_container2));
        }
    }

    /**
     * The base class calls this after requestSave. Its own handling runs first; then doSave is
     * posted on the top bar, so the save starts from the UI queue after this call returns.
     */
    @Override
    protected void onSaveReady() {
        super.onSaveReady();
        ((QMUITopBarLayout) findViewCached(com.camera.edit.mtwo.ResourceIds.top_bar)).post(new Runnable() {
            @Override
            public final void run() {
                PsBlurActivity.doSave(PsBlurActivity.this);
            }
        });
    }

    /**
     * Looks up each id once per activity and returns the cached view after that. If findViewById
     * gives null, the null is stored, but get still returns null, so the lookup runs again on the
     * next call.
     */
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
