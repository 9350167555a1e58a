/*
 * Shows one picture in a zoomable photo view, with a back button that closes the screen and a
 * share button for the picture path; a load failure shows an error tip.
 */
package com.camera.edit.mtwo.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.ResourceIds;
import com.camera.edit.mtwo.util.ShareUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Unit;

import java.util.HashMap;

public final class PreviewImgActivity extends BasePictureActivity
{
  private HashMap _$_findViewCache;

  @Override
  protected int getLayoutId()
  {
    return R.layout.activity_preview_img;
  }

  @Override
  protected void initViews()
  {
    // Setup stops here when `checkPicture` returns true.
    if (checkPicture()) {
      return;
    }
    ((QMUITopBarLayout)_$_findCachedViewById(ResourceIds.top_bar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        PreviewImgActivity.this.finish();
      }
    });
    ((QMUITopBarLayout)_$_findCachedViewById(ResourceIds.top_bar)).addRightTextButton("分享", R.id.top_bar_right_text).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        // Shares the path returned by `getPicture()`, not a re-rendered bitmap.
        ShareUtils.share(PreviewImgActivity.this.appContext, PreviewImgActivity.this.getPicture());
      }
    });
    // On success, the decoded bitmap fills the photo view. On failure, a tip is shown on the top
    // bar.
    loadBitmap((Bitmap bitmap) -> {
      ((PhotoView)_$_findCachedViewById(ResourceIds.photo_view)).setImageBitmap(bitmap);
      return Unit.INSTANCE;
    }, () -> {
      showTipThenDismiss((QMUITopBarLayout)_$_findCachedViewById(ResourceIds.top_bar), "图片错误");
      return Unit.INSTANCE;
    });
    setupContainers((FrameLayout)_$_findCachedViewById(ResourceIds.fl_loading), (FrameLayout)_$_findCachedViewById(ResourceIds.fl_loading_content));
  }

  /**
   * Caches views by id and calls `findViewById` only on the first request. A missing view caches
   * null, so its lookup is repeated on every call.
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
}
