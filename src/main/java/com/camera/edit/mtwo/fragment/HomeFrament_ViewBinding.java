package com.camera.edit.mtwo.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.camera.edit.mtwo.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

/**
 * Binds the list and shoot button by id; a missing or mistyped view fails at bind time.
 */
public class HomeFrament_ViewBinding implements Unbinder {
  public HomeFrament_ViewBinding(HomeFrament target, View source) {
    target.list1 = c.c(source, R.id.list1, "field 'list1'", RecyclerView.class);
    target.shoot = c.c(source, R.id.shoot, "field 'shoot'", QMUIAlphaImageButton.class);
  }
}
