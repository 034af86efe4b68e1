/*
 * Opens ContactUsActivity with no server or login, clicks its copy button, and reads the text back
 * through the system ClipboardManager.
 */
package com.live.play.xinlian.activity;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import com.live.play.xinlian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Customer service contact (settings): the copy button puts the shown QQ number on the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {

    @Test
    public void copyPutsTheContactNumberOnTheClipboard() {
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();

        activity.findViewById(R.id.tv_copy).performClick();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first item of the primary clip is checked. An empty clipboard would fail here
        // with an exception rather than an assertion.
        assertEquals("100000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
