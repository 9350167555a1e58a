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
import com.camera.edit.mtwo.base.BaseActivity;
import com.camera.edit.mtwo.fragment.HomeFrament;
import com.camera.edit.mtwo.fragment.SettingFragment;
import com.camera.edit.mtwo.fragment.Tab2Frament;
import com.camera.edit.mtwo.fragment.TabFrament;
import com.camera.edit.mtwo.ui.BaseFragment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import lib.display.core.util.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends BaseActivity {

    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    private ArrayList<BaseFragment> fragments;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * The fragment order here must match the tab order added in initTabs, since tabs are paired
     * with pages by position.
     */
    private void initViewPager() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFrament());
        fragments.add(new Tab2Frament());
        fragments.add(new TabFrament());
        fragments.add(new SettingFragment());
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        // Swiping is turned off, so pages change only through the tab segment.
        viewPager.setSwipeable(false);
        // The false flag keeps the tabs already added in initTabs instead of rebuilding them from
        // the adapter.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    /**
     * One builder is reused for all four tabs; settings not changed between tabs carry over, so
     * only the icons and title differ.
     */
    private void initTabs() {
        QMUITabBuilder tabBuilder = tabSegment.tabBuilder();
        tabBuilder.j(null, Typeface.DEFAULT_BOLD);
        tabBuilder.g(1.0f);
        tabBuilder.i(DensityUtils.dp2px(this, 9), DensityUtils.dp2px(this, 9));
        tabBuilder.b(false);
        tabBuilder.e(ContextCompat.getDrawable(this, R.mipmap.tab1_nor));
        tabBuilder.f(ContextCompat.getDrawable(this, R.mipmap.tab1_sel));
        tabBuilder.h("首页");
        tabBuilder.b(false);
        tabBuilder.k(false);
        QMUITab tab0 = tabBuilder.a(this);

        tabBuilder.e(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
        tabBuilder.f(ContextCompat.getDrawable(this, R.mipmap.tab2_sel));
        tabBuilder.h("编辑");
        tabBuilder.b(false);
        tabBuilder.k(false);
        QMUITab tab1 = tabBuilder.a(this);

        tabBuilder.e(ContextCompat.getDrawable(this, R.mipmap.tab3_nor));
        tabBuilder.f(ContextCompat.getDrawable(this, R.mipmap.tab3_sel));
        tabBuilder.h("技巧");
        tabBuilder.b(false);
        tabBuilder.k(false);
        QMUITab tab2 = tabBuilder.a(this);

        tabBuilder.e(ContextCompat.getDrawable(this, R.mipmap.tab5_nor));
        tabBuilder.f(ContextCompat.getDrawable(this, R.mipmap.tab5_sel));
        tabBuilder.h("我的");
        tabBuilder.b(false);
        tabBuilder.k(false);
        QMUITab tab3 = tabBuilder.a(this);

        // Tabs are added in the same order as fragments in initViewPager, giving four tabs for
        // four pages.
        tabSegment.addTab(tab0);
        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);
        tabSegment.A();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    /**
     * Tabs are built before the pager is attached so setupWithViewPager finds them in place.
     */
    @Override
    protected void initData() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        initTabs();
        initViewPager();
        initBanner();
    }

    /**
     * Nothing is shown when the banner is hidden; for adType 2 the shared helper is bound to this
     * activity but left disabled before showBanner runs.
     */
    private void initBanner() {
        if(AppConfig.hideBanner) return;
        switch (AppConfig.adType){
            case 2:
                BannerHelper bannerHelper = BannerHelper.getInstance();
                bannerHelper.setActivity(this);
                bannerHelper.setEnabled(false);
                break;
        }
        showBanner(bannerView, findViewById(R.id.bannerView2));
    }

    public MainActivity() {
        new HashMap<>();
    }

    /**
     * Pages come from the shared list, so its size and order decide the page count and position
     * mapping.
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
            BaseFragment fragment = fragments.get(position);
            return fragment;
        }
    }
}
