/*
 * Checks the tips tab of MainActivity under Robolectric. After the third tab is selected, it
 * clicks the third button of the tab's button list. It waits until the pager reaches page 2 and
 * that button is selected while the first is not. It then checks that the shown page lists every
 * city-and-portrait tip. Clicking the first tip must start SimplePlayer with that tip's title and
 * video url.
 */
package com.camera.edit.mtwo.fragment;

import static com.camera.edit.mtwo.TestPictures.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.camera.edit.mtwo.MainActivity;
import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.TestPictures;
import com.camera.edit.mtwo.activity.SimplePlayer;
import com.camera.edit.mtwo.model.TipItem;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabFramentTest {

    @Test
    public void theThirdButtonShowsItsTipsAndATipOpensThePlayer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((QMUITabSegment) activity.findViewById(R.id.tabs)).selectTab(2);
        waitUntil(() -> activity.findViewById(R.id.tabList) != null && activity.findViewById(R.id.tabList).isShown());
        RecyclerView buttons = activity.findViewById(R.id.tabList);
        // The pager is reached through the button list's parent, so both must sit in the same tab
        // layout.
        View tipsTab = (View) buttons.getParent();
        ViewPager pages = tipsTab.findViewById(R.id.pager);

        TestPictures.clickItem(buttons, 2);
        // The page change and the button selection happen after the click returns, so each is
        // waited for rather than asserted at once.
        waitUntil(() -> pages.getCurrentItem() == 2);
        waitUntil(() -> buttons.findViewHolderForAdapterPosition(2) != null
                && buttons.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn).isSelected());
        assertFalse(buttons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn).isSelected());
        TipItem first = TipItem.getCityAndPortraitTips().get(0);
        waitUntil(() -> shownList(pages) != null && shownList(pages).getAdapter() != null);
        RecyclerView tips = shownList(pages);
        // The page at index 2 is expected to list exactly the city-and-portrait tips.
        assertEquals(TipItem.getCityAndPortraitTips().size(), tips.getAdapter().getItemCount());
        TestPictures.clickItem(tips, 0);
        // peekNextStartedActivity leaves the intent recorded, so the next line can still take it
        // with getNextStartedActivity.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimplePlayer.class.getName(), player.getComponent().getClassName());
        assertEquals(first.title, player.getStringExtra("title"));
        // The video url travels under the rawId extra.
        assertEquals(first.videoUrl, player.getStringExtra("rawId"));
    }

    /** The tip list of the page the pager shows. */
    private static RecyclerView shownList(ViewPager pages) {
        // Pages sit side by side and the pager scrolls, so the child whose left edge equals
        // scrollX is the one on screen. For example, with 1080-px pages and no margin, scrollX
        // 2160 matches the child whose left is 2160.
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            if (page.getLeft() == pages.getScrollX()) {
                return page.findViewById(R.id.list1);
            }
        }
        // Stays null until a page is laid out at the scroll position, which the caller's waitUntil
        // retries.
        return null;
    }
}
