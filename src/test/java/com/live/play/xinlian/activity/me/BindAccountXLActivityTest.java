/*
 * Covers two account screens for the same logged-in user. BindAccountXLActivity submits a real
 * name, an ID number and an Alipay account. AccountBindXLActivity binds a phone through an SMS
 * code. Assertions read fields of me, the user record taken from the server's store.
 */
package com.live.play.xinlian.activity.me;

import static com.live.play.xinlian.testing.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.live.play.xinlian.R;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.server.AppStore;
import com.live.play.xinlian.testing.TestLogin;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Binding the withdrawal account (real name + Alipay) and binding a phone number. */
@RunWith(RobolectricTestRunner.class)
public class BindAccountXLActivityTest {
    private AppServer server;
    private AppStore.User me;

    @Before
    public void startServer() throws Exception {
        server = new AppServer().start(AppServer.DEFAULT_PORT);
        // Looked up once at setup. The tests later read certName, certNo, alipay and phone from
        // this record.
        me = server.store().user(TestLogin.login(server, "13800000541", 2).getUser().getUid());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theRealNameAndAlipayAccountAreSubmitted() {
        me.attributes.put("idFront", "card/front.jpg");   // ID photos already on file
        me.attributes.put("idBack", "card/back.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindAccountXLActivity.class).putExtra("hasSign", true);
        Activity activity = Robolectric.buildActivity(BindAccountXLActivity.class, intent).setup().get();
        // Fifty rounds of about 20 ms give the form roughly a second to load before it is edited,
        // so loaded data does not overwrite the typed values.
        idleFor(50);   // the account's data (2092) fills the form
        ((EditText) activity.findViewById(R.id.edit_name)).setText("Li Hua");
        ((EditText) activity.findViewById(R.id.edit_id)).setText("110101199001011234");
        ((EditText) activity.findViewById(R.id.edit_zfb)).setText("lihua@alipay");
        ((EditText) activity.findViewById(R.id.edit_phone)).setText("13800000541");
        // The submit view must be enabled once all four fields are filled.
        assertTrue(activity.findViewById(R.id.tv_put).isEnabled());

        activity.findViewById(R.id.tv_put).performClick();

        // The screen finishing is awaited first, and only then are the saved fields compared.
        waitFor(activity::isFinishing);
        assertEquals("Li Hua", me.certName);
        assertEquals("110101199001011234", me.certNo);
        assertEquals("lihua@alipay", me.alipay);
    }

    @Test
    public void aPhoneIsBoundWithTheCodeSentToIt() {
        Activity activity = Robolectric.buildActivity(AccountBindXLActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone_num)).setText("13900000542");
        // Requesting a code stores it in smsCodes under the phone. The toast wait makes sure the
        // screen has handled the reply before any code is typed.
        activity.findViewById(R.id.btn_get_code).performClick();
        waitFor(() -> server.store().smsCodes.containsKey("13900000542"));
        waitFor(() -> "验证码已发送".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        ((EditText) activity.findViewById(R.id.et_code)).setText("0000x");
        activity.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        ((EditText) activity.findViewById(R.id.et_code)).setText(server.smsCode("13900000542"));
        activity.findViewById(R.id.tv_submit).performClick();

        waitFor(activity::isFinishing);
        // The phone bound through the code flow ends up on the same user record that setup logged
        // in.
        assertEquals("13900000542", me.phone);
    }

    /**
     * Sleeps 20 ms and idles the main looper for a fixed number of rounds without checking any
     * condition.
     */
    private static void idleFor(int rounds) {
        for (int i = 0; i < rounds; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
