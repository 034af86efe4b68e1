// Stand-in for Shanyan's auth-page UI config (ShanYanUIConfig) and its builder, under the
// obfuscated names the code uses: the builder's many setters can only be told apart by their
// argument shapes, so it keeps each value under its call shape. No auth page is ever shown here.
package com.chuanglan.shanyan_sdk.O00000oo;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Imitates Shanyan's auth-page UI config and its builder. Shanyan applies those values to style
 * its auth page; this stub applies none of them. Each builder setter records its arguments in an
 * ordered map, keyed by the method's name and parameter types, so a second call with the same
 * shape replaces the first. The build method, the no-argument O000000o, hands the built object a
 * copy of that map. The built object has no getter, so nothing here reads what was set, and no
 * auth page is ever shown.
 */
public final class O000o0 {
    private final Map<String, List<Object>> values;

    private O000o0(Map<String, List<Object>> values) {
        this.values = values;
    }

    public static final class O000000o_2 {
        private final Map<String, List<Object>> values = new LinkedHashMap<>();

        public O000000o_2 O000000o(String a) {
            values.put("O000000o(String)", java.util.Arrays.asList((Object) a));
            return this;
        }

        public O000000o_2 O000000o(int a) {
            values.put("O000000o(int)", java.util.Arrays.asList((Object) a));
            return this;
        }

        public O000000o_2 O000000o(boolean a) {
            values.put("O000000o(boolean)", java.util.Arrays.asList((Object) a));
            return this;
        }

        public O000000o_2 O00000Oo(boolean a) {
            values.put("O00000Oo(boolean)", java.util.Arrays.asList((Object) a));
            return this;
        }

        public O000000o_2 O00000o(boolean a) {
            values.put("O00000o(boolean)", java.util.Arrays.asList((Object) a));
            return this;
        }

        public O000000o_2 O000000o(Drawable a) {
            values.put("O000000o(Drawable)", java.util.Arrays.asList((Object) a));
            return this;
        }

        public O000000o_2 O00000o0(String a) {
            values.put("O00000o0(String)", java.util.Arrays.asList((Object) a));
            return this;
        }

        public O000000o_2 O000000o(View a) {
            values.put("O000000o(View)", java.util.Arrays.asList((Object) a));
            return this;
        }

        public O000000o_2 O00000Oo(Drawable a) {
            values.put("O00000Oo(Drawable)", java.util.Arrays.asList((Object) a));
            return this;
        }

        public O000000o_2 O00000Oo(int a) {
            values.put("O00000Oo(int)", java.util.Arrays.asList((Object) a));
            return this;
        }

        public O000000o_2 O00000o0(int a) {
            values.put("O00000o0(int)", java.util.Arrays.asList((Object) a));
            return this;
        }

        public O000000o_2 O00000o(int a) {
            values.put("O00000o(int)", java.util.Arrays.asList((Object) a));
            return this;
        }

        public O000000o_2 O00000oO(int a) {
            values.put("O00000oO(int)", java.util.Arrays.asList((Object) a));
            return this;
        }

        public O000000o_2 O00000oo(int a) {
            values.put("O00000oo(int)", java.util.Arrays.asList((Object) a));
            return this;
        }

        public O000000o_2 O0000O0o(int a) {
            values.put("O0000O0o(int)", java.util.Arrays.asList((Object) a));
            return this;
        }

        public O000000o_2 O00000oO(boolean a) {
            values.put("O00000oO(boolean)", java.util.Arrays.asList((Object) a));
            return this;
        }

        public O000000o_2 O0000Oo(boolean a) {
            values.put("O0000Oo(boolean)", java.util.Arrays.asList((Object) a));
            return this;
        }

        public O000000o_2 O0000o0o(int a) {
            values.put("O0000o0o(int)", java.util.Arrays.asList((Object) a));
            return this;
        }

        public O000000o_2 O0000o0O(int a) {
            values.put("O0000o0O(int)", java.util.Arrays.asList((Object) a));
            return this;
        }

        public O000000o_2 O0000o0(int a) {
            values.put("O0000o0(int)", java.util.Arrays.asList((Object) a));
            return this;
        }

        public O000000o_2 O00000Oo(String a) {
            values.put("O00000Oo(String)", java.util.Arrays.asList((Object) a));
            return this;
        }

        public O000000o_2 O00000o0(Drawable a) {
            values.put("O00000o0(Drawable)", java.util.Arrays.asList((Object) a));
            return this;
        }

