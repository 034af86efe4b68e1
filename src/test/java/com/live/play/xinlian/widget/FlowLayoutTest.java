/*
 * Robolectric test that adds three tags to a FlowLayout, lays it out 100 pixels wide and checks
 * where the wrapped tags land.
 */
package com.live.play.xinlian.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The purpose tags' flow layout (profile and profile editing): where a tag that wraps is placed. */
@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

    private static View tag(FlowLayout flow, int width, int height) {
        View v = new View(RuntimeEnvironment.getApplication());
        // Margin params carry zero margins, so only the tag sizes and padding affect placement.
        flow.addView(v, new ViewGroup.MarginLayoutParams(width, height));
        return v;
    }

    @Test
    public void aWrappedRowStartsAtTheLeftPaddingBelowTheTallestTagOfTheRowBefore() {
        FlowLayout flow = new FlowLayout(RuntimeEnvironment.getApplication());
        // Left 10 and right 20 leave 70 pixels per row, so each 60-wide tag fits only alone on a
        // row.
        flow.setPadding(10, 5, 20, 0);
        tag(flow, 60, 20);
        View tall = tag(flow, 60, 40);
        View next = tag(flow, 60, 10);
        flow.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 100, 200);

        // The second tag wraps to a second row at left padding 10, with top 5 plus the first row's
        // height of 20.
        assertEquals(10, tall.getLeft());
        assertEquals(5 + 20, tall.getTop());
        // The third tag wraps below the 40-tall second row, so its top is 5 + 20 + 40 = 65.
        assertEquals(10, next.getLeft());
        assertEquals(5 + 20 + 40, next.getTop());
    }
}
