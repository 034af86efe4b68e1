/*
 * Adds intimacy 36.5 between a man and a woman on the server, then opens the man's chat with her.
 * The chat's intimacy label must read "36.5°c". Tapping the label must open IntimacyDialog, whose
 * texts must include "亲密度36".
 */
package com.live.play.xinlian.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.FakeConversationActivity;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.ScreenWait;
import com.live.play.xinlian.testing.TestLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Intimacy in chat (intimacyInfoUrl, IntimacyDialog): the chat shows the pair's intimacy and its dialog the server's hint. */
@RunWith(RobolectricTestRunner.class)
public class IntimacyDialogTest {
    /**
     * Backend for a single test, started before it and stopped after it.
     */
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        // Frames run only when ScreenWait moves the clock.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        server = new AppServer().start(AppServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theChatShowsTheIntimacyAndItsDialogTheHint() {
        long her = TestLogin.login(server, "13800002601", 2).getUser().getUid();
        // He logs in last, so the chat is opened from his session.
        long him = TestLogin.login(server, "13800002602", 1).getUser().getUid();
        // Stored for the pair, so the chat's intimacy request returns 36.5.
        server.store().addIntimacy(him, her, 36.5);

        FakeConversationActivity chat = Robolectric.buildActivity(FakeConversationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FakeConversationActivity.class)
                        .putExtra("targetId", String.valueOf(her)).putExtra("title", "her")).setup().get();
        TextView value = chat.findViewById(R.id.tv_intimacy_value);
        // The label is filled after a request, so the test waits for the exact formatted text
        // before asserting.
        ScreenWait.until(() -> "36.5°c".contentEquals(value.getText()));
        assertEquals("36.5°c", value.getText().toString());

        value.performClick();
        ScreenWait.idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof IntimacyDialog);
        // Matched with contains over all texts in the dialog, so any wording around "亲密度36" still
        // passes.
        assertTrue(ScreenWait.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("亲密度36"));
    }
}
