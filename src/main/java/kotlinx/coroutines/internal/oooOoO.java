/*
 * Gets and sets a ThreadSafeHeap reference and an int value.
 */
package kotlinx.coroutines.internal;

public interface oooOoO {
    ThreadSafeHeap<?> O00000Oo();

    int O00000o0();

    void O000000o(ThreadSafeHeap<?> heap);

    void O000000o(int index);
}
