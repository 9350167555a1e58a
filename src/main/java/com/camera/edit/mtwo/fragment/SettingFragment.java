/*
 * Settings tab with a personalized-recommendation toggle and entries for feedback and the two
 * privacy pages. The toggle's icon mirrors AdManager.isPersonalizedEnabled, and the toggle is
 * shown only for three channel values. Clicks on all four views arrive in viewClick through the
 * generated binding.
 */
package com.camera.edit.mtwo.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.activity.FeedbackActivity;
import com.camera.edit.mtwo.activity.PrivacyActivity;
import com.camera.edit.mtwo.ad.AdFragment;
import com.camera.edit.mtwo.ad.AdManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("个人中心");
        qib_user_notice.setImageResource(AdManager.isPersonalizedEnabled() ? R.mipmap.icon_set_notice_open : R.mipmap.icon_set_notice_close);
        // R.string.channel is read from resources for each comparison; any channel other than the
        // three listed hides the toggle.
        if(getString(R.string.channel).equals("vivo")||getString(R.string.channel).equals("xiaomi")||
            getString(R.string.channel).equals("baidu")) {
            qib_user_notice.setVisibility(View.VISIBLE);
        } else {
            qib_user_notice.setVisibility(View.GONE);
        }
    }

    @OnClick
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.qib_user_notice:
                // The icon, the AdManager flag and the confirming toast are updated together so
                // the icon stays in step with the stored setting.
                if (AdManager.isPersonalizedEnabled()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdManager.setPersonalizedEnabled(false);
                    Toast.makeText(getActivity(),"个性化推荐已关闭",Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdManager.setPersonalizedEnabled(true);
                    Toast.makeText(getActivity(),"个性化推荐已开启",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            // Both privacy entries open PrivacyActivity and differ only in the int passed: 1 for
            // policy, 0 for layoutPrivacy.
            case R.id.policy:
                PrivacyActivity.start(getContext(), 1);
                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.start(getContext(), 0);
                break;
        }
    }
}
