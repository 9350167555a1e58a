/*
 * Shows a finished picture and lets the user save it to the app's image folder or share it. The
 * first tap on either button records the tapped view and runs saveImage, which copies the picture
 * on a worker thread and notifies the gallery. Then, on the UI thread, a save tap finishes with
 * RESULT_OK and a share tap opens sharing. savePath and selectedView are the shared state; once
 * savePath is set, later taps skip the copy, so save finishes at once and share reuses the stored
 * file. The top bar back button only finishes, while the home button also sets RESULT_OK.
 */
package com.camera.edit.mtwo.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.camera.edit.mtwo.App;
import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.ResourceIds;
import com.camera.edit.mtwo.event.SaveEvent;
import com.camera.edit.mtwo.util.FileUtils;
import com.camera.edit.mtwo.util.ImageOptions;
import com.camera.edit.mtwo.util.PathUtils;
import com.camera.edit.mtwo.util.ShareUtils;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import lib.media.gallery.store.util.GalleryHelper;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

public final class PsSaveActivity extends BasePictureActivity {
    /**
     * Map from view id to the view found for it. It is created on the first call to
     * findCachedView.
     */
    private HashMap viewCache;

    /**
     * Calls findViewById once per id and reuses the result. If the id is not found, null is
     * stored, which reads back as a miss, so the lookup is retried on the next call.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        android.view.View view;
        HashMap hashMap = this.viewCache;
        view = (android.view.View) hashMap.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            hashMap.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * These static accessors let the local task class and the anonymous listeners read and write
     * this activity's private fields.
     */
    public static final Context getActivityContext(PsSaveActivity activity) {
        return activity.appContext;
    }

    public static final String getSavePath(PsSaveActivity activity) {
        return activity.savePath;
    }

    public static final View getSelectedView(PsSaveActivity activity) {
        return activity.selectedView;
    }

