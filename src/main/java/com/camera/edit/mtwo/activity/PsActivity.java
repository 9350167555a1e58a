/*
 * Runs the picture-editing screen. It shows the picture passed in the "Picture" extra and offers a
 * horizontal row of eleven tool icons. Every edited version is kept in recordPath, and
 * currentPosition marks the one on screen. Tapping an icon calls launchTool, which starts that
 * tool through turnLauncher with the current version's path; a successful result drops any
 * versions after currentPosition, appends the new path and makes it current. The qib_redo and
 * qib_undo buttons move currentPosition back and forward, each move reloading image_update, while
 * findCachedView looks each view up once and keeps it in viewCache.
 */
package com.camera.edit.mtwo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.ResourceIds;
import com.camera.edit.mtwo.adapter.SpacedIconAdapter;
import com.camera.edit.mtwo.util.ImageOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.chrisbanes.photoview.PhotoView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PsActivity extends BasePictureActivity {
    /**
     * Holds start(), the entry point other screens use to open this one with a picture path.
     */
    public static final Companion Companion = new Companion( null);
    /**
     * Created on first use by findCachedView; maps a view id to the view found for it.
     */
    private HashMap viewCache;
    /**
     * Paths of each version of the picture, oldest first; entry 0 is the starting picture from
     * getPicture().
     */
    private final ArrayList<String> recordPath = new ArrayList<>();
    /**
     * Index into recordPath of the version on screen; the history buttons are only enabled when a
     * step keeps it between 0 and recordPath.size() - 1.
     */
    private int currentPosition;
    private SpacedIconAdapter psAdapter;
    /**
     * Registered in setupButtons and shared by all eleven tools, so a single callback handles
     * every tool's result.
     */
    private ActivityResultLauncher<Intent> turnLauncher;

    /**
     * These static helpers let the anonymous listeners and local classes below reach this
     * activity's private fields and methods through a PsActivity reference.
     */
    public static final Context getContext(PsActivity psActivity) {
        return psActivity.appContext;
    }

    public static final int getCurrentPosition(PsActivity psActivity) {
        return psActivity.currentPosition;
    }

    public static final ArrayList getRecordPath(PsActivity psActivity) {
        return psActivity.recordPath;
    }

    public static final void refreshImage(PsActivity psActivity) {
        psActivity.loadUpdatedImage();
    }

    public static final void setCurrentPosition(PsActivity psActivity, int i) {
        psActivity.currentPosition = i;
    }

    /**
     * Shows the message through showTipThenDismiss, anchored on the given view.
     */
    public static final void showError(PsActivity psActivity, View view, String str) {
        psActivity.showTipThenDismiss(view, str);
    }

    public static final void onToolSelected(PsActivity psActivity, int i) {
        psActivity.launchTool(i);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A null context makes this do nothing, while a null picture throws from
         * checkNotNullParameter before any activity is started.
         */
        public final void start(Context context, String str) {
            Intrinsics.checkNotNullParameter(str, "picture");
            if (context != null) {
                // The path is sent under the "Picture" key, the same key the result callback reads
                // back from each tool.
                AnkoInternals.internalStartActivity(context, PsActivity.class, new Pair[]{TuplesKt.to("Picture", str)});
            }
        }
    }

    /**
     * Exactly eleven icons, so adapter positions 0 to 10 match the eleven non-default cases in
     * launchTool.
     */
    private final ArrayList<Integer> getToolIcons() {
        return CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(R.mipmap.ic_ps_btn01), Integer.valueOf(R.mipmap.ic_ps_btn02), Integer.valueOf(R.mipmap.ic_ps_btn03), Integer.valueOf(R.mipmap.ic_ps_btn04), Integer.valueOf(R.mipmap.ic_ps_btn05), Integer.valueOf(R.mipmap.ic_ps_btn06), Integer.valueOf(R.mipmap.ic_ps_btn07), Integer.valueOf(R.mipmap.ic_ps_btn08), Integer.valueOf(R.mipmap.ic_ps_btn09), Integer.valueOf(R.mipmap.ic_ps_btn10), Integer.valueOf(R.mipmap.ic_ps_btn11)});
    }

    @SuppressLint({"ClickableViewAccessibility"})
    private final void setupButtons() {
        // At this point recordPath holds only the starting picture, so neither direction has
        // anywhere to go and both buttons start disabled.
        QMUIAlphaImageButton button = (QMUIAlphaImageButton) findCachedView(ResourceIds.qib_redo);
        Intrinsics.checkNotNullExpressionValue(button, "qib_redo");
        button.setEnabled(false);
        QMUIAlphaImageButton button2 = (QMUIAlphaImageButton) findCachedView(ResourceIds.qib_undo);
        Intrinsics.checkNotNullExpressionValue(button2, "qib_undo");
        button2.setEnabled(false);
        ((QMUIAlphaImageButton) findCachedView(ResourceIds.qib_redo)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                PsActivity psActivity = PsActivity.this;
                // Steps back one version, e.g. position 2 becomes 1. Reaching 0 disables this
                // button because no older version exists, and qib_undo is enabled because a newer
                // one now does.
                PsActivity.setCurrentPosition(psActivity, PsActivity.getCurrentPosition(psActivity) - 1);
                if (PsActivity.getCurrentPosition(PsActivity.this) == 0) {
                    QMUIAlphaImageButton button = (QMUIAlphaImageButton) PsActivity.this.findCachedView(ResourceIds.qib_redo);
                    Intrinsics.checkNotNullExpressionValue(button, "qib_redo");
                    button.setEnabled(false);
                }
                QMUIAlphaImageButton button2 = (QMUIAlphaImageButton) PsActivity.this.findCachedView(ResourceIds.qib_undo);
                Intrinsics.checkNotNullExpressionValue(button2, "qib_undo");
                button2.setEnabled(true);
                PsActivity.refreshImage(PsActivity.this);
            }
        });
        ((QMUIAlphaImageButton) findCachedView(ResourceIds.qib_undo)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                PsActivity psActivity = PsActivity.this;
                // Steps forward one version; with three entries, position 1 becomes 2, which
                // equals size - 1, so qib_undo disables itself while qib_redo is enabled.
                PsActivity.setCurrentPosition(psActivity, PsActivity.getCurrentPosition(psActivity) + 1);
                if (PsActivity.getCurrentPosition(PsActivity.this) == PsActivity.getRecordPath(PsActivity.this).size() - 1) {
                    QMUIAlphaImageButton button = (QMUIAlphaImageButton) PsActivity.this.findCachedView(ResourceIds.qib_undo);
                    Intrinsics.checkNotNullExpressionValue(button, "qib_undo");
                    button.setEnabled(false);
                }
                QMUIAlphaImageButton button2 = (QMUIAlphaImageButton) PsActivity.this.findCachedView(ResourceIds.qib_redo);
                Intrinsics.checkNotNullExpressionValue(button2, "qib_redo");
                button2.setEnabled(true);
                PsActivity.refreshImage(PsActivity.this);
            }
        });
        // 按住时显示原图，松开后显示编辑后的图片
        ((QMUIAlphaImageButton) findCachedView(ResourceIds.qib_compare)).setOnTouchListener(new View.OnTouchListener() {
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                Intrinsics.checkNotNullExpressionValue(motionEvent, "event");
                // On press, image_original is shown and image_update hidden, so the comparison
                // does not depend on the edited view's zoom.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    PhotoView photoView = (PhotoView) PsActivity.this.findCachedView(ResourceIds.image_update);
                    Intrinsics.checkNotNullExpressionValue(photoView, "image_update");
                    photoView.getAttacher().n0();
                    ImageView imageView = (ImageView) PsActivity.this.findCachedView(ResourceIds.image_original);
                    Intrinsics.checkNotNullExpressionValue(imageView, "image_original");
                    imageView.setVisibility(View.VISIBLE);
                    PhotoView photoView2 = (PhotoView) PsActivity.this.findCachedView(ResourceIds.image_update);
                    Intrinsics.checkNotNullExpressionValue(photoView2, "image_update");
                    photoView2.setVisibility(View.GONE);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    ImageView imageView2 = (ImageView) PsActivity.this.findCachedView(ResourceIds.image_original);
                    Intrinsics.checkNotNullExpressionValue(imageView2, "image_original");
                    imageView2.setVisibility(View.GONE);
                    PhotoView photoView3 = (PhotoView) PsActivity.this.findCachedView(ResourceIds.image_update);
                    Intrinsics.checkNotNullExpressionValue(photoView3, "image_update");
                    photoView3.setVisibility(View.VISIBLE);
                }
                // Returning false leaves the event unconsumed, so the button's own touch handling
                // still runs.
                return false;
            }
        });
        // The same callback serves every tool started through turnLauncher. Only RESULT_OK with a
        // non-empty "Picture" path changes the history; a cancelled tool or a missing or empty
        // path leaves recordPath and both buttons as they were.
        ActivityResultLauncher<Intent> registerForActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            public final void onActivityResult(ActivityResult result) {
                String str;
                Intrinsics.checkNotNullExpressionValue(result, "it");
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    if (data == null || (str = data.getStringExtra("Picture")) == null) {
                        str = null;
                    }
                    if (!(str == null || str.length() == 0)) {
                        // 丢弃当前位置之后的记录，再追加新结果
                        int nextPosition = PsActivity.getCurrentPosition(PsActivity.this) + 1;
                        // Example: with [a, b, c] and position 0, nextPosition is 1, subList(1, 3)
                        // is cleared to leave [a], then d is added giving [a, d] at position 1.
                        // Clearing the subList view removes those entries from recordPath itself;
                        // when the current version is already last, nextPosition equals the size
                        // and nothing is cleared.
                        if (nextPosition < PsActivity.getRecordPath(PsActivity.this).size()) {
                            List<String> list2 = PsActivity.getRecordPath(PsActivity.this).subList(nextPosition, PsActivity.getRecordPath(PsActivity.this).size());
                            Intrinsics.checkNotNullExpressionValue(list2, "mRecordPath.subList(mCur…on + 1, mRecordPath.size)");
                            list2.clear();
                        }
                        PsActivity.getRecordPath(PsActivity.this).add(str);
                        PsActivity psActivity = PsActivity.this;
                        // The new version is last and current, so stepping back is now possible
                        // and stepping forward is not, which is what the two setEnabled calls
                        // express.
                        PsActivity.setCurrentPosition(psActivity, PsActivity.getRecordPath(psActivity).size() - 1);
                        QMUIAlphaImageButton button = (QMUIAlphaImageButton) PsActivity.this.findCachedView(ResourceIds.qib_redo);
                        Intrinsics.checkNotNullExpressionValue(button, "qib_redo");
                        button.setEnabled(true);
                        QMUIAlphaImageButton button2 = (QMUIAlphaImageButton) PsActivity.this.findCachedView(ResourceIds.qib_undo);
                        Intrinsics.checkNotNullExpressionValue(button2, "qib_undo");
                        button2.setEnabled(false);
                        PsActivity.refreshImage(PsActivity.this);
                    }
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResul…}\n            }\n        }");
        this.turnLauncher = registerForActivityResult;
    }

    private final void loadUpdatedImage() {
        // Loads the path at currentPosition and uses the drawable already shown as placeholder, so
        // the previous version stays visible until the new one is ready.
        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(this.appContext).load(this.recordPath.get(this.currentPosition)).apply(ImageOptions.defaultOptions);
        ImageView photoView = (PhotoView) findCachedView(ResourceIds.image_update);
        Intrinsics.checkNotNullExpressionValue(photoView, "image_update");
        request.placeholder(photoView.getDrawable()).into((PhotoView) findCachedView(ResourceIds.image_update));
    }

    private final void launchTool(int i) {
        // Tools always receive the version on screen, which after stepping back is not necessarily
        // the last entry of recordPath.
        Object obj = this.recordPath.get(this.currentPosition);
        Intrinsics.checkNotNullExpressionValue(obj, "mRecordPath[mCurrentPosition]");
        String str = (String) obj;
        ActivityResultLauncher<Intent> launcher = null;
        Intent intent = null;
        // Every case takes turnLauncher and builds its tool's intent with the current path; a null
        // turnLauncher throws with the name "mTurnFun". Any index outside 0 to 10 returns without
        // launching anything.
        switch (i) {
            case 0:
                ActivityResultLauncher<Intent> cropLauncher = this.turnLauncher;
                if (cropLauncher != null) {
                    launcher = cropLauncher;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mTurnFun");
                    throw null;
                }
                intent = PsCropActivity.Companion.newIntent(this.appContext, str);
                break;
            case 1:
                ActivityResultLauncher<Intent> rotateLauncher = this.turnLauncher;
                if (rotateLauncher != null) {
                    launcher = rotateLauncher;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mTurnFun");
                    throw null;
                }
                intent = PsRotateActivity.companion.createIntent(this.appContext, str);
                break;
            case 2:
                ActivityResultLauncher<Intent> filterLauncher = this.turnLauncher;
                if (filterLauncher != null) {
                    launcher = filterLauncher;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mTurnFun");
                    throw null;
                }
                intent = PsFilterActivity.PsFilterLauncher.createIntent(this.appContext, str);
                break;
            case 3:
                ActivityResultLauncher<Intent> lightLauncher = this.turnLauncher;
                if (lightLauncher != null) {
                    launcher = lightLauncher;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mTurnFun");
                    throw null;
                }
                intent = PsLightActivity.Companion.createIntent(this.appContext, str);
                break;
            case 4:
                ActivityResultLauncher<Intent> txtLauncher = this.turnLauncher;
                if (txtLauncher != null) {
                    launcher = txtLauncher;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mTurnFun");
                    throw null;
                }
                intent = PsTxtActivity.Companion.createIntent(this.appContext, str);
                break;
            case 5:
                ActivityResultLauncher<Intent> stickerLauncher = this.turnLauncher;
                if (stickerLauncher != null) {
                    launcher = stickerLauncher;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mTurnFun");
                    throw null;
                }
                intent = PsStickerActivity.Companion.createIntent(this.appContext, str);
                break;
            case 6:
                ActivityResultLauncher<Intent> mosaicLauncher = this.turnLauncher;
                if (mosaicLauncher != null) {
                    launcher = mosaicLauncher;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mTurnFun");
                    throw null;
                }
                intent = PsMosaicActivity.companion.createIntent(this.appContext, str);
                break;
            case 7:
                ActivityResultLauncher<Intent> graffitiLauncher = this.turnLauncher;
                if (graffitiLauncher != null) {
                    launcher = graffitiLauncher;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mTurnFun");
                    throw null;
                }
                intent = PsGraffitiActivity.Companion.newIntent(this.appContext, str);
                break;
            case 8:
                ActivityResultLauncher<Intent> adjustLauncher = this.turnLauncher;
                if (adjustLauncher != null) {
                    launcher = adjustLauncher;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mTurnFun");
                    throw null;
                }
                intent = PsAdjustActivity.companion.newIntent(this.appContext, str);
                break;
            case 9:
                ActivityResultLauncher<Intent> blurLauncher = this.turnLauncher;
                if (blurLauncher != null) {
                    launcher = blurLauncher;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mTurnFun");
                    throw null;
                }
                intent = PsBlurActivity.Companion.newIntent(this.appContext, str);
                break;
            case 10:
                ActivityResultLauncher<Intent> vignetteLauncher = this.turnLauncher;
                if (vignetteLauncher != null) {
                    launcher = vignetteLauncher;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mTurnFun");
                    throw null;
                }
                intent = PsVignetteActivity.Launcher.newIntent(this.appContext, str);
                break;
            default:
                return;
        }
        // launcher is set here, because every case that reaches this line either assigned it or
        // threw.
        launcher.launch(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ps;
    }

    @Override
    protected void initViews() {
        // The screen is only set up when checkPicture() returns false; on true, initViews leaves
        // everything untouched.
        if (!checkPicture()) {
            // Runs before the save button is wired, whose click reads getSaveTurn().
            registerSaveTurn();
            ((QMUITopBarLayout) findCachedView(ResourceIds.top_bar)).setTitle("图片美化");
            ((QMUITopBarLayout) findCachedView(ResourceIds.top_bar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    PsActivity.this.onBackPressed();
                }
            });
            QMUITopBarLayout topBarLayout = (QMUITopBarLayout) findCachedView(ResourceIds.top_bar);
            topBarLayout.addRightTextButton("保存", R.id.top_bar_right_image).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    ActivityResultLauncher<Intent> saveTurn = PsActivity.this.getSaveTurn();
                    // Saves the version on screen, which need not be the newest entry after
                    // stepping back.
                    Object path = PsActivity.getRecordPath(PsActivity.this).get(PsActivity.getCurrentPosition(PsActivity.this));
                    Intrinsics.checkNotNullExpressionValue(path, "mRecordPath[mCurrentPosition]");
                    saveTurn.launch(PsSaveActivity.companion.createIntent(PsActivity.getContext(PsActivity.this), (String) path));
                }
            });
            // The starting picture becomes entry 0, matching currentPosition's initial value of 0.
            this.recordPath.add(getPicture());
            // Called with the loaded bitmap; both views get the same bitmap, so the compare button
            // has the untouched picture in image_original.
            final class OnBitmapLoaded extends Lambda<Unit> implements Function1<Bitmap, Unit> {
                OnBitmapLoaded() {
                    super(1);
                }

                @Override
                public Unit invoke(Bitmap bitmap) {
                    applyBitmap(bitmap);
                    return Unit.INSTANCE;
                }

                public final void applyBitmap(Bitmap bitmap) {
                    Intrinsics.checkNotNullParameter(bitmap, "it");
                    ((ImageView) PsActivity.this.findCachedView(ResourceIds.image_original)).setImageBitmap(bitmap);
                    ((PhotoView) PsActivity.this.findCachedView(ResourceIds.image_update)).setImageBitmap(bitmap);
                }
            }
            // Called when loadBitmap fails; only shows "图片错误" on the top bar, and the path added
            // to recordPath stays in place.
            final class OnLoadFailed extends Lambda<Unit> implements Function0<Unit> {
                OnLoadFailed() {
                    super(0);
                }

                @Override
                public Unit invoke() {
                    onLoadFailed();
                    return Unit.INSTANCE;
                }

                public final void onLoadFailed() {
                    PsActivity.showError(PsActivity.this, (QMUITopBarLayout) PsActivity.this.findCachedView(ResourceIds.top_bar), "图片错误");
                }
            }
            loadBitmap(new OnBitmapLoaded(), new OnLoadFailed());
            this.psAdapter = new SpacedIconAdapter(getToolIcons());
            SpacedIconAdapter adapter = this.psAdapter;
            if (adapter != null) {
                // Clicks are taken from the qib_item child view, and the listener passes the
                // adapter position straight to launchTool, so icon order decides which tool opens.
                adapter.addChildClickViewIds(R.id.qib_item);
                SpacedIconAdapter adapter2 = this.psAdapter;
                if (adapter2 != null) {
                    adapter2.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
                        @Override
                        public final void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseAdapter, View view, int i) {
                            Intrinsics.checkNotNullParameter(baseAdapter, "<anonymous parameter 0>");
                            Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                            PsActivity.onToolSelected(PsActivity.this, i);
                        }
                    });
                    RecyclerView recyclerView = (RecyclerView) findCachedView(ResourceIds.recycler_ps);
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler_ps");
                    // Horizontal and not reversed, so icon 0 is the leftmost.
                    recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                    RecyclerView recyclerView2 = (RecyclerView) findCachedView(ResourceIds.recycler_ps);
                    Intrinsics.checkNotNullExpressionValue(recyclerView2, "recycler_ps");
                    SpacedIconAdapter adapter3 = this.psAdapter;
                    if (adapter3 != null) {
                        recyclerView2.setAdapter(adapter3);
                        SpacedIconAdapter adapter4 = this.psAdapter;
                        if (adapter4 != null) {
                            adapter4.addSpacing(20);
                            // setupButtons registers turnLauncher as well as wiring the history
                            // buttons, so it has to run before an icon tap reaches launchTool.
                            setupButtons();
                            FrameLayout frameLayout = (FrameLayout) findCachedView(ResourceIds.fl_ad_top);
                            FrameLayout frameLayout2 = (FrameLayout) findCachedView(ResourceIds.fl_ad_bottom);
                            // Both FrameLayouts are handed over as findCachedView returns them.
                            setupContainers(frameLayout, frameLayout2);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mPsAdapter");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mPsAdapter");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mPsAdapter");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mPsAdapter");
            throw null;
        }
    }

    /**
     * Looks a view up once per id and then reuses it. A null lookup is stored but reads back as a
     * miss, so an id absent from the layout calls findViewById again on every request.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}
