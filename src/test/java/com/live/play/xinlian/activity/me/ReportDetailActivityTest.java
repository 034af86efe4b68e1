/*
 * Checks the report screen's remark counter. The screen is opened with a target id, a type and a
 * reason, then a remark with spaces around it is typed. The counter should show its length without
 * those spaces, out of 200.
 */
package com.live.play.xinlian.activity.me;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.live.play.xinlian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The report page's remark: its counter follows what is typed. */
@RunWith(RobolectricTestRunner.class)
public class ReportDetailActivityTest {

    @Test
    public void theCounterShowsTheTrimmedLengthOfTheRemark() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportDetailActivity.class)
                .putExtra("tid", 1001L).putExtra("type", 1).putExtra("reason", "骚扰");
        ReportDetailActivity page = Robolectric.buildActivity(ReportDetailActivity.class, intent).setup().get();

        ((EditText) page.findViewById(R.id.et)).setText(" 太吵了 ");
        // The text typed above is five characters long; trimmed, it is three, hence 3/200.
        assertEquals("3/200", ((TextView) page.findViewById(R.id.limit_tv)).getText().toString());
    }
}
