/*
 * Checks SP's two write modes by reading the same preferences file through SharedPreferencesUtil.
 * A put outside edit() is visible at once, puts between edit() and commit() are held until commit,
 * and clearRedNum removes the counters but keeps other keys.
 */
package com.live.play.xinlian.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's settings store: SP and SharedPreferencesUtil share one preferences file. */
@RunWith(RobolectricTestRunner.class)
public class SPTest {

    @Test
    public void bulkUpdateWritesOnlyOnCommitAndBothStoresShareTheFile() {
        Context context = RuntimeEnvironment.getApplication();
        // install must run before getInstance, or no instance is bound to the context.
        SP.install(context);
        SP sp = SP.getInstance();

        sp.put("agree", true);
        assertEquals(true, SharedPreferencesUtil.getData(context, "agree", false));

        sp.edit();
        sp.put("fans_num", 3);
        sp.put("ratio", 1.5);
        // Still inside edit(), so the value is not in the file yet and the default 0 comes back.
        assertEquals(0, SharedPreferencesUtil.getData(context, "fans_num", 0));
        sp.commit();
        assertEquals(3, sp.getInt("fans_num"));
        assertEquals(1.5, sp.getDouble("ratio"), 0.0);

        // Written through the other utility, to show that clearRedNum also removes a counter that
        // SP never wrote itself.
        SharedPreferencesUtil.saveData(context, "attention_num", 2);
        sp.clearRedNum();
        // A default of -1 means the key is absent; both counters must be gone while "agree",
        // written earlier, survives.
        assertFalse(sp.getInt("fans_num", -1) != -1 || sp.getInt("attention_num", -1) != -1);
        assertTrue(sp.getBoolean("agree"));
    }
}
