package kotlinx.coroutines.internal;

/**
 * Static entry points that pass every argument unchanged to O000o000 or O000o00. No defaulting or
 * range checking happens here.
 */
public final class O00O0Oo {
    public static final int O000000o() {
        return O000o000.O000000o();
    }

    public static final String O000000o(String propertyName) {
        return O000o000.O000000o(propertyName);
    }

    public static final int O000000o(String propertyName, int defaultValue, int minValue, int maxValue) {
        return O000o00.O000000o(propertyName, defaultValue, minValue, maxValue);
    }

    /**
     * The extra mask and marker arguments are forwarded as given and are not interpreted here.
     */
    public static int O000000o(String propertyName, int defaultValue, int minValue, int maxValue, int mask, Object marker) {
        return O000o00.O000000o(propertyName, defaultValue, minValue, maxValue, mask, marker);
    }

    public static final long O000000o(String propertyName, long defaultValue, long minValue, long maxValue) {
        return O000o00.O000000o(propertyName, defaultValue, minValue, maxValue);
    }

    public static long O000000o(String propertyName, long defaultValue, long minValue, long maxValue, int mask, Object marker) {
        return O000o00.O000000o(propertyName, defaultValue, minValue, maxValue, mask, marker);
    }

    public static final boolean O000000o(String propertyName, boolean defaultValue) {
        return O000o00.O000000o(propertyName, defaultValue);
    }
}
