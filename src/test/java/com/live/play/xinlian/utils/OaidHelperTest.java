/*
 * Builds the launcher, taps the confirm button of the consent dialog it shows, and drains the main
 * looper. It then checks that the OAID is empty everywhere it is kept: in OaidHelper, in
 * AnalyticsTracker and in the parameters sent with requests. It also checks that the daily-active
 * mark equals today's day of the year.
 */
package com.live.play.xinlian.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.TextUtils;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.unlogin.LoginGuideActivity;
import com.live.play.xinlian.common.CommonParams;
import com.live.play.xinlian.picker.AnalyticsTracker;

import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Consent on the launcher runs the analytics start (UmengInitializer, OaidHelper, the
 * daily-active mark in AnalyticsTracker) over the stand-ins, which record nothing and know no OAID.
 */
@RunWith(RobolectricTestRunner.class)
public class OaidHelperTest {

    @Test
    public void consentRunsTheAnalyticsStartAndAnEmptyOaidIsNotStored() throws Exception {
        Robolectric.buildActivity(LoginGuideActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // The consent click posts its work to the main looper, and idling runs that work before
        // the asserts read its results.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("", OaidHelper.getInstance().getOaId());
        assertTrue(TextUtils.isEmpty(AnalyticsTracker.getOaid()));
        // every request's headKey carries the (empty) OAID
        assertEquals("", new JSONObject(CommonParams.getParamsJson()).getString("oaid"));
        // Compared as Calendar's day of the year (1 to 366), so this passes only if the mark was
        // taken today.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), AnalyticsTracker.getCurrentTime());
    }
}
