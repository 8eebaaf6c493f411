package app.sequences;

import kotlin.collections.EmptyIterator;

import java.util.Iterator;

public final class EmptySequence implements Sequence
{
    /**
     * Single shared instance whose iterator() always returns the same EmptyIterator.INSTANCE.
     */
    public static final EmptySequence EMPTY = new EmptySequence();

    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
