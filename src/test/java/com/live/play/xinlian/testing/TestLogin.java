package com.live.play.xinlian.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.http.handler.ApiRequest;
import com.live.play.xinlian.server.AppServer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: signs an account in the way the log-in screens do (checkCodeUrl, loginUrl, then
 * updateAskUrl for the sign-up fields) against the server stand-in, and stores it as
 * CodeLoginActivity does, so later requests carry its uid and loginKey.
 */
public final class TestLogin {
    private TestLogin() {
    }

    /** gender 1 man, 2 woman. */
    public static UserDetailInfo login(AppServer server, String phone, int gender) {
        Context app = RuntimeEnvironment.getApplication();
        call(ApiUrls.checkCodeUrl, 1006, params("checkCodeType", 6, "number", phone));
        UserDetailInfo info = (UserDetailInfo) call(ApiUrls.loginUrl, 1001,
                params("number", phone, "CheckCode", server.smsCode(phone)));
        UserInfoSharedPreference.saveUserInfoLoginRegister(app, info);
        // Gender 0 marks a new account. The name is "user" plus the last four digits, so
        // 13800003301 becomes "user3301", and age is fixed at 25.
        if (info.getUser().getGender() == 0) {
            UserDetailInfo done = (UserDetailInfo) call(ApiUrls.updateAskUrl, 1601,
                    params("gender", gender, "name", "user" + phone.substring(phone.length() - 4), "age", 25));
            UserInfoSharedPreference.saveUserInfoMe(app, done);
            info = done;
        }
        return info;
    }

    /**
     * Arguments pair up as key, value. An odd count throws on the missing value, and a repeated
     * key keeps the later value.
     */
    public static Map<String, Object> params(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Sends one request through the app's ApiRequest and waits for its answer (the model it hands on). */
    public static Object call(String url, int requestCode, Map<String, Object> params) {
        CountDownLatch done = new CountDownLatch(1);
        // One-slot arrays carry the answer out of the anonymous listener.
        Object[] result = new Object[1];
        String[] error = new String[1];
        ResultListener listener = new ResultListener() {
            @Override
            public void handleResult(Object model, Object arg1, Object args, Object type, int code,
                                     int identity, int isUpdate, int actionType) {
                result[0] = model;
                done.countDown();
            }

            @Override
            public void handleErrorInfo(String errInfo, Object type, int errCode, int code, int identity,
                                        int actionType) {
                error[0] = errCode + " " + errInfo;
                done.countDown();
            }
        };
        new ApiRequest(listener, url, requestCode).send(params, 0, null);
        try {
            // Up to 500 waits of 10 ms (about 5 s), idling the main looper between them because
            // the answer may be posted there. When time runs out, neither slot is set and null is
            // returned.
            for (int i = 0; i < 500 && !done.await(10, TimeUnit.MILLISECONDS); i++) {
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (error[0] != null) {
            // The message names the url and the error code and text, so a failing step is easy to
            // identify.
            throw new AssertionError(url + " answered " + error[0]);
        }
        return result[0];
    }
}
