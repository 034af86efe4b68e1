package com.live.play.xinlian.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.TestLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's request chain (ApiRequest, JsonPostRequest, CommonParams' headKey) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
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
    public void aSignedInUserReadsBackWhatItsSignUpStored() {
        UserDetailInfo signedUp = TestLogin.login(server, "13800000001", 1);

        // Request code 1010. The reply is parsed into a UserDetailInfo for the user signed in just
        // before.
        UserDetailInfo self = (UserDetailInfo) TestLogin.call(ApiUrls.selfUrl, 1010, TestLogin.params());

        assertEquals(signedUp.getUser().getUid(), self.getUser().getUid());
        // Phone 13800000001 gives the generated name user0001.
        assertEquals("user0001", self.getUser().getName());
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        // First a code is requested for the number, with checkCodeType 6.
        TestLogin.call(ApiUrls.checkCodeUrl, 1006, TestLogin.params("checkCodeType", 6, "number", "13800000002"));
        try {
            // The login then sends "000000x", which is not the code the server sent.
            TestLogin.call(ApiUrls.loginUrl, 1001, TestLogin.params("number", "13800000002", "CheckCode", "000000x"));
            fail("logged in with a wrong code");
        } catch (AssertionError refused) {
            // fail's own AssertionError is caught here as well. Its message lacks loginUrl, so
            // this assertTrue still fails the test and shows that message.
            assertTrue(refused.getMessage(), refused.getMessage().contains(ApiUrls.loginUrl));
        }
    }
}
