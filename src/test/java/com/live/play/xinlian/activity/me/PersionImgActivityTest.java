/*
 * Opens one user's album as another user. Two photos are added straight into the owner's stored
 * photo list, and the album screen is started with her uid and name. Tapping the second cell must
 * start BrowseImgActivity with the whole list, and that screen must open on the tapped photo.
 * Ui.startServer provides the server and Ui.waitFor does the polling.
 */
package com.live.play.xinlian.activity.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.live.play.xinlian.R;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.server.AppStore;
import com.live.play.xinlian.testing.TestLogin;
import com.live.play.xinlian.testing.Ui;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A user's photo album (as the profile's photo row opens it), then one photo full screen. */
@RunWith(RobolectricTestRunner.class)
public class PersionImgActivityTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = Ui.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theAlbumShowsTheUsersPhotosAndATapBrowsesThem() {
        long woman = TestLogin.login(server, "13800000181", 2).getUser().getUid();
        // The viewer logs in last, so the album is fetched in his session, not the owner's.
        TestLogin.login(server, "13800000182", 1);
        AppStore.User owner = server.store().user(woman);
        // Ids 901 and 902, each with a picture under the server's files path and status 1; the
        // grid must show both.
        for (int i = 1; i <= 2; i++) {
            String url = server.url() + "files/p" + i + ".jpg";
            Map<String, Object> photo = new LinkedHashMap<>();
            photo.put("id", 900L + i);
            photo.put("pic", url);
            photo.put("status", 1);
            owner.photos.add(photo);
        }
        Intent album = new Intent(RuntimeEnvironment.getApplication(), PersionImgActivity.class)
                .putExtra("uid", woman).putExtra("name", "user0181");

        PersionImgActivity activity = Robolectric.buildActivity(PersionImgActivity.class, album).setup().get();
        // The title is the name extra followed by the album suffix, so the name passed in reaches
        // the screen unchanged.
        assertEquals("user0181的相册", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        RecyclerView grid = activity.findViewById(R.id.rv);
        Ui.waitFor(() -> grid.getAdapter().getItemCount() == 2);

        // Measuring and laying out at 800x1600 makes the RecyclerView create its children; without
        // this getChildAt would find none.
        grid.measure(0, 0);
        grid.layout(0, 0, 800, 1600);
        grid.getChildAt(1).performClick();
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowseImgActivity.class.getName(), browse.getComponent().getClassName());
        // The whole list is passed on, not just the tapped photo.
        assertEquals(2, ((ArrayList<?>) browse.getSerializableExtra("list")).size());

        BrowseImgActivity big = Robolectric.buildActivity(BrowseImgActivity.class, browse).setup().get();
        // Index 1 is the tapped second photo. The counter shows it one-based over the two photos,
        // as 2/2.
        assertEquals(1, ((ViewPager) big.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("2/2", ((TextView) big.findViewById(R.id.pageIndexTv)).getText().toString());
    }
}
