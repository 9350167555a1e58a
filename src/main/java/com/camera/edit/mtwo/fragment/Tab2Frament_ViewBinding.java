package com.camera.edit.mtwo.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.camera.edit.mtwo.R;

/**
 * Binds ivTop and the six tool buttons; all clicks go to onClick, which maps ids to codes.
 */
public class Tab2Frament_ViewBinding implements Unbinder {
  public Tab2Frament_ViewBinding(final Tab2Frament target, View source) {
    target.ivTop = c.c(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    View view;
    // Each button needs its own listener instance bound to the same target.
    view = c.b(source, R.id.edit, "method 'onClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = c.b(source, R.id.clip, "method 'onClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = c.b(source, R.id.puzzle, "method 'onClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = c.b(source, R.id.mosaic, "method 'onClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = c.b(source, R.id.filter, "method 'onClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = c.b(source, R.id.text, "method 'onClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
  }
}
