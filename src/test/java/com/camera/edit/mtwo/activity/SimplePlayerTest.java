/*
 * Robolectric test for the video screen, started with a title and a video location as extras; it
 * checks the title in the top bar and in the player, and that back first leaves full screen before
 * closing the screen.
 */
package com.camera.edit.mtwo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.camera.edit.mtwo.App;
import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.TestPictures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimplePlayerTest {

    @Test
    public void showsTheTitleAndBackLeavesFullScreenBeforeTheScreen() {
        Intent intent = new Intent(App.getInstance(), SimplePlayer.class).putExtra("title", "构图技巧").putExtra("rawId", "file:///sdcard/tip.mp4");
        SimplePlayer activity = Robolectric.buildActivity(SimplePlayer.class, intent).setup().get();
        View player = activity.findViewById(R.id.video_player);
        assertEquals("构图技巧", ((com.qmuiteam.qmui.widget.QMUITopBarLayout) activity.findViewById(R.id.topbar)).getTitleView().getText().toString());

        // The player's first button switches it to full screen, which moves the player out of the
        // top bar's parent.
        TestPictures.find(player, Button.class).performClick();
        assertTrue(player.getParent() != activity.findViewById(R.id.topbar).getParent());
        // The first back only returns the player to the top bar's parent and keeps the screen
        // open; the second back closes it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertTrue(player.getParent() == activity.findViewById(R.id.topbar).getParent());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals("构图技巧", TestPictures.find(player, TextView.class).getText().toString());
    }
}