    private final void saveImage() {
        // The dialog opened here is closed by hideProgress in the UI-thread runnable once the copy
        // has finished.
        showLoading();
        // Copies the picture to the save folder off the main thread, then saves or shares it.
        final class SaveTask extends Lambda<Unit> implements Function0<Unit> {
            SaveTask() {
                super(0);
            }

            public final void save() {
                PsSaveActivity activity = PsSaveActivity.this;
                App app = App.getInstance();
                Intrinsics.checkNotNullExpressionValue(app, "App.getContext()");
                // Each save gets a fresh file name under the app image folder. It is stored in
                // savePath, so later taps see a non-empty path and skip copying.
                PsSaveActivity.setSavePath(activity, app.getImgPath() + "/" + PathUtils.createFileName());
                // The copy and the gallery notice run on the worker thread. The Toast, finish and
                // share calls below are posted with runOnUiThread because they must run on the
                // main thread.
                FileUtils.copyFile(PsSaveActivity.this.getPicture(), PsSaveActivity.getSavePath(PsSaveActivity.this));
                GalleryHelper.notifyGallery(PsSaveActivity.getActivityContext(PsSaveActivity.this), PsSaveActivity.getSavePath(PsSaveActivity.this));
                PsSaveActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        PsSaveActivity.hideProgress(PsSaveActivity.this);
                        EventBus.getDefault().post(new SaveEvent());
                        // Compares the remembered tapped view with the save button. A match means
                        // save, which toasts and finishes; any other view means share, which opens
                        // sharing for the new file.
                        if (Intrinsics.areEqual(PsSaveActivity.getSelectedView(PsSaveActivity.this),
                                (QMUIAlphaTextView) PsSaveActivity.this.findCachedView(ResourceIds.saveButton))) {
                            Toast toast = Toast.makeText(PsSaveActivity.this, "保存成功", Toast.LENGTH_SHORT);
                            toast.show();
                            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
                            // RESULT_OK lets a caller using registerSaveTurn finish itself too.
                            PsSaveActivity.this.setResult(RESULT_OK);
                            PsSaveActivity.this.finish();
                        } else {
                            ShareUtils.share(PsSaveActivity.getActivityContext(PsSaveActivity.this), PsSaveActivity.getSavePath(PsSaveActivity.this));
                        }
                        // Clearing selectedView ends the tap. savePath stays set, so the next tap
                        // will not copy the picture again.
                        PsSaveActivity.setSelectedView(PsSaveActivity.this, null);
                    }
                });
            }

            @Override
            public Unit invoke() {
                save();
                return Unit.INSTANCE;
            }
        }
        // Starts the task immediately on a non-daemon thread with no class loader, no name and the
        // default priority; -1 leaves the priority unset.
        ThreadsKt.thread(true, false, null, null, -1, new SaveTask());
    }

    public static final void setSavePath(PsSaveActivity activity, String str) {
        activity.savePath = str;
    }

    public static final void setSelectedView(PsSaveActivity activity, View view) {
        activity.selectedView = view;
    }

    /**
     * Path of the saved copy. It is null before the first save, and a non-empty value marks the
     * picture as already saved.
     */
    private String savePath;
    /**
     * View that was tapped last, either save or share. It is read after the copy to choose what
     * happens next, then cleared.
     */
    private View selectedView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ps_save;
    }

    public static final void hideProgress(PsSaveActivity activity) {
        activity.dismissProgressDialog();
    }

    @Override
    protected void initViews() {
        // Returns early when no picture path arrived, because checkPicture has already called
        // finish.
        if (checkPicture()) {
            return;
        }
        int topBarId = ResourceIds.topBar;
        ((QMUITopBarLayout) findCachedView(topBarId)).setTitle("保存");
        ((QMUITopBarLayout) findCachedView(topBarId)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PsSaveActivity.this.finish();
            }
        });
        ((QMUITopBarLayout) findCachedView(topBarId))
                .addRightImageButton(R.mipmap.ic_save_home, R.id.top_bar_right_image)
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Unlike the back button, this one reports RESULT_OK, so a caller waiting through
                // registerSaveTurn closes as well.
                PsSaveActivity.this.setResult(RESULT_OK);
                PsSaveActivity.this.finish();
            }
        });
        Glide.with(appContext).load(getPicture()).apply(ImageOptions.defaultOptions).into((ImageView) findCachedView(ResourceIds.image));
        ((QMUIAlphaTextView) findCachedView(ResourceIds.saveButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PsSaveActivity.setSelectedView(PsSaveActivity.this, view);
                CharSequence sequence = PsSaveActivity.getSavePath(PsSaveActivity.this);
                // If nothing is saved yet, this runs the copy, and its callback finishes later
                // because selectedView is the save button. If a file is already saved, it finishes
                // straight away with RESULT_OK.
                if (sequence == null || sequence.length() == 0) {
                    PsSaveActivity.startSave(PsSaveActivity.this);
                } else {
                    PsSaveActivity.this.setResult(RESULT_OK);
                    PsSaveActivity.this.finish();
                }
            }
        });
        ((QMUIAlphaTextView) findCachedView(ResourceIds.shareButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PsSaveActivity.setSelectedView(PsSaveActivity.this, view);
                CharSequence sequence = PsSaveActivity.getSavePath(PsSaveActivity.this);
                // Same check as the save button, but an already saved file is shared again without
                // a second copy.
                if (sequence == null || sequence.length() == 0) {
                    PsSaveActivity.startSave(PsSaveActivity.this);
                } else {
                    ShareUtils.share(PsSaveActivity.getActivityContext(PsSaveActivity.this), PsSaveActivity.getSavePath(PsSaveActivity.this));
                }
            }
        });
        setupContainers((FrameLayout) findCachedView(ResourceIds.bannerView), (FrameLayout) findCachedView(ResourceIds.bannerView2));
    }

    public static final void startSave(PsSaveActivity activity) {
        activity.saveImage();
    }

    /**
     * Companion object for launching the activity.
     */
    public static final class Companion {
        /**
         * Builds the intent for callers that launch through an ActivityResultLauncher, so they can
         * receive the RESULT_OK this screen sets. start, by contrast, launches without a result.
         */
        public final Intent createIntent(Context context, String picture) {
            Intrinsics.checkNotNullParameter(picture, "picture");
            Intent intent = new Intent(context, PsSaveActivity.class);
            intent.putExtra("Picture", picture);
            return intent;
        }

        public final void start(Context context, String picture) {
            Intrinsics.checkNotNullParameter(picture, "picture");
            // A null context is ignored, and nothing is started.
            if (context != null) {
                AnkoInternals.internalStartActivity(context, PsSaveActivity.class, new Pair[]{TuplesKt.to("Picture", picture)});
            }
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion companion = new Companion(null);
}
