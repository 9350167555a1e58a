package com.camera.edit.mtwo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.b;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.i_2;
import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.ResourceIds;
import com.camera.edit.mtwo.adapter.SpacedIconAdapter;
import com.camera.edit.mtwo.util.ImageOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.chrisbanes.photoview.PhotoView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import h.m;
import h.q;
import h.x.c.l;
import h.x.d.g_2;
import h.x.d.j_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PsActivity extends PsBaseActivity {
    public static final Companion Companion = new Companion( null);
    private HashMap viewCache;
    private final ArrayList<String> recordPath = new ArrayList<>();
    private int currentPosition;
    private SpacedIconAdapter psAdapter;
    private androidx.activity.result.c<Intent> turnLauncher;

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

    public static final void showError(PsActivity psActivity, View view, String str) {
        psActivity.showTipThenDismiss(view, str);
    }

    public static final void onToolSelected(PsActivity psActivity, int i) {
        psActivity.launchTool(i);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }

        public final void start(Context context, String str) {
            j_2.e(str, "picture");
            if (context != null) {
                org.jetbrains.anko.b.a.c(context, PsActivity.class, new h.i_2[]{m.a("Picture", str)});
            }
        }
    }

    private final ArrayList<Integer> getToolIcons() {
        return h.r.j_2.c(new Integer[]{Integer.valueOf(R.mipmap.ic_ps_btn01), Integer.valueOf(R.mipmap.ic_ps_btn02), Integer.valueOf(R.mipmap.ic_ps_btn03), Integer.valueOf(R.mipmap.ic_ps_btn04), Integer.valueOf(R.mipmap.ic_ps_btn05), Integer.valueOf(R.mipmap.ic_ps_btn06), Integer.valueOf(R.mipmap.ic_ps_btn07), Integer.valueOf(R.mipmap.ic_ps_btn08), Integer.valueOf(R.mipmap.ic_ps_btn09), Integer.valueOf(R.mipmap.ic_ps_btn10), Integer.valueOf(R.mipmap.ic_ps_btn11)});
    }

    @SuppressLint({"ClickableViewAccessibility"})
    private final void setupButtons() {
        QMUIAlphaImageButton button = (QMUIAlphaImageButton) findCachedView(ResourceIds.qib_redo);
        j_2.d(button, "qib_redo");
        button.setEnabled(false);
        QMUIAlphaImageButton button2 = (QMUIAlphaImageButton) findCachedView(ResourceIds.qib_undo);
        j_2.d(button2, "qib_undo");
        button2.setEnabled(false);
        ((QMUIAlphaImageButton) findCachedView(ResourceIds.qib_redo)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                PsActivity psActivity = PsActivity.this;
                PsActivity.setCurrentPosition(psActivity, PsActivity.getCurrentPosition(psActivity) - 1);
                if (PsActivity.getCurrentPosition(PsActivity.this) == 0) {
                    QMUIAlphaImageButton button = (QMUIAlphaImageButton) PsActivity.this.findCachedView(ResourceIds.qib_redo);
                    j_2.d(button, "qib_redo");
                    button.setEnabled(false);
                }
                QMUIAlphaImageButton button2 = (QMUIAlphaImageButton) PsActivity.this.findCachedView(ResourceIds.qib_undo);
                j_2.d(button2, "qib_undo");
                button2.setEnabled(true);
                PsActivity.refreshImage(PsActivity.this);
            }
        });
        ((QMUIAlphaImageButton) findCachedView(ResourceIds.qib_undo)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                PsActivity psActivity = PsActivity.this;
                PsActivity.setCurrentPosition(psActivity, PsActivity.getCurrentPosition(psActivity) + 1);
                if (PsActivity.getCurrentPosition(PsActivity.this) == PsActivity.getRecordPath(PsActivity.this).size() - 1) {
                    QMUIAlphaImageButton button = (QMUIAlphaImageButton) PsActivity.this.findCachedView(ResourceIds.qib_undo);
                    j_2.d(button, "qib_undo");
                    button.setEnabled(false);
                }
                QMUIAlphaImageButton button2 = (QMUIAlphaImageButton) PsActivity.this.findCachedView(ResourceIds.qib_redo);
                j_2.d(button2, "qib_redo");
                button2.setEnabled(true);
                PsActivity.refreshImage(PsActivity.this);
            }
        });
        // 按住时显示原图，松开后显示编辑后的图片
        ((QMUIAlphaImageButton) findCachedView(ResourceIds.qib_compare)).setOnTouchListener(new View.OnTouchListener() {
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                j_2.d(motionEvent, "event");
                if (motionEvent.getAction() == 0) {
                    PhotoView photoView = (PhotoView) PsActivity.this.findCachedView(ResourceIds.image_update);
                    j_2.d(photoView, "image_update");
                    photoView.getAttacher().n0();
                    ImageView imageView = (ImageView) PsActivity.this.findCachedView(ResourceIds.image_original);
                    j_2.d(imageView, "image_original");
                    imageView.setVisibility(0);
                    PhotoView photoView2 = (PhotoView) PsActivity.this.findCachedView(ResourceIds.image_update);
                    j_2.d(photoView2, "image_update");
                    photoView2.setVisibility(8);
                } else if (motionEvent.getAction() == 1) {
                    ImageView imageView2 = (ImageView) PsActivity.this.findCachedView(ResourceIds.image_original);
                    j_2.d(imageView2, "image_original");
                    imageView2.setVisibility(8);
                    PhotoView photoView3 = (PhotoView) PsActivity.this.findCachedView(ResourceIds.image_update);
                    j_2.d(photoView3, "image_update");
                    photoView3.setVisibility(0);
                }
                return false;
            }
        });
        androidx.activity.result.c<Intent> registerForActivityResult = registerForActivityResult(new androidx.activity.result.f.c(), new b<androidx.activity.result.a>() {
            public final void onActivityResult(androidx.activity.result.a result) {
                String str;
                j_2.d(result, "it");
                if (result.f() == -1) {
                    Intent data = result.e();
                    if (data == null || (str = data.getStringExtra("Picture")) == null) {
                        str = null;
                    }
                    if (!(str == null || str.length() == 0)) {
                        // 丢弃当前位置之后的记录，再追加新结果
                        int nextPosition = PsActivity.getCurrentPosition(PsActivity.this) + 1;
                        if (nextPosition < PsActivity.getRecordPath(PsActivity.this).size()) {
                            ArrayList<String> list = PsActivity.getRecordPath(PsActivity.this);
                            List<String> list2 = PsActivity.getRecordPath(PsActivity.this).subList(nextPosition, PsActivity.getRecordPath(PsActivity.this).size());
                            j_2.d(list2, "mRecordPath.subList(mCur…on + 1, mRecordPath.size)");
                            list.removeAll(list2);
                        }
                        PsActivity.getRecordPath(PsActivity.this).add(str);
                        PsActivity psActivity = PsActivity.this;
                        PsActivity.setCurrentPosition(psActivity, PsActivity.getRecordPath(psActivity).size() - 1);
                        QMUIAlphaImageButton button = (QMUIAlphaImageButton) PsActivity.this.findCachedView(ResourceIds.qib_redo);
                        j_2.d(button, "qib_redo");
                        button.setEnabled(true);
                        QMUIAlphaImageButton button2 = (QMUIAlphaImageButton) PsActivity.this.findCachedView(ResourceIds.qib_undo);
                        j_2.d(button2, "qib_undo");
                        button2.setEnabled(false);
                        PsActivity.refreshImage(PsActivity.this);
                    }
                }
            }
        });
        j_2.d(registerForActivityResult, "registerForActivityResul…}\n            }\n        }");
        this.turnLauncher = registerForActivityResult;
    }

    private final void loadUpdatedImage() {
        com.bumptech.glide.q.a request = com.bumptech.glide.b.t(this.appContext).q(this.recordPath.get(this.currentPosition)).O(ImageOptions.defaultOptions);
        ImageView photoView = (PhotoView) findCachedView(ResourceIds.image_update);
        j_2.d(photoView, "image_update");
        ((i_2) com.camera.edit.mtwo.R(photoView.getDrawable())).q0((PhotoView) findCachedView(ResourceIds.image_update));
    }

    private final void launchTool(int i) {
        Object obj = this.recordPath.get(this.currentPosition);
        j_2.d(obj, "mRecordPath[mCurrentPosition]");
        String str = (String) obj;
        androidx.activity.result.c<Intent> launcher = null;
        Intent intent = null;
        switch (i) {
            case 0:
                androidx.activity.result.c<Intent> cropLauncher = this.turnLauncher;
                if (cropLauncher != null) {
                    launcher = cropLauncher;
                } else {
                    j_2.t("mTurnFun");
                    throw null;
                }
                intent = PsCropActivity.Companion.createIntent(this.appContext, str);
                break;
            case 1:
                androidx.activity.result.c<Intent> rotateLauncher = this.turnLauncher;
                if (rotateLauncher != null) {
                    launcher = rotateLauncher;
                } else {
                    j_2.t("mTurnFun");
                    throw null;
                }
                intent = PsRotateActivity.Companion.createIntent(this.appContext, str);
                break;
            case 2:
                androidx.activity.result.c<Intent> filterLauncher = this.turnLauncher;
                if (filterLauncher != null) {
                    launcher = filterLauncher;
                } else {
                    j_2.t("mTurnFun");
                    throw null;
                }
                intent = PsFilterActivity.Companion.createIntent(this.appContext, str);
                break;
            case 3:
                androidx.activity.result.c<Intent> lightLauncher = this.turnLauncher;
                if (lightLauncher != null) {
                    launcher = lightLauncher;
                } else {
                    j_2.t("mTurnFun");
                    throw null;
                }
                intent = PsLightActivity.companion.createIntent(this.appContext, str);
                break;
            case 4:
                androidx.activity.result.c<Intent> txtLauncher = this.turnLauncher;
                if (txtLauncher != null) {
                    launcher = txtLauncher;
                } else {
                    j_2.t("mTurnFun");
                    throw null;
                }
                intent = PsTxtActivity.Companion.createIntent(this.appContext, str);
                break;
            case 5:
                androidx.activity.result.c<Intent> stickerLauncher = this.turnLauncher;
                if (stickerLauncher != null) {
                    launcher = stickerLauncher;
                } else {
                    j_2.t("mTurnFun");
                    throw null;
                }
                intent = PsStickerActivity.Companion.createIntent(this.appContext, str);
                break;
            case 6:
                androidx.activity.result.c<Intent> mosaicLauncher = this.turnLauncher;
                if (mosaicLauncher != null) {
                    launcher = mosaicLauncher;
                } else {
                    j_2.t("mTurnFun");
                    throw null;
                }
                intent = PsMosaicActivity.Companion.createIntent(this.appContext, str);
                break;
            case 7:
                androidx.activity.result.c<Intent> graffitiLauncher = this.turnLauncher;
                if (graffitiLauncher != null) {
                    launcher = graffitiLauncher;
                } else {
                    j_2.t("mTurnFun");
                    throw null;
                }
                intent = PsGraffitiActivity.Companion.createIntent(this.appContext, str);
                break;
            case 8:
                androidx.activity.result.c<Intent> adjustLauncher = this.turnLauncher;
                if (adjustLauncher != null) {
                    launcher = adjustLauncher;
                } else {
                    j_2.t("mTurnFun");
                    throw null;
                }
                intent = PsAdjustActivity.companion.createIntent(this.appContext, str);
                break;
            case 9:
                androidx.activity.result.c<Intent> blurLauncher = this.turnLauncher;
                if (blurLauncher != null) {
                    launcher = blurLauncher;
                } else {
                    j_2.t("mTurnFun");
                    throw null;
                }
                intent = PsBlurActivity.Companion.createIntent(this.appContext, str);
                break;
            case 10:
                androidx.activity.result.c<Intent> vignetteLauncher = this.turnLauncher;
                if (vignetteLauncher != null) {
                    launcher = vignetteLauncher;
                } else {
                    j_2.t("mTurnFun");
                    throw null;
                }
                intent = PsVignetteActivity.launcher.createIntent(this.appContext, str);
                break;
            default:
                return;
        }
        launcher.launch(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ps;
    }

    @Override
    protected void initView() {
        if (!checkPicture()) {
            registerSaveTurn();
            ((QMUITopBarLayout) findCachedView(ResourceIds.top_bar)).v("图片美化");
            ((QMUITopBarLayout) findCachedView(ResourceIds.top_bar)).g().setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    PsActivity.this.onBackPressed();
                }
            });
            QMUITopBarLayout topBarLayout = (QMUITopBarLayout) findCachedView(ResourceIds.top_bar);
            topBarLayout.u("保存", R.id.top_bar_right_image).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    androidx.activity.result.c<Intent> saveTurn = PsActivity.this.getSaveTurn();
                    Object path = PsActivity.getRecordPath(PsActivity.this).get(PsActivity.getCurrentPosition(PsActivity.this));
                    j_2.d(path, "mRecordPath[mCurrentPosition]");
                    saveTurn.launch(PsSaveActivity.companion.createIntent(PsActivity.getContext(PsActivity.this), (String) path));
                }
            });
            this.recordPath.add(getPicture());
            final class OnBitmapLoaded extends h.x.d.k_2 implements l<Bitmap, q> {
                OnBitmapLoaded() {
                    super(1);
                }

                @Override
                public q invoke(Bitmap bitmap) {
                    applyBitmap(bitmap);
                    return q.a;
                }

                public final void applyBitmap(Bitmap bitmap) {
                    j_2.e(bitmap, "it");
                    ((ImageView) PsActivity.this.findCachedView(ResourceIds.image_original)).setImageBitmap(bitmap);
                    ((PhotoView) PsActivity.this.findCachedView(ResourceIds.image_update)).setImageBitmap(bitmap);
                }
            }
            final class OnLoadFailed extends h.x.d.k_2 implements h.x.c.a<q> {
                OnLoadFailed() {
                    super(0);
                }

                @Override
                public q invoke() {
                    onLoadFailed();
                    return q.a;
                }

                public final void onLoadFailed() {
                    PsActivity.showError(PsActivity.this, (QMUITopBarLayout) PsActivity.this.findCachedView(ResourceIds.top_bar), "图片错误");
                }
            }
            loadBitmap(new OnBitmapLoaded(), new OnLoadFailed());
            this.psAdapter = new SpacedIconAdapter(getToolIcons());
            SpacedIconAdapter adapter = this.psAdapter;
            if (adapter != null) {
                adapter.d(R.id.qib_item);
                SpacedIconAdapter adapter2 = this.psAdapter;
                if (adapter2 != null) {
                    adapter2.P(new com.chad.library.a.a.c.b() {
                        @Override
                        public final void a(com.chad.library.a.a.a<Object, BaseViewHolder> baseAdapter, View view, int i) {
                            j_2.e(baseAdapter, "<anonymous parameter 0>");
                            j_2.e(view, "<anonymous parameter 1>");
                            PsActivity.onToolSelected(PsActivity.this, i);
                        }
                    });
                    RecyclerView recyclerView = (RecyclerView) findCachedView(ResourceIds.recycler_ps);
                    j_2.d(recyclerView, "recycler_ps");
                    recyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
                    RecyclerView recyclerView2 = (RecyclerView) findCachedView(ResourceIds.recycler_ps);
                    j_2.d(recyclerView2, "recycler_ps");
                    SpacedIconAdapter adapter3 = this.psAdapter;
                    if (adapter3 != null) {
                        recyclerView2.setAdapter(adapter3);
                        SpacedIconAdapter adapter4 = this.psAdapter;
                        if (adapter4 != null) {
                            adapter4.addSpacing(20);
                            setupButtons();
                            FrameLayout frameLayout = (FrameLayout) findCachedView(ResourceIds.fl_ad_top);
                            FrameLayout frameLayout2 = (FrameLayout) findCachedView(ResourceIds.fl_ad_bottom);
                            setupAdContainers(frameLayout, frameLayout2);
                            return;
                        }
                        j_2.t("mPsAdapter");
                        throw null;
                    }
                    j_2.t("mPsAdapter");
                    throw null;
                }
                j_2.t("mPsAdapter");
                throw null;
            }
            j_2.t("mPsAdapter");
            throw null;
        }
    }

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
