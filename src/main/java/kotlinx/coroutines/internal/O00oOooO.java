package kotlinx.coroutines.internal;

public final class O00oOooO {
    private static final Object O000000o = new Symbol("CONDITION_FALSE");
    private static final Object O00000Oo = new Symbol("LIST_EMPTY");

    public static final Object O000000o() {
        return O000000o;
    }

    /**
     * Unwraps a Removed whose ref is set. Anything else is cast directly, so null returns null
     * and other types throw ClassCastException.
     */
    public static final LockFreeLinkedListNode O000000o(Object value) {
        Removed it = value instanceof Removed ? (Removed) value : null;
        if (it != null) {
            LockFreeLinkedListNode unwrapped = it.ref;
            if (unwrapped != null) {
                return unwrapped;
            }
        }
        return (LockFreeLinkedListNode) value;
    }
}