        public O000000o_2 O0000Oo(int a) {
            values.put("O0000Oo(int)", java.util.Arrays.asList((Object) a));
            return this;
        }

        public O000000o_2 O0000OOo(int a) {
            values.put("O0000OOo(int)", java.util.Arrays.asList((Object) a));
            return this;
        }

        public O000000o_2 O0000Oo0(int a) {
            values.put("O0000Oo0(int)", java.util.Arrays.asList((Object) a));
            return this;
        }

        public O000000o_2 O000000o(String a, String b) {
            values.put("O000000o(String, String)", java.util.Arrays.asList((Object) a, (Object) b));
            return this;
        }

        public O000000o_2 O00000Oo(String a, String b) {
            values.put("O00000Oo(String, String)", java.util.Arrays.asList((Object) a, (Object) b));
            return this;
        }

        public O000000o_2 O00000o0(int a, int b) {
            values.put("O00000o0(int, int)", java.util.Arrays.asList((Object) a, (Object) b));
            return this;
        }

        public O000000o_2 O000000o(String a, String b, String c, String d, String e) {
            values.put("O000000o(String, String, String, String, String)", java.util.Arrays.asList((Object) a, (Object) b, (Object) c, (Object) d, (Object) e));
            return this;
        }

        public O000000o_2 O00000o0(boolean a) {
            values.put("O00000o0(boolean)", java.util.Arrays.asList((Object) a));
            return this;
        }

        public O000000o_2 O0000Ooo(int a) {
            values.put("O0000Ooo(int)", java.util.Arrays.asList((Object) a));
            return this;
        }

        public O000000o_2 O0000OoO(int a) {
            values.put("O0000OoO(int)", java.util.Arrays.asList((Object) a));
            return this;
        }

        public O000000o_2 O0000o00(int a) {
            values.put("O0000o00(int)", java.util.Arrays.asList((Object) a));
            return this;
        }

        public O000000o_2 O0000O0o(boolean a) {
            values.put("O0000O0o(boolean)", java.util.Arrays.asList((Object) a));
            return this;
        }

        public O000000o_2 O00000oO(Drawable a) {
            values.put("O00000oO(Drawable)", java.util.Arrays.asList((Object) a));
            return this;
        }

        public O000000o_2 O00000o(Drawable a) {
            values.put("O00000o(Drawable)", java.util.Arrays.asList((Object) a));
            return this;
        }

        public O000000o_2 O000000o(int a, int b) {
            values.put("O000000o(int, int)", java.util.Arrays.asList((Object) a, (Object) b));
            return this;
        }

        public O000000o_2 O00000Oo(int a, int b) {
            values.put("O00000Oo(int, int)", java.util.Arrays.asList((Object) a, (Object) b));
            return this;
        }

        public O000000o_2 O00000oo(boolean a) {
            values.put("O00000oo(boolean)", java.util.Arrays.asList((Object) a));
            return this;
        }

        public O000000o_2 O000000o(int a, int b, int c, int d) {
            values.put("O000000o(int, int, int, int)", java.util.Arrays.asList((Object) a, (Object) b, (Object) c, (Object) d));
            return this;
        }

        public O000000o_2 O0000OOo(boolean a) {
            values.put("O0000OOo(boolean)", java.util.Arrays.asList((Object) a));
            return this;
        }

        public O000000o_2 O0000Oo0(boolean a) {
            values.put("O0000Oo0(boolean)", java.util.Arrays.asList((Object) a));
            return this;
        }

        public O000000o_2 O0000OoO(boolean a) {
            values.put("O0000OoO(boolean)", java.util.Arrays.asList((Object) a));
            return this;
        }

        public O000000o_2 O000000o(Toast a) {
            values.put("O000000o(Toast)", java.util.Arrays.asList((Object) a));
            return this;
        }

        public O000000o_2 O000000o(View a, boolean b, int c, int d, int e, int f, ShanYanCustomInterface g) {
            values.put("O000000o(View, boolean, int, int, int, int, ShanYanCustomInterface)", java.util.Arrays.asList((Object) a, (Object) b, (Object) c, (Object) d, (Object) e, (Object) f, (Object) g));
            return this;
        }

        /** build() */
        public O000o0 O000000o() {
            return new O000o0(new LinkedHashMap<>(values));
        }
    }
}
