/*
 * Tips tab: a horizontal row of four title buttons switches a non-swipeable pager holding four
 * TypeFragment pages, types 1 to 4. Each page gets this fragment as its StickerSelectListener, so
 * a chosen tip comes back through onTipSelected. The tip is held in pendingVideo and, after
 * requestPendingAction, is played with SimplePlayer in runPendingAction.
 */
package com.camera.edit.mtwo.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.activity.SimplePlayer;
import com.camera.edit.mtwo.ad.AdFragment;
import com.camera.edit.mtwo.adapter.ButtonAdapter;
import com.camera.edit.mtwo.base.BaseFragment;
import com.camera.edit.mtwo.model.TipItem;
import com.camera.edit.mtwo.listener.StickerSelectListener;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TabFrament extends AdFragment implements StickerSelectListener {

    @BindView(R.id.tabList)
    RecyclerView btnList;
    @BindView(R.id.pager)
    QMUIViewPager pager;

    /**
     * Title order matches pager order: title i selects page i, which holds the TypeFragment
     * created with type i + 1.
     */
    private String[] titles = new String[]{"新手教学", "高手进阶", "大师技巧", "细节拍摄"};
    private int selectedTab = -1;
    private ArrayList<BaseFragment> fragments;
    private ButtonAdapter tabAdapter;
    private TipItem pendingVideo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab;
    }

    @Override
    protected void initViews() {
        setupPager();
        tabAdapter = new ButtonAdapter(Arrays.asList(titles));
        btnList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        btnList.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener((adapter, view, position)
                -> onTabSelected(adapter, view, position));
    }

    @Override
    protected void runPendingAction() {
        btnList.post(new Runnable() {
            @Override
            public void run() {
                // pendingVideo is cleared after each run, so one selection plays at most once.
                if (pendingVideo != null) {
                    SimplePlayer.start(appContext, pendingVideo.title, pendingVideo.videoUrl);
                }
                pendingVideo = null;
            }
        });
    }

    private void setupPager() {
        fragments = new ArrayList<>();
        fragments.add(TypeFragment.newInstance(1, this));
        fragments.add(TypeFragment.newInstance(2, this));
        fragments.add(TypeFragment.newInstance(3, this));
        fragments.add(TypeFragment.newInstance(4, this));
        // Uses the child fragment manager because the pages are nested inside this fragment.
        // Swiping is off, so pages change only through the buttons.
        pager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments));
        pager.setSwipeable(false);
    }

    private void onTabSelected(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        tabAdapter.setSelectedPosition(position);
        selectedTab = position;
        // Positions outside 0 to 3 update the highlight and selectedTab but leave the page as it
        // is; false switches pages without the scroll animation.
        switch (position) {
            case 0:
                pager.setCurrentItem(0, false);
                break;
            case 1:
                pager.setCurrentItem(1, false);
                break;
            case 2:
                pager.setCurrentItem(2, false);
                break;
            case 3:
                pager.setCurrentItem(3, false);
                break;
        }
    }

    @Override
    public void onTipSelected(TipItem item) {
        // Called by a TypeFragment page. The item is stored rather than played at once, and
        // runPendingAction picks it up.
        pendingVideo = item;
        requestPendingAction();
    }

    /**
     * Serves the prebuilt page list as it is: getItem returns the same instances created in
     * setupPager rather than new ones.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragments;

        public TabPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
