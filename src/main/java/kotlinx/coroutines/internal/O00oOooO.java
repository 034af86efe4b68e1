package kotlinx.coroutines.internal;

public final class O00oOooO {
    private static final Object O000000o = new O000Oo0("CONDITION_FALSE");
    private static final Object O00000Oo = new O000Oo0("LIST_EMPTY");

    public static final Object O000000o() {
        return O000000o;
    }

    /**
     * Unwraps an O000OOOo whose field is set. Anything else is cast directly, so null returns null
     * and other types throw ClassCastException.
     */
    public static final O000O00o O000000o(Object value) {
        O000OOOo it = value instanceof O000OOOo ? (O000OOOo) value : null;
        if (it != null) {
            O000O00o unwrapped = it.O000000o;
            if (unwrapped != null) {
                return unwrapped;
            }
        }
        return (O000O00o) value;
    }
}
