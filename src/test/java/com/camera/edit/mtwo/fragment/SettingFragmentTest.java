/*
 * Drives the settings screens under Robolectric. The first test opens the fourth tab of
 * MainActivity and taps the notice switch. It checks that AdManager's personalized flag, the
 * switch icon and a toast all change, and that the feedback row starts FeedbackActivity. The
 * second test builds SettingActivity on its own and flips the same switch. It then checks that the
 * privacy row starts PrivacyActivity with type 0 and the policy row with type 1.
 */
package com.camera.edit.mtwo.fragment;

import static com.camera.edit.mtwo.TestPictures.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.camera.edit.mtwo.MainActivity;
import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.TestPictures;
import com.camera.edit.mtwo.activity.FeedbackActivity;
import com.camera.edit.mtwo.activity.PrivacyActivity;
import com.camera.edit.mtwo.activity.SettingActivity;
import com.camera.edit.mtwo.ad.AdManager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    /**
     * Compares icons by the resource id the drawable was created from, which the Robolectric
     * shadow records. The view must be an ImageView whose drawable came from a resource.
     */
    private static int iconOf(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theSwitchFlipsTheStoredFlagAndIconAndFeedbackOpensItsScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((QMUITabSegment) activity.findViewById(R.id.tabs)).selectTab(3);
        // The tab's fragment view is not there right after the switch, so the test waits until the
        // notice exists and is shown before touching it.
        waitUntil(() -> activity.findViewById(R.id.qib_user_notice) != null && activity.findViewById(R.id.qib_user_notice).isShown());
        View notice = activity.findViewById(R.id.qib_user_notice);
        // The flag starts enabled, and the open icon must match it.
        assertTrue(AdManager.isPersonalizedEnabled());
        assertEquals(R.mipmap.icon_set_notice_open, iconOf(notice));

        // One tap must turn the flag off, swap the icon to the closed one and show the closing
        // toast.
        TestPictures.tap(notice);
        assertFalse(AdManager.isPersonalizedEnabled());
        assertEquals(R.mipmap.icon_set_notice_close, iconOf(notice));
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());

        TestPictures.tap(activity.findViewById(R.id.feedback));
        // getNextStartedActivity removes the intent it returns, so each later check sees only the
        // activity started by its own tap.
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSettingsScreenFlipsTheSameFlagAndOpensEachPolicy() {
        // SettingActivity holds the same switch without any tab, so it must be visible straight
        // after setup.
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View notice = activity.findViewById(R.id.qib_user_notice);
        assertEquals(View.VISIBLE, notice.getVisibility());

        TestPictures.tap(notice);
        assertFalse(AdManager.isPersonalizedEnabled());
        assertEquals(R.mipmap.icon_set_notice_close, iconOf(notice));
        TestPictures.tap(activity.findViewById(R.id.layoutPrivacy));
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        // The default of -1 makes a missing type extra fail the check instead of reading as 0.
        assertEquals(0, privacy.getIntExtra("type", -1));
        TestPictures.tap(activity.findViewById(R.id.policy));
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("type", -1));
    }
}
