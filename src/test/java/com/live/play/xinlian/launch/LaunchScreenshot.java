package com.live.play.xinlian.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.ChatTesting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** Not named *Test, so surefire skips it; LaunchApp runs it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class LaunchScreenshot {

    @Test
    public void launch() throws Exception {
        // The output directory defaults to "target" relative to the working directory, and it is
        // created if missing.
        File out = new File(System.getProperty("launch.out", "target"));
        out.mkdirs();
        AppServer server = new AppServer().start(AppServer.DEFAULT_PORT);
        System.out.println("Server stand-in: " + server.url());
        // frames run only as the clock moves, so a screen's endless animations can't hold the looper
        ShadowChoreographer.setPaused(true);
        try {
            // Expects "phone:gender", for example "13800000001:2". The empty default splits into
            // one element, so no sign-in happens.
            String[] login = System.getProperty("launch.login", "").split(":");
            if (login.length == 2) ChatTesting.signIn(server, login[0], Integer.parseInt(login[1]));
            // setup() takes the activity through create, start and resume with the intent built
            // from launch.extras.
            Activity activity = Robolectric.buildActivity(activityClass(), intent()).setup().get();
            for (int i = 0; i < 30; i++) {   // 3 s on the clock and in real time, so server replies arrive
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
            }
            System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
            System.out.println("Activity: " + activity.getClass().getName());
            View root = activity.getWindow().getDecorView();
            // Only the most recent dialog is captured, and only while it is still showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            write(out, "launch", root);
            if (dialog != null && dialog.isShowing()) {
                write(out, "launch-dialog", dialog.getWindow().getDecorView());
            }
        } finally {
            // Stopping in finally frees the fixed port even when the launch throws.
            server.stop();
        }
    }

    /** The activity named by -Dlaunch.activity, else the manifest's launcher, as a device resolves it. */
    private static Class<? extends Activity> activityClass() throws ClassNotFoundException {
        // A fully qualified class name; an empty value falls back to the manifest's launcher.
        String name = System.getProperty("launch.activity", "");
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(main, 0);
            // The first resolved launcher activity is used; an empty result makes get(0) throw.
            name = found.get(0).activityInfo.name;
        }
        // asSubclass makes a class that is not an Activity fail with ClassCastException here
        // rather than later.
        return Class.forName(name).asSubclass(Activity.class);
    }

    /** -Dlaunch.extras=key=value,key=value: numbers go in as longs (5i as an int), true/false as booleans, @self as the signed-in UserBaseInfo, else strings. */
    private static Intent intent() {
        // Parses launch.extras. Pairs split at the first '=', so values may contain '='. Pairs
        // with no '=', or with an empty key, are skipped. The checks run in order: "5i" becomes
        // the int 5 before the plain-number test could see it, and "@self" becomes the stored user
        // info. Other numbers become longs, true and false become booleans, and anything else
        // stays a string. Example: "id=42,n=5i,vip=true,name=a" gives long 42, int 5, boolean true
        // and "a".
        Intent intent = new Intent(Intent.ACTION_MAIN);
        for (String pair : System.getProperty("launch.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String key = pair.substring(0, eq), value = pair.substring(eq + 1);
            if (value.matches("-?\\d+i")) intent.putExtra(key, Integer.parseInt(value.substring(0, value.length() - 1)));
            else if (value.equals("@self")) intent.putExtra(key, com.live.play.xinlian.db.UserInfoSharedPreference.getUserInfo(RuntimeEnvironment.getApplication()));
            else if (value.matches("-?\\d+")) intent.putExtra(key, Long.parseLong(value));
            else if (value.equals("true") || value.equals("false")) intent.putExtra(key, Boolean.parseBoolean(value));
            else intent.putExtra(key, value);
        }
        return intent;
    }

    private static void write(File out, String name, View root) throws Exception {
        // 822 by 1782 is the configured 411 by 891 dp screen at xhdpi's scale of 2, used when the
        // window was never laid out.
        int w = root.getWidth() > 0 ? root.getWidth() : 822;
        int h = root.getHeight() > 0 ? root.getHeight() : 1782;
        // An unlaid view is measured with an exact width and a height of at most the screen, then
        // laid out at its measured height. The height is kept at 1 or more because a bitmap needs
        // positive sides.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, w, root.getMeasuredHeight());
            h = Math.max(1, root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(out, name + "-screenshot.png");
        try (OutputStream os = new FileOutputStream(png)) {
            // Quality 100 is passed, but PNG output is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        StringBuilder tree = new StringBuilder();
        dump(root, 0, tree);
        File txt = new File(out, name + "-view-tree.txt");
        Files.write(txt.toPath(), tree.toString().getBytes(StandardCharsets.UTF_8));
        System.out.println("Wrote " + png.getAbsolutePath() + " and " + txt.getName());
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        // Two spaces of indent per depth, then the full class name, the id, the bounds relative to
        // the parent, any non-visible state and any text.
        sb.append("  ".repeat(depth)).append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            // The top byte of a resource id is its package: 0x7f for the app and 0x01 for the
            // framework. Only those two get entry names; other ids are printed in hex.
            int pkg = v.getId() >>> 24;
            sb.append(" id=").append(pkg == 0x7f || pkg == 0x01
                    ? v.getResources().getResourceEntryName(v.getId())
                    : "0x" + Integer.toHexString(v.getId()));
        }
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        // Printed as the raw int, so INVISIBLE is 4 and GONE is 8.
        if (v.getVisibility() != View.VISIBLE) sb.append(" visibility=").append(v.getVisibility());
        if (v instanceof TextView) sb.append(" text=\"").append(((TextView) v).getText()).append('"');
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Depth-first in child order, so the file reads like the layout hierarchy.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
        }
    }
}
