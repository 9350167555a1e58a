/*
 * Checks the feedback form: pressing submit with only spaces in the first field and nothing in the
 * second shows one toast and keeps the screen open. Once the second field holds text, submit shows
 * a different toast and finishes the activity.
 */
package com.camera.edit.mtwo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.TestPictures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void blankFieldsAreRefusedAndTextIsSubmitted() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etContent1)).setText("   ");

        TestPictures.tap(activity.findViewById(R.id.btnSubmit));
        assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.etContent2)).setText("qq 12345");
        // The first field still holds only spaces, so text in one field is enough for the submit
        // to pass.
        TestPictures.tap(activity.findViewById(R.id.btnSubmit));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
