// Stand-in for RongCloud's io.rong.common.ParcelUtils: null-safe Parcel writes and reads (a 0/1
// presence flag, then the value), as the message classes use them in writeToParcel/Parcel constructors.
package io.rong.common;

import android.os.Parcel;

public class ParcelUtils {
    private static final int NULL = 0;
    private static final int PRESENT = 1;

    public static void writeToParcel(Parcel out, String value) {
        out.writeInt(value == null ? NULL : PRESENT);
        if (value != null) out.writeString(value);
    }

    public static void writeToParcel(Parcel out, Long value) {
        out.writeInt(value == null ? NULL : PRESENT);
        if (value != null) out.writeLong(value);
    }

    public static void writeToParcel(Parcel out, Integer value) {
        out.writeInt(value == null ? NULL : PRESENT);
        if (value != null) out.writeInt(value);
    }

    public static String readFromParcel(Parcel in) {
        return in.readInt() == PRESENT ? in.readString() : null;
    }

    public static Long readLongFromParcel(Parcel in) {
        return in.readInt() == PRESENT ? in.readLong() : null;
    }

    public static Integer readIntFromParcel(Parcel in) {
        return in.readInt() == PRESENT ? in.readInt() : null;
    }
}
