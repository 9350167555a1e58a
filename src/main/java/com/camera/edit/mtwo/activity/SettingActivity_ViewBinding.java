/*
 * Binds SettingActivity's views by id. It casts the top bar, the toggle image and the banner frame
 * into the activity's fields. It also attaches debouncing click listeners that forward to
 * viewClick for the toggle, feedback, policy and privacy views. ButterKnife's required lookups
 * throw when an id is missing from the layout, so removing any of these ids fails as soon as the
 * screen is bound.
 */
package com.camera.edit.mtwo.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.camera.edit.mtwo.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingActivity_ViewBinding implements Unbinder {
    public SettingActivity_ViewBinding(SettingActivity target, View view) {

        target.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        View noticeView;
        // The toggle view is looked up once and serves both as the field and as the click source,
        // which is why its error description names both the field and the method.
        noticeView = Utils.findRequiredView(view, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
        target.qib_user_notice = Utils.castView(noticeView, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
        noticeView.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view2) {
                    target.viewClick(view2);
                }
            }
        );
        target.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);

        // These three rows are looked up only to attach listeners. No field keeps a reference to
        // them.
        Utils.findRequiredView(view, R.id.feedback, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.viewClick(view2);
            }
        });
        Utils.findRequiredView(view, R.id.policy, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.viewClick(view2);
            }
        });
        Utils.findRequiredView(view, R.id.layoutPrivacy, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.viewClick(view2);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
