// Stand-in for Minecraft 1.16 DefaultedList (yarn name): a fixed-size list.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_2371<E> extends AbstractList<E> {
    private final List<E> delegate;

    private class_2371(List<E> delegate) { this.delegate = delegate; }

    public static <E> class_2371<E> method_10213(int size, E defaultEntry) { return new class_2371<>(new ArrayList<>(Collections.nCopies(size, defaultEntry))); }

    public E get(int index) { return delegate.get(index); }
    /**
     * Null is accepted; the game's list rejects a null element.
     */
    public E set(int index, E element) { return delegate.set(index, element); }
    public int size() { return delegate.size(); }
}
