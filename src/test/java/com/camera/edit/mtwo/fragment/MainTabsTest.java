/*
 * Robolectric tests for the main screen's four tabs. start waits until the first tab's list exists
 * before any check. One test checks that the pager ignores touches and moves only on tab
 * selection, and that a filter shortcut stores its position and opens the camera. The other picks
 * a picture for the edit tab's crop tool through a content picker, checks that its path reaches
 * PsCropActivity, and then opens the puzzle maker.
 */
package com.camera.edit.mtwo.fragment;

import static com.camera.edit.mtwo.TestPictures.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.viewpager.widget.ViewPager;

import com.camera.edit.mtwo.App;
import com.camera.edit.mtwo.MainActivity;
import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.TestPictures;
import com.camera.edit.mtwo.activity.CameraActivity;
import com.camera.edit.mtwo.activity.JigsawModelActivity;
import com.camera.edit.mtwo.activity.PsCropActivity;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> activity.findViewById(R.id.list1) != null);
        return activity;
    }

    @Test
    public void onlyTheTabsMoveThePagerAndAFilterShortcutOpensTheCameraWithIt() {
        MainActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.pager);
        QMUITabSegment tabs = activity.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        // A down event returning false shows the pager does not take touches, so swiping cannot
        // change pages.
        assertFalse(pager.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0)));
        // Selecting tab 3 and then tab 0 moves the pager to each in turn.
        tabs.selectTab(3);
        waitUntil(() -> pager.getCurrentItem() == 3);
        tabs.selectTab(0);
        waitUntil(() -> pager.getCurrentItem() == 0);

        // Item 2 of the first list is a filter shortcut.
        TestPictures.clickItem(activity.findViewById(R.id.list1), 2);
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(CameraActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The tapped position, 2, is stored under camera_filter in sp_camear; the default of -1
        // makes a missing key fail.
        assertEquals(2, activity.getSharedPreferences("sp_camear", Context.MODE_PRIVATE).getInt("camera_filter", -1));
    }

    @Test
    public void theEditTabPicksAPictureForItsToolAndOpensThePuzzleMaker() throws Exception {
        MainActivity activity = start();
        ((QMUITabSegment) activity.findViewById(R.id.tabs)).selectTab(1);
        waitUntil(() -> activity.findViewById(R.id.clip) != null && activity.findViewById(R.id.clip).isShown());

        // Tapping the crop tool opens a content picker for a result, which is taken off the queue
        // so the next started activity is the crop screen.
        TestPictures.tap(activity.findViewById(R.id.clip));
        waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        File picture = TestPictures.write(App.getInstance().getCacheDir(), 20, 20);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The returned file URI reaches PsCropActivity as a plain path under Picture.
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(PsCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(picture.getPath(), crop.getStringExtra("Picture"));

        // Clears the launches so the wait below sees only the one started by the puzzle tile.
        shadowOf(activity).clearNextStartedActivities();
        TestPictures.tap(activity.findViewById(R.id.puzzle));
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(JigsawModelActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
