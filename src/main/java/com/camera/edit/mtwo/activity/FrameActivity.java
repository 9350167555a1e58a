/*
 * Shows a picture and lets the user send its current version to one of six editing tools. It keeps
 * a list of result paths for stepping back and forth, and a shared style object for the
 * frame-related tools. All tool results come back through one launcher: a returned picture path is
 * appended to the history and shown, while a returned style model is applied straight to overlay
 * views (mask color, background image, padding, frame image). Saving renders the whole content
 * layout to a bitmap on a worker thread, writes it to the cache path and opens the save screen.
 * Every view lookup goes through findViewCached.
 */
package com.camera.edit.mtwo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.camera.edit.mtwo.App;
import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.ResourceIds;
import com.camera.edit.mtwo.adapter.SpacedIconAdapter;
import com.camera.edit.mtwo.model.ToolParams;
import com.camera.edit.mtwo.bitmap.BitmapUtils;
import com.camera.edit.mtwo.util.ImageOptions;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 相框
 */
public final class FrameActivity extends BasePictureActivity {

    /**
     * History of picture paths; index 0 is the picture the screen opened with, and later entries
     * come from tool results.
     */
    private final ArrayList<String> mRecordPath = new ArrayList<>();
    /**
     * Index into mRecordPath of the version on screen, which is also the one handed to the next
     * tool.
     */
    private int mCurrentPosition;
    private SpacedIconAdapter mAdapter;
    /**
     * Accumulates style values returned by tools. It is passed to the frame and space tools so
     * they open with the current settings, and applyStyle compares against it to update only what
     * changed.
     */
    private ToolParams frameStyle = new ToolParams();
    private ActivityResultLauncher<Intent> mTurnFun;
    private HashMap<Integer, View> viewCache;

    /**
     * The index of each icon is the position onFrameSelected switches on, so reordering this list
     * changes which tool each icon opens.
     */
    private ArrayList<Integer> getFrameResIds() {
        return CollectionsKt.arrayListOf(
                R.mipmap.ic_frame_btn01,
                R.mipmap.ic_space_btn01,
                R.mipmap.ic_space_btn02,
                R.mipmap.ic_space_btn03,
                R.mipmap.ic_space_btn04,
                R.mipmap.ic_space_btn05
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_frame;
    }

    @Override
    protected void initViews() {
        // When checkPicture() returns true, no views, history or listeners are set up.
        if (this.checkPicture()) {
            return;
        }

        registerSaveTurn();

        ((QMUITopBarLayout) findViewCached(ResourceIds.topbar)).setTitle("照片边框");
        ((QMUITopBarLayout) findViewCached(ResourceIds.topbar)).addLeftBackImageButton().setOnClickListener(v -> {
            onBackPressed();
        });
        ((QMUITopBarLayout) findViewCached(ResourceIds.topbar)).addRightImageButton(R.mipmap.ic_ps_save, R.id.top_bar_right_image).setOnClickListener(v -> {
            requestSave();
        });


        // Seeds the history with the starting picture at position 0, so the first tool edits the
        // original.
        mRecordPath.add(getPicture());

        // Both callbacks return Unit.INSTANCE because loadBitmap takes Kotlin function types.
        loadBitmap(bitmap -> {
            fitPreview(bitmap);
            return Unit.INSTANCE;
        }, () -> {
            showTipThenDismiss((QMUITopBarLayout) findViewCached(ResourceIds.topbar), "图片错误");
            return Unit.INSTANCE;
        });

        this.mAdapter = new SpacedIconAdapter(getFrameResIds());
        this.mAdapter.addChildClickViewIds(R.id.qib_item);
        // Only taps on the item's qib_item view reach this listener, and position is the icon's
        // index in getFrameResIds.
        this.mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onFrameSelected(position);
        });
        ((RecyclerView) findViewCached(ResourceIds.recycler_frame)).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ((RecyclerView) findViewCached(ResourceIds.recycler_frame)).setAdapter(this.mAdapter);
        this.mAdapter.addSpacing(20);

