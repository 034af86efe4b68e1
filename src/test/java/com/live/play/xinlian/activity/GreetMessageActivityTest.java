/*
 * Covers the greeting-phrase screens against a fresh AppServer per test: saving a new phrase,
 * listing phrases and picking the default, the voice page, entering batch edit again, and the
 * four-phrase cap. Phrases are seeded through TestLogin calls made as the logged-in woman, and
 * results are read back from the server store's maps keyed by her uid. The local await polls a
 * condition and idles the main looper between tries, so replies posted to the UI thread get
 * handled. It returns quietly when time runs out and leaves the failure to the next assertion.
 */
package com.live.play.xinlian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.fragment.GreetMessageFragment;
import com.live.play.xinlian.fragment.VoiceGreetFragment;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.TestLogin;
import com.live.play.xinlian.widget.titlebar.TitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Greeting settings: add a common phrase, list them, choose the default one, the 4-phrase limit. */
@RunWith(RobolectricTestRunner.class)
public class GreetMessageActivityTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = new AppServer().start(AppServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Makes up to 250 tries 20 ms apart, about 5 s in all, and idles the main looper after each
     * sleep so posted callbacks run.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Logs in a woman and adds each phrase through the text-greeting endpoint as her, then returns
     * her uid for store lookups.
     */
    private long womanWithPhrases(String phone, String... phrases) throws Exception {
        long uid = TestLogin.login(server, phone, 2).getUser().getUid();
        for (String p : phrases) {
            TestLogin.call(ApiUrls.addTextGreetingUrl, 2069, TestLogin.params("content", p));
        }
        return uid;
    }

    /**
     * Lays the list out at 1080x1920 on every try, because row views exist only after layout. It
     * waits until both the adapter count and the child count equal rows.
     */
    private static RecyclerView shownList(GreetMessageActivity activity, int rows) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recycler);
        await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.getChildCount() == rows;
        });
        return list;
    }

    @Test
    public void addedPhraseIsSavedOnTheServer() throws Exception {
        // With no phrases seeded, the saved list afterwards should hold only the phrase typed
        // here.
        long uid = womanWithPhrases("13800000067");
        GreetMessageEditActivity edit = Robolectric.buildActivity(GreetMessageEditActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.et_greet)).setText("你好呀，交个朋友吧");
        edit.findViewById(R.id.next_btn).performClick();
        // The edit screen closes once the save succeeds, so finishing shows that the request is
        // done.
        await(edit::isFinishing);

        assertTrue(edit.isFinishing());
        List<Map<String, Object>> saved = server.store().textGreetings.get(uid);
        assertEquals(1, saved.size());
        assertEquals("你好呀，交个朋友吧", saved.get(0).get("content"));
    }

    @Test
    public void phrasesAreListedAndOneIsMadeTheDefault() throws Exception {
        long uid = womanWithPhrases("13800000167", "第一句", "第二句");
        // Position 0 opens the text-phrase page; the voice test passes 1.
        Intent intent = new Intent().putExtra("position", 0);
        GreetMessageActivity activity = Robolectric.buildActivity(GreetMessageActivity.class,
                intent.setClassName("com.live.play.xinlian", GreetMessageActivity.class.getName())).setup().get();
        RecyclerView list = shownList(activity, 2);
        assertEquals(2, list.getChildCount());

        // Selecting the second row opens a popup whose option makes that phrase the default.
        list.getChildAt(1).findViewById(R.id.iv_select).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_opt).performClick();
        List<Map<String, Object>> saved = server.store().textGreetings.get(uid);
        // The saved maps are the server's own, so polling isDefault waits for the server to apply
        // the choice.
        await(() -> Integer.valueOf(1).equals(((Number) saved.get(1).get("isDefault")).intValue()));

        // Making the second phrase the default clears the flag on the first.
        assertEquals(0, ((Number) saved.get(0).get("isDefault")).intValue());
        assertEquals(1, ((Number) saved.get(1).get("isDefault")).intValue());
    }

    @Test
    public void savedVoiceGreetingsAreRowsOfTheVoicePage() throws Exception {
        TestLogin.login(server, "13800000367", 2);
        // Two voice greetings of 5 seconds each are saved, so the voice page must show two rows.
        for (String url : new String[]{"voice/a.mp3", "voice/b.mp3"}) {
            TestLogin.call(ApiUrls.addVoiceGreetingsUrl, 2052, TestLogin.params("url", url, "second", 5));
        }
        Intent intent = new Intent().putExtra("position", 1)
                .setClassName("com.live.play.xinlian", GreetMessageActivity.class.getName());
        GreetMessageActivity activity = Robolectric.buildActivity(GreetMessageActivity.class, intent).setup().get();
        // The voice page's view is taken from its own fragment so that the list id is looked up
        // inside that page.
        View page = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VoiceGreetFragment).findFirst().get().getView();
        RecyclerView list = page.findViewById(R.id.recycler);
        await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() == 2;
        });

        assertEquals(2, list.getChildCount());
    }

    /** 批量管理 in the title bar, tapped past the 500 ms double-tap guard of the last tap. */
    private static void manage(GreetMessageActivity activity) throws InterruptedException {
        Thread.sleep(600);
        ((TitleBar) activity.findViewById(R.id.titleBar)).getRightView().performClick();
        // Idled so that the tap's effect on the edit bar is applied before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editModeCanBeEnteredAgainAfterAnEmptyListOrABatchDelete() throws Exception {
        // She starts with no phrases, so the first tap on the manage button must leave the edit
        // bar hidden.
        womanWithPhrases("13800000467");
        Intent intent = new Intent().setClassName("com.live.play.xinlian", GreetMessageActivity.class.getName());
        ActivityController<GreetMessageActivity> controller = Robolectric.buildActivity(GreetMessageActivity.class, intent).setup();
        GreetMessageActivity activity = controller.get();
        View page = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GreetMessageFragment).findFirst().get().getView();
        View bar = page.findViewById(R.id.ll_opt);
        // Waits for the empty list to load before batch edit is tried.
        shownList(activity, 0);
        manage(activity);   // nothing to manage yet
        assertEquals(View.GONE, bar.getVisibility());

        for (String p : new String[]{"一", "二", "三"}) {
            TestLogin.call(ApiUrls.addTextGreetingUrl, 2069, TestLogin.params("content", p));
        }
        controller.pause().resume();   // the list is reloaded on return
        RecyclerView list = shownList(activity, 3);
        manage(activity);
        assertEquals(View.VISIBLE, bar.getVisibility());

        // Marks the first of three rows and deletes it. The list drops to two rows and the edit
        // bar goes away.
        list.getChildAt(0).findViewById(R.id.iv_select).performClick();
        page.findViewById(R.id.tv_del).performClick();
        shownList(activity, 2);
        await(() -> bar.getVisibility() == View.GONE);
        // A tap after the delete must show the bar again, so edit mode can be entered once more.
        manage(activity);
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void aFifthPhraseIsRefused() throws Exception {
        // Four phrases already fill the limit.
        womanWithPhrases("13800000267", "一", "二", "三", "四");
        Intent intent = new Intent().setClassName("com.live.play.xinlian", GreetMessageActivity.class.getName());
        GreetMessageActivity activity = Robolectric.buildActivity(GreetMessageActivity.class, intent).setup().get();
        shownList(activity, 4);
        // At the limit, tapping add shows a toast and opens no edit screen, which the null
        // next-started activity confirms.
        activity.findViewById(R.id.iv_add_text_greet).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("文字招呼语最多为4条", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
