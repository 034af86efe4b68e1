/*
 * Checks that the sound switch on the notification settings screen writes to the server.
 * informVoice is set to 0 on the stored user and the switch is clicked. The test polls until the
 * switch shows a new state, then requires the stored value to match it.
 */
package com.live.play.xinlian.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.live.play.xinlian.R;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.server.AppStore;
import com.live.play.xinlian.testing.TestLogin;
import com.live.play.xinlian.widget.SlideSwitch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Message-notification settings: a switch is saved on the server and flips once the server agrees. */
@RunWith(RobolectricTestRunner.class)
public class NotifySettingActivityTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = new AppServer().start(AppServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void turningTheSoundOnIsSavedAndShown() throws Exception {
        AppStore.User me = server.store().user(TestLogin.login(server, "13800000062", 1).getUser().getUid());
        me.informVoice = 0;
        NotifySettingActivity activity = Robolectric.buildActivity(NotifySettingActivity.class).setup().get();
        SlideSwitch voice = activity.findViewById(R.id.voice_ss);
        // The switch is compared with its state before the click rather than with a fixed value,
        // since it only flips after the server's reply.
        boolean before = voice.getState();

        voice.performClick();
        // Up to 200 rounds of 20 ms, about four seconds, draining the main looper each time.
        for (int i = 0; i < 200 && voice.getState() == before; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(voice.getState() != before);
        // On must be stored as 1 and off as 0.
        assertEquals(voice.getState() ? 1 : 0, me.informVoice);
    }
}