        initControls();

        setupContainers(
                (FrameLayout) findViewCached(ResourceIds.fl_container1),
                (FrameLayout) findViewCached(ResourceIds.fl_container2)
        );
    }

    /**
     * Both step buttons start disabled because the history holds only the starting picture.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initControls() {
        ((QMUIAlphaImageButton) findViewCached(ResourceIds.qib_redo)).setEnabled(false);
        ((QMUIAlphaImageButton) findViewCached(ResourceIds.qib_undo)).setEnabled(false);
        ((QMUIAlphaImageButton) findViewCached(ResourceIds.qib_redo)).setOnClickListener(view -> {
            // qib_redo moves one step back in the history, disables itself on reaching the
            // original at position 0, and re-enables forward stepping.
            mCurrentPosition--;
            if (mCurrentPosition == 0) {
                ((QMUIAlphaImageButton) findViewCached(ResourceIds.qib_redo)).setEnabled(false);
            }
            ((QMUIAlphaImageButton) findViewCached(ResourceIds.qib_undo)).setEnabled(true);
            loadPreview();
        });
        ((QMUIAlphaImageButton) findViewCached(ResourceIds.qib_undo)).setOnClickListener(view -> {
            // qib_undo moves one step forward and disables itself at the last record; for example,
            // with three records at position 1, a tap reaches 2 and greys the button out.
            mCurrentPosition++;
            if (mCurrentPosition == mRecordPath.size() - 1) {
                ((QMUIAlphaImageButton) findViewCached(ResourceIds.qib_undo)).setEnabled(false);
            }
            ((QMUIAlphaImageButton) findViewCached(ResourceIds.qib_redo)).setEnabled(true);
            loadPreview();
        });
        // Holding the button shows the original picture, releasing it shows the edited one
        ((QMUIAlphaImageButton) findViewCached(ResourceIds.qib_compare)).setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ((ImageView) findViewCached(ResourceIds.image_original)).setVisibility(View.VISIBLE);
                ((ImageView) findViewCached(ResourceIds.image_update)).setVisibility(View.GONE);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                ((ImageView) findViewCached(ResourceIds.image_original)).setVisibility(View.GONE);
                ((ImageView) findViewCached(ResourceIds.image_update)).setVisibility(View.VISIBLE);
            }

            // Returning false leaves the event unconsumed, so the button's own pressed-state
            // handling still runs.
            return false;
        });

        // registerForActivityResult may only be called before the activity is started, which is
        // why the launcher is registered during setup rather than when a tool is chosen.
        this.mTurnFun = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), it -> {
            if (it.getResultCode() == RESULT_OK) {
                // A missing intent or "Picture" extra gives null, which pushHistory ignores.
                pushHistory(it.getData() != null ? it.getData().getStringExtra("Picture") : null);
            }
            if (it.getResultCode() == RESULT_FIRST_USER) {
                // Results with RESULT_FIRST_USER are read as a ToolParams under "Model" instead of
                // a picture; a null model is ignored by applyStyle.
                applyStyle(it.getData() != null ? (ToolParams) it.getData().getParcelableExtra("Model") : null);
            }
        });
    }

    /**
     * Using the current drawable as placeholder keeps the previous image visible while Glide loads
     * the selected history record.
     */
    private void loadPreview() {
        Glide
                .with(this.appContext)
                .load(this.mRecordPath.get(this.mCurrentPosition))
                .apply(ImageOptions.defaultOptions)
                .placeholder(((ImageView) findViewCached(ResourceIds.image_update)).getDrawable())
                .into((ImageView) findViewCached(ResourceIds.image_update));
    }

    private void fitPreview(Bitmap bitmap) {
        ((FrameLayout) findViewCached(ResourceIds.fl_picture)).post(() -> {
            ViewGroup.LayoutParams params = ((FrameLayout) findViewCached(ResourceIds.fl_picture)).getLayoutParams();
            float fRatio = (float) bitmap.getWidth() / bitmap.getHeight();
            // The picture fills the container along whichever side it is relatively wider on,
            // keeping its aspect ratio. A 4000x3000 bitmap (ratio 1.33) in a 1080x1440 container
            // (ratio 0.75) gets width 1080 and height 1080 / 1.33 = 810. The original and edited
            // views both start with this bitmap, and later history steps replace only
            // image_update.
            if (fRatio > (float) ((FrameLayout) findViewCached(ResourceIds.fl_picture)).getWidth() / ((FrameLayout) findViewCached(ResourceIds.fl_picture)).getHeight()) {
                params.width = ((FrameLayout) findViewCached(ResourceIds.fl_picture)).getWidth();
                params.height = (int) (((FrameLayout) findViewCached(ResourceIds.fl_picture)).getWidth() / fRatio);
            } else {
                params.width = (int) (((FrameLayout) findViewCached(ResourceIds.fl_picture)).getHeight() * fRatio);
                params.height = ((FrameLayout) findViewCached(ResourceIds.fl_picture)).getHeight();
            }
            ((FrameLayout) findViewCached(ResourceIds.fl_picture)).setLayoutParams(params);
            ((ImageView) findViewCached(ResourceIds.image_original)).setImageBitmap(bitmap);
            ((ImageView) findViewCached(ResourceIds.image_update)).setImageBitmap(bitmap);
        });
    }

    private void onFrameSelected(int position) {
        // Every tool works on the version currently shown, which after stepping back is not the
        // newest record.
        String path = this.mRecordPath.get(this.mCurrentPosition);

        // Only the frame tool (0) and the space-canvas tool (2) receive frameStyle; a position
        // outside 0 to 5 launches nothing.
        switch (position) {
            case 0:
                mTurnFun.launch(FramePhotoActivity.Companion.createIntent(appContext, path, frameStyle));
                break;
            case 1:
                mTurnFun.launch(PsFilterActivity.PsFilterLauncher.createIntent(appContext, path));
                break;
            case 2:
                mTurnFun.launch(SpaceCanvasActivity.FACTORY.createIntent(appContext, path, frameStyle));
                break;
            case 3:
                mTurnFun.launch(PsBlurActivity.Companion.newIntent(appContext, path));
                break;
            case 4:
                mTurnFun.launch(PsTxtActivity.Companion.createIntent(appContext, path));
                break;
            case 5:
                mTurnFun.launch(PsStickerActivity.Companion.createIntent(appContext, path));
                break;
        }
    }

    private void applyStyle(ToolParams model) {
        if (model == null) {
            return;
        }

        // Each property is applied only when it differs from the stored style, so a repeated model
        // leaves the views untouched; brightness is used directly as the mask's color value.
        if (this.frameStyle.getBrightness() != model.getBrightness()) {
            this.frameStyle.setBrightness(model.getBrightness());
            findViewCached(ResourceIds.v_mask).setBackgroundColor(this.frameStyle.getBrightness());
        }
        if (!Intrinsics.areEqual(this.frameStyle.getFilterName(), model.getFilterName())) {
            this.frameStyle.setFilterName(model.getFilterName());

            // A null or empty filter name hides the background image and makes the mask fully
            // opaque.
            if (TextUtils.isEmpty(this.frameStyle.getFilterName())) {
                ((ImageView) findViewCached(ResourceIds.iv_bg)).setVisibility(View.GONE);
                findViewCached(ResourceIds.v_mask).setAlpha(1f);
            } else {
                // The filter name is loaded as an image source. Once decoded, it is turned into a
                // background by BitmapUtils.createBackground, and the mask drops to 0.3 alpha so
                // the background shows through.
                Glide.with(this).asBitmap().load(this.frameStyle.getFilterName()).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        ((ImageView) findViewCached(ResourceIds.iv_bg)).setVisibility(View.VISIBLE);
                        ((ImageView) findViewCached(ResourceIds.iv_bg)).setImageBitmap(BitmapUtils.createBackground(appContext, resource));
                        findViewCached(ResourceIds.v_mask).setAlpha(0.3f);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
            }
        }
        // Offsets are copied only when quality changes, so a model with new offsets but the same
        // quality leaves the padding as it was. offsetY pads left and right, and offsetX pads top
        // and bottom.
        if (this.frameStyle.getQuality() != model.getQuality()) {
            this.frameStyle.setQuality(model.getQuality());
            this.frameStyle.setOffsetX(model.getOffsetX());
            this.frameStyle.setOffsetY(model.getOffsetY());
            ((FrameLayout) findViewCached(ResourceIds.fl_picture)).setPadding(this.frameStyle.getOffsetY(), this.frameStyle.getOffsetX(), this.frameStyle.getOffsetY(), this.frameStyle.getOffsetX());
        }

        if (this.frameStyle.getSaturation() != model.getSaturation()) {
            this.frameStyle.setSaturation(model.getSaturation());
            // Contrast is copied together with saturation, under the same change check.
            this.frameStyle.setContrast(model.getContrast());
            // A saturation of -1 means no frame and hides the frame image; contrast holds the
            // drawable resource shown as the frame.
            if (this.frameStyle.getSaturation() != -1) {
                ((ImageView) findViewCached(ResourceIds.frame)).setVisibility(View.VISIBLE);
                ((ImageView) findViewCached(ResourceIds.frame)).setImageResource(this.frameStyle.getContrast());
            } else {
                ((ImageView) findViewCached(ResourceIds.frame)).setVisibility(View.GONE);
            }
        }
    }

    private void pushHistory(String path) {
        // A null or empty path leaves the history and position as they were.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // After stepping back, every record beyond the shown one is dropped before appending;
        // records [a, b, c] at position 0 plus d become [a, d].
        if (this.mCurrentPosition < this.mRecordPath.size() - 1) {
            List<String> remove = this.mRecordPath.subList(this.mCurrentPosition + 1, this.mRecordPath.size());
            // Clearing the range drops those positions only, even where an earlier record holds the
            // same path string.
            remove.clear();
        }

        this.mRecordPath.add(path);
        // The new record becomes current, so stepping back is enabled and stepping forward
        // disabled.
        this.mCurrentPosition = this.mRecordPath.size() - 1;
        ((QMUIAlphaImageButton) findViewCached(ResourceIds.qib_redo)).setEnabled(true);
        ((QMUIAlphaImageButton) findViewCached(ResourceIds.qib_undo)).setEnabled(false);
        loadPreview();
    }

    @Override
    protected void onSaveReady() {
        super.onSaveReady();

        ((QMUITopBarLayout) findViewCached(ResourceIds.topbar)).post(() -> {
            // The loading dialog is shown on the UI thread before the work starts and is dismissed
            // only in the runOnUiThread block below.
            showLoading();
            // Starts a non-daemon thread immediately with default name and priority, so view
            // rendering and the file write run off the UI thread.
            ThreadsKt.thread(true, false, null, null, -1, () -> {
                Context context = appContext;
                // The whole fl_content layout is captured, so the frame, mask, background and
                // padding set by applyStyle become part of the saved image.
                Bitmap bitmap = BitmapUtils.viewToBitmap((FrameLayout) findViewCached(ResourceIds.fl_content));
                String picture = BitmapUtils.saveBitmap(context, bitmap, App.getInstance().getCacheTempPath());
                // Dismissing the dialog and launching the save screen touch the UI, so they are
                // sent back to the UI thread.
                runOnUiThread(() -> {
                    dismissProgressDialog();
                    getSaveTurn().launch(PsSaveActivity.companion.createIntent(appContext, picture));
                });
                return Unit.INSTANCE;
            });
        });
    }

    /**
     * Views are looked up once and stored by id. An id with no view stores null, which reads as
     * absent, so that id is searched again on every call.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
