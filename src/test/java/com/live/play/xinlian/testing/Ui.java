package com.live.play.xinlian.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.download.DownloadCache;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.server.AppStore;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

/** Test helper for the screen tests: waits on the main looper, finds texts and the home tab's lists. */
public final class Ui {
    private Ui() {
    }

    /** The server stand-in on the port of this run's server_url. */
    public static AppServer startServer() throws Exception {
        return new AppServer().start(AppServer.DEFAULT_PORT);
    }

    /** Fetches the server's system config as the log-in screens do (switches that the home tab reads). */
    public static void systemConfig() {
        com.live.play.xinlian.config.handler.ConfigResultHandler.INSTANCE.requestConfig(null);
        waitFor(() -> com.live.play.xinlian.utils.CheckUtil.INSTANCE.getSysTemConfigBean() != null);
    }

    /** The open dialog holding a view with this id. */
    public static Dialog dialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        throw new AssertionError("no open dialog has the view " + id);
    }

    /** Taps the views showing this label in every open dialog. */
    public static void clickInDialogs(String label) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) click(d.getWindow().getDecorView(), label);
        }
    }

    public static void click(View root, String label) {
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            View target = root;
            while (!target.hasOnClickListeners() && target.getParent() instanceof View) target = (View) target.getParent();
            target.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) click(((ViewGroup) root).getChildAt(i), label);
        }
    }

    /** The list of a home page, laid out once its first row (with the given button) is bound. */
    public static RecyclerView recycler(FragmentActivity main, Class<? extends Fragment> page, int listId, int buttonId) {
        Fragment[] found = new Fragment[1];
        waitFor(() -> {
            for (Fragment home : main.getSupportFragmentManager().getFragments()) {
                if (!home.isAdded()) continue;
                for (Fragment f : home.getChildFragmentManager().getFragments()) {
                    if (page.isInstance(f) && f.getView() != null) found[0] = f;
                }
            }
            if (found[0] == null) return false;
            RecyclerView rv = found[0].getView().findViewById(listId);
            rv.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 800, 3000);
            return rv.findViewById(buttonId) != null;
        });
        return found[0].getView().findViewById(listId);
    }

    public static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** The texts of the open dialogs (once one is open). */
    public static String dialogText() {
        StringBuilder sb = new StringBuilder();
        waitFor(() -> {
            sb.setLength(0);
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing()) sb.append(text(d.getWindow().getDecorView()));
            }
            return sb.length() > 0;
        });
        return sb.toString();
    }

    public static Intent waitForStart(FragmentActivity main) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Taps a control that needs the two face bundles (CheckUtil.hasResource) until a tap finds both
     * fetched and checked: a tap that finds one missing starts its download and is waited out.
     */
    public static void tapWithFaceBundles(View control) {
        while (true) {
            String missing = null;
            for (String b : new String[]{"ai_face_processor.bundle", "face_beautification.bundle"}) {
                if (missing == null && !DownloadCache.instance.getSizes().containsKey(b)) missing = b;
            }
            control.performClick();
            if (missing == null) return;
            String awaited = missing;
            waitFor(() -> DownloadCache.instance.getSizes().containsKey(awaited));
        }
    }

    /** Women that the server lists to a man, added to its store at once (phones 1390000xxxx). */
    public static void women(AppServer server, int count) {
        for (int i = 0; i < count; i++) {
            AppStore.User w = server.store().newUser(String.format("1390000%04d", i));
            w.gender = 2;
            w.name = "woman" + i;
            w.age = 25;
        }
    }

    /** A pull-up that ends in the list's load-more: the layout's own listener is called. */
    public static void loadMore(SmartRefreshLayout layout) {
        try {
            java.lang.reflect.Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
            listener.setAccessible(true);
            ((OnLoadMoreListener) listener.get(layout)).onLoadMore(layout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));   // frames run as time passes
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
