/*
 * Lets the user paint a mosaic over a picture and then hand the result to PsSaveActivity.
 * initViews wires up the top bar, the size seek bar and two image buttons, then asks the base
 * class to load the picture. ImageCallback passes the bitmap to fitMosaicToLayout, which sizes the
 * MosaicView after layout, and ErrorCallback shows a tip instead. When saving, saveMosaic writes
 * the view's bitmap to the app cache path on a worker thread, then returns to the UI thread to
 * open the save screen. All view access goes through findViewCached, which shares one map from
 * view id to view.
 */
package com.camera.edit.mtwo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.camera.edit.mtwo.App;
import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.ResourceIds;
import com.camera.edit.mtwo.bitmap.BitmapUtils;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zero.magicshow.widget.MosaicView;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PsMosaicActivity extends BasePictureActivity {

    /**
     * Single shared launcher; its constructor is private, so this is the only instance.
     */
    public static final Launcher companion = new Launcher();

    /**
     * Created lazily in findViewCached; keys are view ids and values are the views found for them.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ps_mosaic;
    }

    @Override
    protected void initViews() {
        // When checkPicture returns true, nothing below is set up, including the bitmap load.
        if (checkPicture()) {
            return;
        }
        ((QMUITopBarLayout) findViewCached(ResourceIds.topBar)).setTitle("马赛克");
        ((QMUITopBarLayout) findViewCached(ResourceIds.topBar)).addLeftImageButton(R.mipmap.ic_ps_cancel, R.id.top_bar_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        ((QMUITopBarLayout) findViewCached(ResourceIds.topBar)).addRightTextButton("保存", R.id.top_bar_right_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                requestSave();
            }
        });
        // ImageCallback receives the loaded bitmap and ErrorCallback handles a failed load.
        loadBitmap(new ImageCallback(), new ErrorCallback());
        ((SeekBar) findViewCached(ResourceIds.sbSize)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                TextView textView = (TextView) findViewCached(ResourceIds.tvSize);
                // The label shows the progress shifted by 10, so the displayed range starts at 10:
                // progress 0 shows 10 and progress 40 shows 50.
                textView.setText(String.valueOf(progress + 10));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The mosaic size is applied only when the drag ends, with the same +10 offset as the
            // label, so a drag from 0 to 40 sets size 50f once rather than at every step.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ((MosaicView) findViewCached(ResourceIds.mosaic)).setMosaicSize(((SeekBar) findViewCached(ResourceIds.sbSize)).getProgress() + 10f);
            }
        });
        ((QMUIAlphaImageButton) findViewCached(ResourceIds.ibUndo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((MosaicView) findViewCached(ResourceIds.mosaic)).w();
            }
        });
        ((QMUIAlphaImageButton) findViewCached(ResourceIds.ibRedo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((MosaicView) findViewCached(ResourceIds.mosaic)).r();
            }
        });
        setupContainers((FrameLayout) findViewCached(ResourceIds.flTop), (FrameLayout) findViewCached(ResourceIds.flBottom));
    }

    /**
     * Either finishes straight away or saves the MosaicView bitmap to a file and moves on to
     * PsSaveActivity with that file's path.
     */
    private void saveMosaic() {
        MosaicView mosaic = (MosaicView) findViewCached(ResourceIds.mosaic);
        // Only write a new file when the picture was edited
        if (mosaic.u()) {
            showLoading();
            // The arguments are start=true, isDaemon=false, the default class loader and name, and
            // priority -1, which keeps the default priority; the block runs on the new thread, so
            // the file write stays off the UI thread.
            ThreadsKt.thread(true, false, null, null, -1, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    final String path = BitmapUtils.saveBitmap(appContext, ((MosaicView) findViewCached(ResourceIds.mosaic)).getImageBitmap(), App.getInstance().getCacheTempPath());
                    // Dismissing the dialog, starting the next screen and finishing must happen on
                    // the UI thread, so the path is handed back through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            dismissProgressDialog();
                            // The saved file path goes to PsSaveActivity, and this screen closes
                            // right after.
                            PsSaveActivity.companion.start(hostActivity, path);
                            finish();
                        }
                    });
                    return Unit.INSTANCE;
                }
            });
        } else {
            // With no changes, closing the screen is the whole save.
            finish();
        }
    }

    @Override
    protected void onSaveReady() {
        // Posting to the top bar delays saveMosaic until super.onSaveReady() and the current UI event
        // have both finished.
        super.onSaveReady();
        ((QMUITopBarLayout) findViewCached(ResourceIds.topBar)).post(new Runnable() {
            @Override
            public final void run() {
                saveMosaic();
            }
        });
    }

    // Sizes the mosaic view to the bitmap's aspect ratio inside the picture frame
    private void fitMosaicToLayout(final Bitmap bitmap) {
        ((FrameLayout) findViewCached(ResourceIds.flPicture)).post(new Runnable() {
            @Override
            public final void run() {
                // This runs from a post on the frame so that its width and height are read after
                // layout has measured it.
                MosaicView mosaic = (MosaicView) findViewCached(ResourceIds.mosaic);
                ViewGroup.LayoutParams params = mosaic.getLayoutParams();
                float bitmapRatio = ((float) bitmap.getWidth()) / ((float) bitmap.getHeight());
                FrameLayout fl_picture = (FrameLayout) findViewCached(ResourceIds.flPicture);
                int layoutWidth = fl_picture.getWidth();
                FrameLayout fl_picture2 = (FrameLayout) findViewCached(ResourceIds.flPicture);
                float layoutRatio = ((float) layoutWidth) / ((float) fl_picture2.getHeight());
                // A bitmap wider in proportion than the frame fills the width: 4000x3000 (ratio
                // 1.33) in a 1080x1500 frame (ratio 0.72) gives 1080x810.
                if (bitmapRatio > layoutRatio) {
                    FrameLayout fl_picture3 = (FrameLayout) findViewCached(ResourceIds.flPicture);
                    params.width = fl_picture3.getWidth();
                    FrameLayout fl_picture4 = (FrameLayout) findViewCached(ResourceIds.flPicture);
                    params.height = (int) (((float) fl_picture4.getWidth()) / bitmapRatio);
                } else {
                    // Otherwise the bitmap fills the height: 3000x4000 (ratio 0.75) in a 1080x1200
                    // frame (ratio 0.9) gives 900x1200.
                    FrameLayout fl_picture5 = (FrameLayout) findViewCached(ResourceIds.flPicture);
                    params.width = (int) (bitmapRatio * ((float) fl_picture5.getHeight()));
                    FrameLayout fl_picture6 = (FrameLayout) findViewCached(ResourceIds.flPicture);
                    params.height = fl_picture6.getHeight();
                }
                MosaicView mosaic2 = (MosaicView) findViewCached(ResourceIds.mosaic);
                mosaic2.setLayoutParams(params);
                MosaicView mosaic3 = (MosaicView) findViewCached(ResourceIds.mosaic);
                // The bitmap is set only after the new size has been applied.
                mosaic3.setImageBitmap(bitmap);
            }
        });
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
     * Runs when loading fails and shows an error tip anchored to the top bar.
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
     * Receives the loaded bitmap and hands it to fitMosaicToLayout.
     */
    private final class ImageCallback extends Lambda<Unit> implements Function1<Bitmap, Unit> {
        ImageCallback() {
            super(1);
        }

        @Override
        public Unit invoke(Bitmap bitmap) {
            fitMosaicToLayout(bitmap);
            return Unit.INSTANCE;
        }
    }

    public static final class Launcher {
        private Launcher() {
        }

        public final void startActivity(Context context, String str) {
            // A null context starts nothing.
            if (context != null) {
                // Anko builds the intent with the picture path under the "Picture" extra and
                // starts it.
                AnkoInternals.internalStartActivity(context, PsMosaicActivity.class, new Pair[]{TuplesKt.to("Picture", str)});
            }
        }

        /**
         * Uses the same "Picture" extra as startActivity, but returns the intent for the caller to
         * launch.
         */
        public final Intent createIntent(Context context, String str) {
            Intent intent = new Intent(context, PsMosaicActivity.class);
            intent.putExtra("Picture", str);
            return intent;
        }
    }
}
