/*
 * Static helpers with no shared state except the channel, which is cached in a static field on
 * first read. The view helpers accept null views and then do nothing, so callers can pass optional
 * widgets. The network helpers read the active connection from ConnectivityManager and treat a
 * null context as having no network.
 */
package com.live.play.xinlian.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.pm.PackageInfoCompat;

import com.blankj.utilcode.util.Utils;
import com.live.play.xinlian.R;
import com.live.play.xinlian.picker.AnalyticsTracker;

import java.io.Closeable;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Locale;

/**
 * Small helpers shared across the app: error text for logs, channel and device facts, keyboard,
 * network state, and the status, gender and gift-tag decorations of list rows.
 */
public final class CommTool {

    /**
     * The key under which parseServerUrl stores a replacement base URL.
     */
    private static final String KEY_SERVER_URL = "server_base_url";
    private static final String KEY_CHANNEL = "UMENG_CHANNEL";
    private static final String DEFAULT_CHANNEL = "XL_OPPO";
    /**
     * Cached by getChannel; null or empty means the manifest has not been read yet.
     */
    private static String channel;

    private CommTool() {
    }

    /**
     * The stack trace as text, cut to at most maxLines lines; a negative maxLines keeps it all.
     */
    public static String getErrorStack(Throwable throwable, int maxLines) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        String stack = writer.toString();
        // With maxLines 0 the loop below runs no times and the result is ""; with 3 and a ten-line
        // trace, only the exception line and two frames remain, each ending in a newline.
        if (maxLines < 0) {
            return stack;
        }
        String[] lines = stack.split("\n");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < Math.min(maxLines, lines.length); i++) {
            sb.append(lines[i]).append('\n');
        }
        return sb.toString();
    }

    /**
     * The install channel: the UMENG_CHANNEL meta-data the channel package writes into the
     * manifest, read once per process; "XL_OPPO" when the package carries none.
     */
    public static String getChannel(Context context) {
        // The manifest is read again only while channel is empty, which only happens before the
        // first call, because the fallback is never empty.
        if (TextUtils.isEmpty(channel)) {
            String value = null;
            try {
                // A null context falls back to the Application from Utils, so the channel can be
                // read before any Activity exists.
                Context app = context != null ? context : Utils.getApp();
                ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    Object meta = info.metaData.get(KEY_CHANNEL);
                    // String.valueOf also covers a meta-data value the manifest parser stored as a
                    // number rather than a string.
                    value = meta == null ? null : String.valueOf(meta);
                }
            } catch (PackageManager.NameNotFoundException e) {
                LogDataUtils.e("getChannel: " + e.getMessage());
            }
            channel = TextUtils.isEmpty(value) ? DEFAULT_CHANNEL : value;
        }
        return channel;
    }

    /**
     * The name the app shows itself under.
     */
    public static String getChannelName() {
        return Utils.getApp().getString(R.string.app_name);
    }

    public static void closeKeyBord(Context context, EditText editText) {
        if (context == null || editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void openKeyBord(Context context, EditText editText) {
        if (context == null || editText == null) {
            return;
        }
        // Focus comes first because the input method shows only for the focused view;
        // SHOW_IMPLICIT marks the request as not made directly by the user.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Does the same as closeSafely in CloseExt.kt, for Java callers: null is skipped and an
     * IOException is printed, not thrown.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void close(Closeable first, Closeable second) {
        // The second stream is closed even when closing the first fails, since close(Closeable)
        // swallows the IOException.
        close(first);
        close(second);
    }

    /**
     * The device's first non-loopback IPv4 address, or "" without one.
     */
    public static String getIpAddressString() {
        try {
            // Interfaces and addresses are walked in the order NetworkInterface lists them, so
            // with several networks up, the address returned depends on that order.
            // getNetworkInterfaces can return null, and Collections.list then throws the
            // NullPointerException caught below.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // Only IPv4 passes, so a device that has only IPv6 addresses gets "".
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            LogDataUtils.e("getIpAddressString: " + e.getMessage());
        }
        return "";
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // isConnected is false for a network that is present but still connecting, so that counts
        // as offline.
        return info != null && info.isConnected();
    }

    public static boolean isWifiNetWork(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only TYPE_WIFI counts; an active Ethernet or mobile-data connection returns false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when no network is active, and both callers read that as
        // not connected.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * The online marker of a list row: shown for status 0 (online), hidden otherwise.
     */
    public static void setStatusImg(int status, ImageView imageView) {
        if (imageView != null) {
            // Any other status, e.g. 1, hides the marker with GONE, so the row also gives up the
            // space the marker took.
            imageView.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The online marker on a profile page, shown like a list row's.
     */
    public static void setStatusImgUserInfo(int status, ImageView imageView) {
        setStatusImg(status, imageView);
    }

    /**
     * A colour value from the server (ARGB, alpha ignored) as an HTML colour, e.g. "#FF2E6F".
     */
    public static String getColor(long color) {
        // Masking with 0xFFFFFF drops the top byte and %06X pads to six upper-case digits, e.g.
        // 0x80112233 gives "#112233" and 0xFF gives "#0000FF".
        return String.format(Locale.ROOT, "#%06X", color & 0xFFFFFF);
    }

    /**
     * Sets a colour value from the server; one without alpha bits is taken as opaque.
     */
    public static void setTextColor(long color, TextView textView) {
        if (textView == null) {
            return;
        }
        // A colour with zero alpha would draw invisible text, so it gets full alpha: 0x2E6F9A
        // becomes 0xFF2E6F9A, while 0x802E6F9A keeps its alpha. The cast keeps only the low 32
        // bits.
        int argb = (color & 0xFF000000L) == 0 ? (int) (color | 0xFF000000L) : (int) color;
        textView.setTextColor(argb);
    }

    /**
     * The device OAID as last stored by OaidHelper; "" before the first one was read.
     */
    public static String getOaid() {
        String oaid = AnalyticsTracker.getOaid();
        return oaid == null ? "" : oaid;
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // getLongVersionCode puts versionCodeMajor in the high 32 bits, which the cast to int
            // drops; a NameNotFoundException gives 0.
            return (int) PackageInfoCompat.getLongVersionCode(info);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    /**
     * Records a server base URL found to replace the built-in one, so it is kept for later runs.
     */
    public static void parseServerUrl(String oldUrl, String newUrl) {
        // An empty new URL, or one equal to the old, is ignored, so repeated reports of the same
        // address write nothing.
        if (TextUtils.isEmpty(newUrl) || newUrl.equals(oldUrl)) {
            return;
        }
        LogDataUtils.w("server url " + oldUrl + " -> " + newUrl);
        SP.install(Utils.getApp());
        SP.getInstance().put(KEY_SERVER_URL, newUrl);
    }

    /**
     * The gender-and-age badge: a blue background with the male sign for gender 1, pink with the
     * female sign for gender 2.
     */
    public static void setGenderImg(Context context, int gender, View box, TextView textView) {
        // Only 2 counts as female; 1, 0 or any other value gets the male background and sign.
        boolean female = gender == 2;
        if (box != null) {
            box.setBackground(ContextCompat.getDrawable(context, female ? R.drawable.bg_radius25_female : R.drawable.bg_radius25_male));
        }
        if (textView != null) {
            // Sets only the start-side drawable at its own size and clears any top, right or
            // bottom drawables on the view.
            textView.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, female ? R.drawable.home_sex_g1 : R.drawable.home_sex_b1), null, null, null);
        }
    }

    /**
     * The corner tag of a gift ("新", "热"...) on a rounded background of the given colour; hidden
     * when the gift has no tag.
     */
    public static void setGiftTag(String tag, int color, TextView textView) {
        if (textView == null) {
            return;
        }
        // A blank tag hides the view with GONE, so a gift without a tag leaves no empty badge
        // space.
        if (StringUtils.isBlank(tag)) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(tag);
        GradientDrawable background = new GradientDrawable();
        // The 6 dp radius is converted to pixels for the screen density, so the corners look the
        // same on every screen.
        background.setCornerRadius(DisplayUtils.dip2px(textView.getContext(), 6));
        // The same opaque rule as setTextColor, applied to an int: 0x00FF2E6F becomes 0xFFFF2E6F,
        // while a negative int already has alpha bits and is kept.
        background.setColor((color & 0xFF000000) == 0 ? color | 0xFF000000 : color);
        textView.setBackground(background);
        textView.setTextColor(Color.WHITE);
    }

    /**
     * The name of the user a gift is dedicated to; hidden when there is none.
     */
    public static void setGiftUserName(String name, TextView textView) {
        if (textView == null) {
            return;
        }
        if (StringUtils.isBlank(name)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(name);
        }
    }
}
