/*
 * Shows a picture in a CropImageView, lets a radio group set how the crop frame is shaped, and
 * saves the cropped region before opening PsSaveActivity with it. initViews sets up the top bar,
 * the ratio group and the base class's loadBitmap. The BitmapCallback from loadBitmap hands the
 * bitmap to ShowBitmapRunnable, which sizes the view inside fl_picture. The save button calls
 * doSave directly, and saveCroppedPicture shows a dialog and starts SaveCropTask on a worker
 * thread. That task crops the image, writes the file and posts FinishRunnable to the UI thread,
 * which dismisses the dialog, opens the save screen and finishes. All view access goes through
 * findViewCached.
 */
package com.camera.edit.mtwo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.camera.edit.mtwo.App;
import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.base.BaseActivity;
import com.camera.edit.mtwo.bitmap.BitmapUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zero.magicshow.crop.CropImageView;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

public final class PsCropActivity extends BasePictureActivity {
    /**
     * Singleton holder for newIntent and startSave; the constructor that takes the marker only
     * forwards to the private one.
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
         * Builds an explicit intent for this screen with the picture path in the "Picture" extra,
         * for callers that launch the screen themselves.
         */
        public final Intent newIntent(Context context, String str) {
            Intent intent = new Intent(context, PsCropActivity.class);
            intent.putExtra("Picture", str);
            return intent;
        }

