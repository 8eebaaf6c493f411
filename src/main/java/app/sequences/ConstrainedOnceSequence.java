/*
 * The wrapped sequence field also marks use: iterator() copies it to a local and nulls the field
 * before delegating, so a second call finds null and throws.
 */
package app.sequences;

import java.util.Iterator;

/**
 * Hands out the wrapped sequence's iterator once; a second iterator() throws IllegalStateException.
 */
public final class ConstrainedOnceSequence implements Sequence
{
    public Sequence sequence;

    public ConstrainedOnceSequence(final Sequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public final Iterator iterator() {
        final Sequence sequence = this.sequence;
        if (sequence == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        // Cleared before the delegate runs, so the sequence counts as used even if the wrapped
        // iterator() throws.
        this.sequence = null;
        return sequence.iterator();
    }
}
