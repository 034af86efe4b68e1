/*
 * Pairs each thread-context element with a value captured for it, then hands each value back to
 * its element's restoreThreadContext in reverse order. The append overload fills slots from 0
 * upward. The restore overload starts at the array's last slot rather than the fill count, so
 * every slot up to the constructor's capacity needs an element before it runs.
 */
package kotlinx.coroutines.internal;

import kotlinx.coroutines.ThreadContextElement;

final class O00O000o {
    public final kotlin.coroutines.CoroutineContext O000000o;
    /**
     * Index of the next free slot in both parallel arrays.
     */
    private int O00000o;
    private final ThreadContextElement<Object>[] O00000o0;
    private final Object[] O00000Oo;

    public O00O000o(kotlin.coroutines.CoroutineContext context, int capacity) {
        this.O000000o = context;
        this.O00000Oo = new Object[capacity];
        this.O00000o0 = new ThreadContextElement[capacity];
    }

    public final void O000000o(ThreadContextElement<?> continuation, Object value) {
        int i = this.O00000o;
        this.O00000Oo[i] = value;
        ThreadContextElement<Object>[] elements = this.O00000o0;
        this.O00000o = i + 1;
        elements[i] = (ThreadContextElement<Object>) continuation;
    }

    public final void O000000o(kotlin.coroutines.CoroutineContext context) {
        int i = this.O00000o0.length - 1;
        if (i >= 0) {
            int i2 = i;
            // Walk the stored elements from last to first
            while (true) {
                int i3 = i2 - 1;
                ThreadContextElement<Object> element = this.O00000o0[i2];
                element.restoreThreadContext(context, this.O00000Oo[i2]);
                if (i3 < 0) {
                    return;
                }
                i2 = i3;
            }
        }
    }
}
