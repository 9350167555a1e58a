/*
 * Main screen with four bottom tabs, each showing one page in a pager, plus an optional ad banner.
 * initViews runs the steps in order. initTabs builds the four tabs, initViewPager attaches the
 * four fragments and links the tabs to the pager, and initBanner prepares the banner containers.
 * Tabs and fragments are matched only by position. Home, edit, tips and mine in initTabs line up
 * with HomeFrament, Tab2Frament, TabFrament and SettingFragment in initViewPager, so a change to
 * one list must be made in the same order in the other.
 */
package com.camera.edit.mtwo;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.camera.edit.mtwo.base.AppConfig;
import com.camera.edit.mtwo.base.BannerHelper;
import com.camera.edit.mtwo.ad.AdActivity;
import com.camera.edit.mtwo.fragment.HomeFrament;
import com.camera.edit.mtwo.fragment.SettingFragment;
import com.camera.edit.mtwo.fragment.Tab2Frament;
import com.camera.edit.mtwo.fragment.TabFrament;
import com.camera.edit.mtwo.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import common.display.core.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AdActivity {

    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    /**
     * Filled in initViewPager and handed to the adapter, which reads this same list.
     */
    private ArrayList<BaseFragment> fragments;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private void initViewPager() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFrament());
        fragments.add(new Tab2Frament());
        fragments.add(new TabFrament());
        fragments.add(new SettingFragment());
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        // Swiping is turned off, so the page changes only when a tab is tapped.
        viewPager.setSwipeable(false);
        // The tabs from initTabs already exist here, so tab index n drives pager page n.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    private void initTabs() {
        // One builder is reused for all four tabs. Typeface, icon scale and text size are set once
        // and carry over, and each build call uses the settings that are current at that moment.
        // The drawables and text are then replaced before the next build.
        QMUITabBuilder tabBuilder = tabSegment.tabBuilder();
        tabBuilder.setTypeface(null, Typeface.DEFAULT_BOLD);
        tabBuilder.setSelectedIconScale(1.0f);
        // The same 9dp size, converted to pixels, is used for both the normal and the selected
        // text, so the label size stays fixed when a tab is selected.
        tabBuilder.setTextSize(DensityUtils.dp2px(this, 9), DensityUtils.dp2px(this, 9));
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel));
        tabBuilder.setText("首页");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tab0 = tabBuilder.build(this);

        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel));
        tabBuilder.setText("编辑");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tab1 = tabBuilder.build(this);

        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel));
        tabBuilder.setText("技巧");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tab2 = tabBuilder.build(this);

        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_sel));
        tabBuilder.setText("我的");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tab3 = tabBuilder.build(this);

        tabSegment.addTab(tab0);
        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);
        // Refreshes the segment after the four addTab calls so the new tabs are shown.
        tabSegment.notifyDataChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        // Replaces the default window transition with a fade for entering this screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        initTabs();
        initViewPager();
        initBanner();
    }

    /**
     * Nothing is shown when the banner is hidden; for adMode 2 the shared helper is bound to this
     * activity but left disabled before setupContainers runs.
     */
    private void initBanner() {
        // Returning here skips setupContainers as well, so no banner container is set up at all.
        if(AppConfig.skipAds) return;
        // Only mode 2 needs this extra step; every other mode goes straight to setupContainers.
        switch (AppConfig.adMode){
            case 2:
                BannerHelper bannerHelper = BannerHelper.getInstance();
                bannerHelper.setActivity(this);
                bannerHelper.setEnabled(false);
                break;
        }
        // The second container is found by id at this point, because ButterKnife binds only
        // bannerView.
        setupContainers(bannerView, findViewById(R.id.bannerView2));
    }

    /**
     * Returns the fragment instances created in initViewPager rather than new ones; a position
     * outside 0 to 3 throws from List.get.
     */
    private class FragmentAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public FragmentAdapter(FragmentManager fragmentManager, List<BaseFragment> fragments) {
            super(fragmentManager);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
