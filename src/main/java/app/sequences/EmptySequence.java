package app.sequences;

import V3.p_2;

import java.util.Iterator;

public final class EmptySequence implements Sequence
{
    /**
     * Single shared instance whose iterator() always returns the same p_2.h object.
     */
    public static final EmptySequence EMPTY = new EmptySequence();

    public final Iterator iterator() {
        return (Iterator)p_2.h;
    }
}
