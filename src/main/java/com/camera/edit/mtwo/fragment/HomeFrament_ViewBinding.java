/*
 * Looks up list1 and shoot in the inflated view by id and assigns them to HomeFrament's fields.
 * findRequiredViewAsType throws if a view is missing or has another type, and unbind leaves the
 * fields set.
 */
package com.camera.edit.mtwo.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.camera.edit.mtwo.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public class HomeFrament_ViewBinding implements Unbinder {
  public HomeFrament_ViewBinding(HomeFrament target, View source) {
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
    target.shoot = Utils.findRequiredViewAsType(source, R.id.shoot, "field 'shoot'", QMUIAlphaImageButton.class);
  }

  @Override
  public void unbind() {
  }
}
