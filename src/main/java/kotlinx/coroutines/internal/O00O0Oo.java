package kotlinx.coroutines.internal;

/**
 * Static entry points that pass their arguments to the two SystemProps parts; only the mask forms
 * fill in the default bounds. No range checking happens here.
 */
public final class O00O0Oo {
    public static final int O000000o() {
        return SystemPropsKt__SystemPropsKt.getAVAILABLE_PROCESSORS();
    }

    public static final String O000000o(String propertyName) {
        return SystemPropsKt__SystemPropsKt.systemProp(propertyName);
    }

    public static final int O000000o(String propertyName, int defaultValue, int minValue, int maxValue) {
        return SystemPropsKt__SystemProps_commonKt.systemProp(propertyName, defaultValue, minValue, maxValue);
    }

    /**
     * Mask bit 4 takes the default minimum (1) and bit 8 the default maximum; marker is unused.
     */
    public static int O000000o(String propertyName, int defaultValue, int minValue, int maxValue, int mask, Object marker) {
        return SystemPropsKt__SystemProps_commonKt.systemProp(propertyName, defaultValue, (mask & 4) != 0 ? 1 : minValue, (mask & 8) != 0 ? Integer.MAX_VALUE : maxValue);
    }

    public static final long O000000o(String propertyName, long defaultValue, long minValue, long maxValue) {
        return SystemPropsKt__SystemProps_commonKt.systemProp(propertyName, defaultValue, minValue, maxValue);
    }

    public static long O000000o(String propertyName, long defaultValue, long minValue, long maxValue, int mask, Object marker) {
        return SystemPropsKt__SystemProps_commonKt.systemProp(propertyName, defaultValue, (mask & 4) != 0 ? 1L : minValue, (mask & 8) != 0 ? Long.MAX_VALUE : maxValue);
    }

    public static final boolean O000000o(String propertyName, boolean defaultValue) {
        return SystemPropsKt__SystemProps_commonKt.systemProp(propertyName, defaultValue);
    }
}
