// Stand-in for EasyFloat's ROM checks (the first commit's FloatPermissionUtil names them
// RomChecker.isRomA..E): each tells a vendor ROM by its build properties; this host runs none of
// them, so each compares Build.MANUFACTURER with its vendor.
package com.lzf.easyfloat.permission;

import android.os.Build;

final class RomChecker {
    private RomChecker() {
    }

    private static boolean is(String vendor) {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.equalsIgnoreCase(vendor);
    }

    static boolean isRomA() {
        return is("Huawei");
    }

    static boolean isRomB() {
        return is("Xiaomi");
    }

    static boolean isRomC() {
        return is("Meizu");
    }

    static boolean isRomD() {
        return is("360");
    }

    static boolean isRomE() {
        return is("OPPO");
    }
}