        /**
         * Starts this screen directly with the same "Picture" extra. A null context makes this
         * call do nothing: nothing is launched and no exception is thrown.
         */
        public final void startSave(Context context, String str) {
            if (context != null) {
                // Anko builds the intent from this class and the extra pairs, then starts it from
                // the given context.
                AnkoInternals.internalStartActivity(context, PsCropActivity.class, new Pair[]{TuplesKt.to("Picture", str)});
            }
        }
    }

    // Saves the cropped bitmap off the UI thread, then opens the save screen with it.
    static final class SaveCropTask extends Lambda<Unit> implements Function0<Unit> {
        final PsCropActivity activity;

        /**
         * Carries the saved path back to the UI thread.
         */
        static final class FinishRunnable implements Runnable {
            final PsCropActivity activity;
            final String picture;

            FinishRunnable(PsCropActivity activity, String str) {
                this.activity = activity;
                this.picture = str;
            }

            @Override
            public final void run() {
                // Dismisses the dialog that showLoading opened in saveCroppedPicture.
                PsCropActivity.hideProgress(this.activity);
                PsSaveActivity.Companion companion = PsSaveActivity.companion;
                // The save screen is started from the base class's host activity and given the
                // cropped file's path. This screen then finishes, so going back skips it.
                BaseActivity host = PsCropActivity.getHostActivity(this.activity);
                companion.start(host, this.picture);
                this.activity.finish();
            }
        }

        SaveCropTask(PsCropActivity activity) {
            super(0);
            this.activity = activity;
        }

        /**
         * Runs on the worker thread. It takes getCroppedImage() from the crop view, writes that
         * bitmap under the app's cache temp path, and passes the returned path to FinishRunnable.
         */
        public final void execute() {
            Context context = PsCropActivity.getActivityContext(this.activity);
            CropImageView cropImageView = (CropImageView) this.activity.findViewCached(com.camera.edit.mtwo.ResourceIds.crop_image);
            Bitmap croppedImage = cropImageView.getCroppedImage();
            App instance = App.getInstance();
            String saveBitmap = BitmapUtils.saveBitmap(context, croppedImage, instance.getCacheTempPath());
            // Starting an activity and finishing are UI-thread work, so the path is posted back
            // rather than used here.
            this.activity.runOnUiThread(new FinishRunnable(this.activity, saveBitmap));
        }

        @Override
        public Unit invoke() {
            execute();
            return Unit.INSTANCE;
        }
    }

    // Fits the crop view into fl_picture with the bitmap's aspect ratio, then shows the bitmap.
    static final class ShowBitmapRunnable implements Runnable {
        final PsCropActivity activity;
        final Bitmap bitmap;

        ShowBitmapRunnable(PsCropActivity activity, Bitmap bitmap) {
            this.activity = activity;
            this.bitmap = bitmap;
        }

        @Override
        public final void run() {
            // Reuses the crop view's layout params so only width and height change; they are set
            // on the view again below so the new size takes effect.
            ViewGroup.LayoutParams layoutParams = this.activity.findViewCached(com.camera.edit.mtwo.ResourceIds.crop_image).getLayoutParams();
            float width = (float) this.bitmap.getWidth();
            float height = (float) this.bitmap.getHeight();
            // Fits the bitmap inside fl_picture and keeps its ratio: a bitmap relatively wider
            // than the frame fills the width, otherwise it fills the height. For example,
            // 4000x3000 (f≈1.333) in a 1080x1500 frame (ratio 0.72) becomes 1080x810, and
            // 1000x2000 (f=0.5) becomes 750x1500.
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
            // Width was set in the chosen branch. The int casts drop fractions, so 1080/1.333
            // gives 810.
            layoutParams.height = i;
            CropImageView cropImageView = (CropImageView) this.activity.findViewCached(com.camera.edit.mtwo.ResourceIds.crop_image);
            cropImageView.setLayoutParams(layoutParams);
            ((CropImageView) this.activity.findViewCached(com.camera.edit.mtwo.ResourceIds.crop_image)).setImageBitmap(this.bitmap);
        }
    }

    /**
     * Success callback for loadBitmap; it passes the bitmap on to displayBitmap.
     */
    static final class BitmapCallback extends Lambda<Unit> implements Function1<Bitmap, Unit> {
        final PsCropActivity activity;

        BitmapCallback(PsCropActivity activity) {
            super(1);
            this.activity = activity;
        }

        public final void accept(Bitmap bitmap) {
            PsCropActivity.showPreview(this.activity, bitmap);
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
        final PsCropActivity activity;

        ErrorCallback(PsCropActivity activity) {
            super(0);
            this.activity = activity;
        }

        public final void execute() {
            PsCropActivity.showError(this.activity, this.activity.findViewCached(com.camera.edit.mtwo.ResourceIds.top_bar), "图片错误");
        }

        @Override
        public Unit invoke() {
            execute();
            return Unit.INSTANCE;
        }
    }

    /**
     * Maps the checked radio button to a frame setting on the crop view.
     */
    static final class CropRatioListener implements RadioGroup.OnCheckedChangeListener {
        final PsCropActivity activity;

        CropRatioListener(PsCropActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onCheckedChanged(RadioGroup radioGroup, int i) {
            // rb_crop1 turns the fixed ratio off. Each of rb_crop2 to rb_crop6 turns it on first
            // and then passes its pair to A: (10, 10), (4, 3), (4, 5), (3, 2) and (2, 1).
            switch (i) {
                case R.id.rb_crop1:
                    ((CropImageView) this.activity.findViewCached(com.camera.edit.mtwo.ResourceIds.crop_image)).setFixedAspectRatio(false);
                    return;
                case R.id.rb_crop2:
                    ((CropImageView) this.activity.findViewCached(com.camera.edit.mtwo.ResourceIds.crop_image)).setFixedAspectRatio(true);
                    ((CropImageView) this.activity.findViewCached(com.camera.edit.mtwo.ResourceIds.crop_image)).A(10, 10);
                    return;
                case R.id.rb_crop3:
                    ((CropImageView) this.activity.findViewCached(com.camera.edit.mtwo.ResourceIds.crop_image)).setFixedAspectRatio(true);
                    ((CropImageView) this.activity.findViewCached(com.camera.edit.mtwo.ResourceIds.crop_image)).A(4, 3);
                    return;
                case R.id.rb_crop4:
                    ((CropImageView) this.activity.findViewCached(com.camera.edit.mtwo.ResourceIds.crop_image)).setFixedAspectRatio(true);
                    ((CropImageView) this.activity.findViewCached(com.camera.edit.mtwo.ResourceIds.crop_image)).A(4, 5);
                    return;
                case R.id.rb_crop5:
                    ((CropImageView) this.activity.findViewCached(com.camera.edit.mtwo.ResourceIds.crop_image)).setFixedAspectRatio(true);
                    ((CropImageView) this.activity.findViewCached(com.camera.edit.mtwo.ResourceIds.crop_image)).A(3, 2);
                    return;
                case R.id.rb_crop6:
                    ((CropImageView) this.activity.findViewCached(com.camera.edit.mtwo.ResourceIds.crop_image)).setFixedAspectRatio(true);
                    ((CropImageView) this.activity.findViewCached(com.camera.edit.mtwo.ResourceIds.crop_image)).A(2, 1);
                    return;
                // Any other id, including -1 when the group's check is cleared, leaves the crop
                // view unchanged.
                default:
                    return;
            }
        }
    }

    /**
     * Static bridges like this one let the nested classes and anonymous listeners reach the
     * activity's private or inherited members.
     */
    public static final void doSave(PsCropActivity activity) {
        activity.saveCroppedPicture();
    }

    /**
     * Returns the base class's hostActivity, which FinishRunnable uses to launch PsSaveActivity.
     */
    public static final BaseActivity getHostActivity(PsCropActivity activity) {
        return activity.hostActivity;
    }

    public static final Context getActivityContext(PsCropActivity activity) {
        return activity.appContext;
    }

    public static final void hideProgress(PsCropActivity activity) {
        activity.dismissProgressDialog();
    }

    public static final void showError(PsCropActivity activity, View view, String str) {
        activity.showTipThenDismiss(view, str);
    }

    public static final void showPreview(PsCropActivity activity, Bitmap bitmap) {
        activity.displayBitmap(bitmap);
    }

    private final void saveCroppedPicture() {
        // Nothing to save until the picture has loaded, nor after it failed to load.
        if (((CropImageView) findViewCached(com.camera.edit.mtwo.ResourceIds.crop_image)).getDrawable() == null) {
            return;
        }
        // Shows the dialog that FinishRunnable dismisses later.
        showLoading();
        // Kotlin's thread(start = true, isDaemon = false, no class loader, no name, priority -1)
        // starts the task at once; a priority of -1 leaves the thread's default priority
        // unchanged.
        ThreadsKt.thread(true, false, null, null, -1, new SaveCropTask(this));
    }

    /**
     * Posted to fl_picture so ShowBitmapRunnable reads the frame's size from the UI queue rather
     * than at the moment the callback fires.
     */
    private final void displayBitmap(Bitmap bitmap) {
        ((FrameLayout) findViewCached(com.camera.edit.mtwo.ResourceIds.fl_picture)).post(new ShowBitmapRunnable(this, bitmap));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ps_crop;
    }

    @Override
    protected void initViews() {
        // Views are set up only when checkPicture() returns false; otherwise the screen stays
        // unconfigured.
        if (!checkPicture()) {
            ((QMUITopBarLayout) findViewCached(com.camera.edit.mtwo.ResourceIds.top_bar)).setTitle("裁剪");
            ((QMUITopBarLayout) findViewCached(com.camera.edit.mtwo.ResourceIds.top_bar)).addLeftImageButton(R.mipmap.ic_ps_cancel, R.id.top_bar_left_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Cancel finishes without saving and without opening another screen.
                    PsCropActivity.this.finish();
                }
            });
            ((QMUITopBarLayout) findViewCached(com.camera.edit.mtwo.ResourceIds.top_bar)).addRightTextButton("保存", R.id.top_bar_right_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The save button starts the save at once through doSave; this screen has no
                    // requestSave or onSaveReady step.
                    PsCropActivity.doSave(PsCropActivity.this);
                }
            });
            loadBitmap(new BitmapCallback(this), new ErrorCallback(this));
            ((RadioGroup) findViewCached(com.camera.edit.mtwo.ResourceIds.rg_crop_ratio)).setOnCheckedChangeListener(new CropRatioListener(this));
            // Passes both containers to the base class's setupContainers.
            setupContainers((FrameLayout) findViewCached(com.camera.edit.mtwo.ResourceIds.ad_container1), (FrameLayout) findViewCached(com.camera.edit.mtwo.ResourceIds.ad_container2));
        }
    }

    /**
     * Looks up each id once per activity and returns the cached view after that. A null from
     * findViewById is stored but still reads back as null, so the lookup runs again on the next
     * call.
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
