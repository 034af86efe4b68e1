/*
 * Provides looper and view helpers for screen tests. idle moves the main looper's clock by one 20
 * ms frame. until and settle pair idle with real sleeps so that server replies arriving on other
 * threads get handled. The view helpers walk the view tree depth-first to list shown texts, print
 * a tree for failure messages, find a label or find a view by id near another view.
 */
package com.live.play.xinlian.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.play.xinlian.server.AppServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helper for screens: lets the requests finish on the main looper and finds a shown text. */
public final class ScreenWait {
    private ScreenWait() {
    }

    /** Starts the server stand-in on this test JVM's own port (server.url). */
    public static AppServer server() throws Exception {
        return new AppServer().start(AppServer.DEFAULT_PORT);
    }

    /** Runs what is due on the main looper, moving its clock a frame on so layouts and animations run. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Idles the main looper until done holds (at most about five seconds). */
    public static void until(BooleanSupplier done) {
        // 250 rounds of 20 ms, about 5 s. It returns without failing when done never holds, so
        // callers must assert the condition themselves.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** Lets the screen's requests run for about a second (for loads whose end shows nothing to wait on). */
    public static void settle() {
        // A fixed 50 rounds (about 1 s of clock and real time), with no early exit.
        for (int i = 0; i < 50; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** Every shown text under root, one a line. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        // Hidden TextViews add nothing, but a shown one still has its children visited.
        if (root instanceof TextView && root.isShown()) out.append(((TextView) root).getText()).append('\n');
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.append(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out.toString();
    }

    /** The view tree under root, for failure messages: class, id, visibility, size and text. */
    public static String tree(View root) {
        return tree(root, "");
    }

    private static String tree(View v, String indent) {
        StringBuilder out = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                out.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException generated) {
                out.append(" #").append(v.getId());
            }
        }
        // A visible view adds nothing before its size, so only GONE or INVISIBLE views are marked.
        out.append(v.getVisibility() == View.VISIBLE ? "" : v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE")
                .append(' ').append(v.getWidth()).append('x').append(v.getHeight());
        if (v instanceof TextView) out.append(" \"").append(((TextView) v).getText()).append('"');
        out.append('\n');
        if (v instanceof ViewGroup) {
            // Children are indented two more spaces than their parent.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(tree(((ViewGroup) v).getChildAt(i), indent + "  "));
        }
        return out.toString();
    }

    /** The shown TextView under root whose text is exactly text, or null. */
    public static TextView text(View root, String text) {
        // Depth-first in child order; the first shown exact match wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The nearest ancestor of view (or view itself) holding a view with the given id, then that view. */
    public static View near(View view, int id) {
        // findViewById also checks v itself. The walk stops at the first parent that is not a
        // View, which is the window root. Example: given a row's label, it finds an id that sits
        // elsewhere in that same row before looking in the rest of the list.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            View found = v.findViewById(id);
            if (found != null) return found;
        }
        return null;
    }
}
