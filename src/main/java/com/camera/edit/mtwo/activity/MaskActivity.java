/*
 * Hosts a picture-masking editor: it shows the picture, opens editing tools from a horizontal icon
 * strip, and keeps every returned result as a path in a history list. `mRecordPath` and
 * `mCurrentPosition` hold that history and the index on screen. `loadImage`, the two step buttons
 * and `addRecord` all read or change that pair. A tool that returns `RESULT_OK` adds a picture to
 * the history. A tool that returns `RESULT_FIRST_USER` sends `ToolParams` to `applyModelValues`,
 * which redraws the tint, background and mask shape. Saving renders the whole picture frame to a
 * file on a worker thread and then opens the save screen.
 */
package com.camera.edit.mtwo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zero.magicshow.widget.MaskShapeView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MaskActivity
  extends BasePictureActivity
{
  /**
   * Lazily created map from view id to view, filled by `_$_findCachedViewById`.
   */
  private HashMap _$_findViewCache;
  private SpacedIconAdapter mAdapter;
  /**
   * Index into `mRecordPath` of the picture now shown; it stays between 0 and size - 1.
   */
  private int mCurrentPosition;
  /**
   * Launcher for the tool screens, registered in `setupButtons`; `launchTool` needs that
   * registration to have run first.
   */
  private ActivityResultLauncher<Intent> mTurnFun;
  /**
   * Edit history of picture paths; entry 0 is the starting picture added in `initViews`.
   */
  private final ArrayList<String> mRecordPath = new ArrayList<>();
  /**
   * Settings shared with the mask and canvas tools and updated from their results by
   * `applyModelValues`.
   */
  private ToolParams model = new ToolParams();
  
  private final ArrayList<Integer> createIconList()
  {
    // The order of these six icons fixes the positions that `launchTool` switches on, so
    // reordering them changes which tool opens.
    return CollectionsKt.arrayListOf(new Integer[] { R.mipmap.ic_mask_btn01, R.mipmap.ic_space_btn01, R.mipmap.ic_space_btn02, R.mipmap.ic_space_btn03, R.mipmap.ic_space_btn04, R.mipmap.ic_space_btn05 });
  }
  
  // Opens the editing tool for the tapped icon; index 1 has no tool
  private final void launchTool(int position)
  {
    // Each tool gets the picture currently on screen, which is not always the newest record.
    String picture = this.mRecordPath.get(this.mCurrentPosition);
    Intent intent;
    switch (position)
    {
    case 0:
      intent = MaskShapeActivity.MaskShapeLauncher.createIntent(this.appContext, picture, this.model);
      break;
    case 2:
      intent = SpaceCanvasActivity.FACTORY.createIntent(this.appContext, picture, this.model);
      break;
    case 3:
      intent = PsBlurActivity.Companion.newIntent(this.appContext, picture);
      break;
    case 4:
      intent = PsTxtActivity.Companion.createIntent(this.appContext, picture);
      break;
    case 5:
      intent = PsStickerActivity.Companion.createIntent(this.appContext, picture);
      break;
    default:
      return;
    }
    this.mTurnFun.launch(intent);
  }
  
  private final void loadImage()
  {
    // The view's current drawable serves as the placeholder, so the old picture stays visible
    // while the new path loads.
    MaskShapeView imageUpdate = (MaskShapeView)_$_findCachedViewById(ResourceIds.image_update);
    Glide.with(this.appContext).load(this.mRecordPath.get(this.mCurrentPosition)).apply(ImageOptions.defaultOptions).placeholder(imageUpdate.getDrawable()).into(imageUpdate);
  }
  
  @SuppressLint("ClickableViewAccessibility")
  private final void setupButtons()
  {
    QMUIAlphaImageButton redoButton = (QMUIAlphaImageButton)_$_findCachedViewById(ResourceIds.qib_redo);
    // Both step buttons start disabled because the history holds only the starting picture.
    redoButton.setEnabled(false);
    QMUIAlphaImageButton undoButton = (QMUIAlphaImageButton)_$_findCachedViewById(ResourceIds.qib_undo);
    undoButton.setEnabled(false);
    ((QMUIAlphaImageButton)_$_findCachedViewById(ResourceIds.qib_redo)).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        // This button steps back to the earlier record and disables itself on reaching entry 0.
        MaskActivity.this.mCurrentPosition = MaskActivity.this.mCurrentPosition - 1;
        if (MaskActivity.this.mCurrentPosition == 0)
        {
          QMUIAlphaImageButton button = (QMUIAlphaImageButton)MaskActivity.this._$_findCachedViewById(ResourceIds.qib_redo);
          button.setEnabled(false);
        }
        QMUIAlphaImageButton button = (QMUIAlphaImageButton)MaskActivity.this._$_findCachedViewById(ResourceIds.qib_undo);
        button.setEnabled(true);
        MaskActivity.this.loadImage();
      }
    });
    ((QMUIAlphaImageButton)_$_findCachedViewById(ResourceIds.qib_undo)).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        // This button steps forward and disables itself on the last record, e.g. at index 2 of 3
        // records.
        MaskActivity.this.mCurrentPosition = MaskActivity.this.mCurrentPosition + 1;
        if (MaskActivity.this.mCurrentPosition == MaskActivity.this.mRecordPath.size() - 1)
        {
          QMUIAlphaImageButton button = (QMUIAlphaImageButton)MaskActivity.this._$_findCachedViewById(ResourceIds.qib_undo);
          button.setEnabled(false);
        }
        QMUIAlphaImageButton button = (QMUIAlphaImageButton)MaskActivity.this._$_findCachedViewById(ResourceIds.qib_redo);
        button.setEnabled(true);
        MaskActivity.this.loadImage();
      }
    });
    // Holding the button shows the original picture instead of the edited one
    ((QMUIAlphaImageButton)_$_findCachedViewById(ResourceIds.qib_compare)).setOnTouchListener(new View.OnTouchListener()
    {
      @Override
      public final boolean onTouch(View view, MotionEvent event)
      {
        // ACTION_CANCEL also brings back the edited view. Any other action leaves the views as
        // they are.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
          ImageView imageOriginal = (ImageView)MaskActivity.this._$_findCachedViewById(ResourceIds.image_original);
          imageOriginal.setVisibility(View.VISIBLE);
          MaskShapeView imageUpdate = (MaskShapeView)MaskActivity.this._$_findCachedViewById(ResourceIds.image_update);
          imageUpdate.setVisibility(View.GONE);
        }
        else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
        {
          ImageView imageOriginal = (ImageView)MaskActivity.this._$_findCachedViewById(ResourceIds.image_original);
          imageOriginal.setVisibility(View.GONE);
          MaskShapeView imageUpdate = (MaskShapeView)MaskActivity.this._$_findCachedViewById(ResourceIds.image_update);
          imageUpdate.setVisibility(View.VISIBLE);
        }
        // Returning false leaves the event unconsumed, so the button's own touch handling still
        // runs.
        return false;
      }
    });
    // The two result checks are independent: `RESULT_OK` carries a picture path in "Picture", and
    // `RESULT_FIRST_USER` carries `ToolParams` in "Model".
    this.mTurnFun = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>()
    {
      @Override
      public final void onActivityResult(ActivityResult result)
      {
        if (result.getResultCode() == RESULT_OK)
        {
          Intent data = result.getData();
          MaskActivity.this.addRecord(data != null ? data.getStringExtra("Picture") : null);
        }
        if ((result.getResultCode() == RESULT_FIRST_USER) && (result.getData() != null))
        {
          Intent data = result.getData();
          MaskActivity.this.applyModelValues(data != null ? (ToolParams)data.getParcelableExtra("Model") : null);
        }
      }
    });
  }
  
  // Sizes the edited view to fit the picture frame while keeping the bitmap's aspect ratio
  private final void showBitmapInView(final Bitmap bitmap)
  {
    ((ImageView)_$_findCachedViewById(ResourceIds.image_original)).setImageBitmap(bitmap);
    ((FrameLayout)_$_findCachedViewById(ResourceIds.fl_picture)).post(new Runnable()
    {
      @Override
      public final void run()
      {
        // Runs from a post on the frame so its width and height are read after the current UI
        // work, by which time layout has usually set them.
        MaskShapeView imageUpdate = (MaskShapeView)MaskActivity.this._$_findCachedViewById(ResourceIds.image_update);
        ViewGroup.LayoutParams layoutParams = imageUpdate.getLayoutParams();
        float ratio = (float)bitmap.getWidth() / bitmap.getHeight();
        FrameLayout flPicture = (FrameLayout)MaskActivity.this._$_findCachedViewById(ResourceIds.fl_picture);
        float frameWidth = flPicture.getWidth();
        int height;
        // Wide case: a 2000x1000 bitmap (ratio 2.0) in a 1080x1500 frame (ratio 0.72) gets a width
        // of 1080 and a height of 1080/2.0 = 540. Tall case: a 1000x2000 bitmap (ratio 0.5) gets a
        // height of 1500 and a width of 0.5*1500 = 750.
        if (ratio > frameWidth / flPicture.getHeight())
        {
          layoutParams.width = flPicture.getWidth();
          height = (int)(flPicture.getWidth() / ratio);
        }
        else
        {
          layoutParams.width = ((int)(ratio * flPicture.getHeight()));
          height = flPicture.getHeight();
        }
        layoutParams.height = height;
        imageUpdate.setLayoutParams(layoutParams);
        ((MaskShapeView)MaskActivity.this._$_findCachedViewById(ResourceIds.image_update)).setImageBitmap(bitmap);
      }
    });
  }
  
  /**
   * Returns the view for an id, calling `findViewById` only on the first request. An id with no
   * view stores null, so its lookup is repeated on every call.
   */
  public View _$_findCachedViewById(int id)
  {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }
    View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
    if (view == null)
    {
      view = findViewById(id);
      this._$_findViewCache.put(Integer.valueOf(id), view);
    }
    return view;
  }
  
  // Adds a new edit result, dropping any records after the current position
  private final void addRecord(String picture)
  {
    // A null or empty path from a tool is ignored, leaving the history unchanged.
    if ((picture == null) || (picture.length() == 0)) {
      return;
    }
    // Example: records [a,b,c] at position 0 with new picture d: subList(1,3) is cleared, giving
    // [a,d] at position 1.
    if (this.mCurrentPosition < this.mRecordPath.size() - 1)
    {
      ArrayList<String> recordPath = this.mRecordPath;
      List<String> discarded = recordPath.subList(this.mCurrentPosition + 1, recordPath.size());
      discarded.clear();
    }
    this.mRecordPath.add(picture);
    this.mCurrentPosition = (this.mRecordPath.size() - 1);
    QMUIAlphaImageButton redoButton = (QMUIAlphaImageButton)_$_findCachedViewById(ResourceIds.qib_redo);
    // After an add, the newest record is on screen, so only stepping back is possible.
    redoButton.setEnabled(true);
    QMUIAlphaImageButton undoButton = (QMUIAlphaImageButton)_$_findCachedViewById(ResourceIds.qib_undo);
    undoButton.setEnabled(false);
    loadImage();
  }
  
  private final void applyModelValues(ToolParams params)
  {
    if (params == null) {
      return;
    }
    // Brightness is applied as a colour value to the `v_mask` background.
    if (this.model.getBrightness() != params.getBrightness())
    {
      this.model.setBrightness(params.getBrightness());
      _$_findCachedViewById(ResourceIds.v_mask).setBackgroundColor(this.model.getBrightness());
    }
    if (!Intrinsics.areEqual(this.model.getFilterName(), params.getFilterName()))
    {
      this.model.setFilterName(params.getFilterName());
      String background = this.model.getFilterName();
      // An empty filter name hides the background image and makes the mask opaque. A non-empty
      // name is loaded as a bitmap, shown as the background, and the mask drops to 0.3 alpha so
      // the background shows through.
      if ((background == null) || (background.length() == 0))
      {
        ImageView ivBg = (ImageView)_$_findCachedViewById(ResourceIds.iv_bg);
        ivBg.setVisibility(View.GONE);
        _$_findCachedViewById(ResourceIds.v_mask).setAlpha(1.0F);
      }
      else
      {
        Glide.with(this).asBitmap().load(this.model.getFilterName()).into(new CustomTarget<Bitmap>()
        {
          @Override
          public void onLoadCleared(Drawable placeholder) {}
          
          @Override
          public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition)
          {
            ImageView ivBg = (ImageView)MaskActivity.this._$_findCachedViewById(ResourceIds.iv_bg);
            ivBg.setVisibility(View.VISIBLE);
            ((ImageView)MaskActivity.this._$_findCachedViewById(ResourceIds.iv_bg)).setImageBitmap(BitmapUtils.createBackground(MaskActivity.this.appContext, resource));
            _$_findCachedViewById(ResourceIds.v_mask).setAlpha(0.3F);
          }
        });
      }
    }
    // Sharpness is copied only when warmth changes. It is then decoded as a drawable resource id
    // for the mask shape, and a warmth of -1 clears the shape.
    if (this.model.getWarmth() != params.getWarmth())
    {
      this.model.setWarmth(params.getWarmth());
      this.model.setSharpness(params.getSharpness());
      MaskShapeView imageUpdate = (MaskShapeView)_$_findCachedViewById(ResourceIds.image_update);
      Bitmap shape;
      if (this.model.getWarmth() != -1) {
        shape = BitmapFactory.decodeResource(getResources(), this.model.getSharpness());
      } else {
        shape = null;
      }
      imageUpdate.setMaskShape(shape);
    }
  }
  
  @Override
  protected int getLayoutId()
  {
    return R.layout.activity_mask;
  }
  
  @Override
  protected void initViews()
  {
    // Setup stops here when `checkPicture` returns true.
    if (checkPicture()) {
      return;
    }
    registerSaveTurn();
    ((QMUITopBarLayout)_$_findCachedViewById(ResourceIds.top_bar)).setTitle("图形遮罩");
    ((QMUITopBarLayout)_$_findCachedViewById(ResourceIds.top_bar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        MaskActivity.this.onBackPressed();
      }
    });
    ((QMUITopBarLayout)_$_findCachedViewById(ResourceIds.top_bar)).addRightImageButton(R.mipmap.ic_ps_save, R.id.top_bar_right_image).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        MaskActivity.this.requestSave();
      }
    });
    // Adds the starting picture as history entry 0 before anything can call `addRecord` or
    // `loadImage`.
    this.mRecordPath.add(getPicture());
    // The success callback shows and sizes the bitmap. The failure callback shows an error tip on
    // the top bar.
    loadBitmap((Bitmap bitmap) -> {
      showBitmapInView(bitmap);
      return Unit.INSTANCE;
    }, () -> {
      showTipThenDismiss((QMUITopBarLayout)_$_findCachedViewById(ResourceIds.top_bar), "图片错误");
      return Unit.INSTANCE;
    });
    this.mAdapter = new SpacedIconAdapter(createIconList());
    // Only taps on the `qib_item` child reach the listener, which passes the icon's position to
    // `launchTool`.
    this.mAdapter.addChildClickViewIds(R.id.qib_item);
    this.mAdapter.setOnItemChildClickListener(new OnItemChildClickListener()
    {
      @Override
      public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position)
      {
        MaskActivity.this.launchTool(position);
      }
    });
    RecyclerView recyclerMask = (RecyclerView)_$_findCachedViewById(ResourceIds.recycler_mask);
    recyclerMask.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    recyclerMask = (RecyclerView)_$_findCachedViewById(ResourceIds.recycler_mask);
    recyclerMask.setAdapter(this.mAdapter);
    this.mAdapter.addSpacing(20);
    // Registers the result launcher that `launchTool` uses, and wires the step and compare
    // buttons.
    setupButtons();
    setupContainers((FrameLayout)_$_findCachedViewById(ResourceIds.fl_loading), (FrameLayout)_$_findCachedViewById(ResourceIds.fl_loading_content));
  }
  
  // Renders the picture frame to a file off the UI thread, then opens the save screen
  @Override
  protected void onSaveReady()
  {
    // The loading indicator is shown from a post on the top bar, so it appears after
    // `super.onSaveReady()` has returned.
    super.onSaveReady();
    ((QMUITopBarLayout)_$_findCachedViewById(ResourceIds.top_bar)).post(new Runnable()
    {
      @Override
      public final void run()
      {
        MaskActivity.this.showLoading();
        // Kotlin's `thread` starts at once as a non-daemon thread with the default name, class
        // loader and priority.
        ThreadsKt.thread(true, false, null, null, -1, () -> {
          Bitmap bitmap = BitmapUtils.viewToBitmap((FrameLayout)MaskActivity.this._$_findCachedViewById(ResourceIds.fl_picture));
          // The rendered frame is written under the app's cache temp path, and the returned path
          // is handed to the save screen.
          final String picture = BitmapUtils.saveBitmap(MaskActivity.this.appContext, bitmap, App.getInstance().getCacheTempPath());
          MaskActivity.this.runOnUiThread(new Runnable()
          {
            @Override
            public final void run()
            {
              // Hides the progress indicator and launches the save screen through the launcher
              // from `getSaveTurn()`, back on the UI thread.
              MaskActivity.this.dismissProgressDialog();
              MaskActivity.this.getSaveTurn().launch(PsSaveActivity.companion.createIntent(MaskActivity.this.appContext, picture));
            }
          });
          return Unit.INSTANCE;
        });
      }
    });
  }
}
