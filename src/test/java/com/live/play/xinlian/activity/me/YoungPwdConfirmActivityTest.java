/*
 * @Before signs in a man and keeps his live store record; the tests read and set its teenMode and
 * teenPassword fields directly. confirmScreen calls YoungPwdConfirmActivity.start from a blank
 * activity with the first password, then builds the screen from the captured intent. The tests
 * type into a SplitEditTextView and poll the main looper until the screen finishes or a toast
 * shows. A matching password turns teen mode on, and a different one only shows a toast. The
 * drawing test checks that digits are painted, and the close screen refuses a wrong password and
 * turns the mode off with the right one.
 */
package com.live.play.xinlian.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.live.play.xinlian.R;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.server.AppStore;
import com.live.play.xinlian.testing.TestLogin;
import com.live.play.xinlian.widget.young.SplitEditTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Teen mode: the confirm screen turns it on with the password chosen on the screen before; the close
 * screen tells a wrong password and turns it off with the right one.
 */
@RunWith(RobolectricTestRunner.class)
public class YoungPwdConfirmActivityTest {
    private AppServer server;
    /**
     * The live store record, so assertions see server-side changes without another request.
     */
    private AppStore.User me;

    @Before
    public void signIn() throws Exception {
        server = new AppServer().start(AppServer.DEFAULT_PORT);
        me = server.store().user(TestLogin.login(server, "13800000064", 1).getUser().getUid());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private YoungPwdConfirmActivity confirmScreen(String firstPassword) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        YoungPwdConfirmActivity.start(from, 1, firstPassword);
        // start only builds and starts an intent. Capturing it here means the confirm screen gets
        // exactly the extras that start puts in.
        Intent started = shadowOf(from).getNextStartedActivity();
        ActivityController<YoungPwdConfirmActivity> controller =
                Robolectric.buildActivity(YoungPwdConfirmActivity.class, started).setup();
        return controller.get();
    }

    @Test
    public void theSamePasswordTurnsTeenModeOn() throws Exception {
        YoungPwdConfirmActivity activity = confirmScreen("1234");

        ((SplitEditTextView) activity.findViewById(R.id.splitEdit_set)).setText("1234");
        // Polls up to 200 times at 20 ms each, about 4 s, running queued main-thread work every
        // round, because the server's answer arrives from another thread. The loop stops as soon
        // as the screen finishes.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        // 1 is the "on" value; the close-screen test starts from it.
        assertEquals(1, me.teenMode);
        assertEquals("1234", me.teenPassword);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void typedDigitsAreDrawnInsideThePasswordField() {
        YoungPwdConfirmActivity activity = confirmScreen("1234");
        SplitEditTextView password = activity.findViewById(R.id.splitEdit_set);
        password.setText("12");
        View root = activity.getWindow().getDecorView();
        // Draws the whole window into a bitmap the size of the laid-out decor view.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));

        int[] at = new int[2];
        // getLocationInWindow gives the field's top-left corner in window coordinates, the same
        // space as the bitmap, so the loops scan only the field.
        password.getLocationInWindow(at);
        int digitPixels = 0;
        for (int x = at[0]; x < at[0] + password.getWidth(); x++) {
            for (int y = at[1]; y < at[1] + password.getHeight(); y++) {
                int c = shot.getPixel(x, y);
                // A pixel counts as digit ink when all three channels are below 0x60 (96 of 255),
                // meaning dark. The test needs at least one such pixel.
                if (Color.red(c) < 0x60 && Color.green(c) < 0x60 && Color.blue(c) < 0x60) digitPixels++;
            }
        }
        assertTrue(digitPixels > 0);
    }

    @Test
    public void anotherPasswordIsRefusedAndNothingIsSent() {
        YoungPwdConfirmActivity activity = confirmScreen("1234");

        ((SplitEditTextView) activity.findViewById(R.id.splitEdit_set)).setText("4321");
        // A single idle is enough, because the mismatch is caught locally without a server call.
        // teenMode staying 0 shows that nothing was sent.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.text_password_not_equals), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(0, me.teenMode);
    }

    @Test
    public void theCloseScreenTellsAWrongPasswordAndTurnsTeenModeOffWithTheRightOne() throws Exception {
        // Teen mode is switched on directly in the store instead of through the confirm screen.
        me.teenMode = 1;
        me.teenPassword = "1234";
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CloseYoungModeActivity.start(from, 0);
        CloseYoungModeActivity activity = Robolectric.buildActivity(CloseYoungModeActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        SplitEditTextView password = activity.findViewById(R.id.splitEdit_set);

        password.setText("4321");
        // Waits for the wrong-password toast; the mode must still be on afterwards.
        for (int i = 0; i < 200 && !"密码错误".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(1, me.teenMode);

        // Types the right password into the same field, then waits for the screen to finish.
        password.setText("1234");
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals(0, me.teenMode);
    }
}
