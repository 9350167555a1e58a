/*
 * Settings screen whose back button finishes it and whose rows open feedback, the privacy page or
 * the policy page. It also has an image toggle for personalized recommendations. ButterKnife
 * binding fills the annotated fields and sends clicks on the bound ids to viewClick. The toggle
 * icon follows AdManager's flag: initViews sets it from the current value, and each tap flips the
 * flag, swaps the icon and shows a short toast.
 */
package com.camera.edit.mtwo.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.ad.AdActivity;
import com.camera.edit.mtwo.ad.AdManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingActivity extends AdActivity {
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    private void onTopBarBack(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("我的");
        topBar.addLeftBackImageButton().setOnClickListener(
            view -> onTopBarBack(view)
        );
        if (AdManager.isPersonalizedEnabled()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
        // The channel string resource decides whether the toggle appears at all. Any other channel
        // hides it with GONE, so it takes up no space.
        if ("vivo".equals(getString(R.string.channel))) {
            qib_user_notice.setVisibility(View.VISIBLE);
        } else {
            qib_user_notice.setVisibility(View.GONE);
        }
        setupContainers(bannerView, (ViewGroup) findViewById(R.id.bannerView2));
    }

    
    @OnClick
    public void viewClick(View view) {
        // Clicks on ids that are not listed reach the default case and do nothing.
        switch (view.getId()) {
            case R.id.feedback:
                startActivity(new Intent(hostActivity, FeedbackActivity.class));
                return;
            case R.id.layoutPrivacy:
                PrivacyActivity.start(hostActivity, 0);
                return;
            case R.id.policy:
                PrivacyActivity.start(hostActivity, 1);
                return;
            case R.id.qib_user_notice:
                String str;
                // Reads the current flag and writes its opposite. The icon is swapped at the same
                // time, so the screen matches the new value.
                if (AdManager.isPersonalizedEnabled()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdManager.setPersonalizedEnabled(false);
                    str = "个性化推荐已关闭";
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdManager.setPersonalizedEnabled(true);
                    str = "个性化推荐已开启";
                }
                Toast.makeText(hostActivity, str, Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}
