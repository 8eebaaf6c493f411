/*
 * Lazy iterator with one element of lookahead, in two modes. Mode 0 walks a TransformingIterator
 * built from o_2's b field and drops null results. Mode 1 walks a TransformingSequence's source
 * and yields elements while its transform returns true, stopping for good at the first rejected
 * one. hasNext computes the pending item only once, and next hands it out and resets state to -1.
 * This makes repeated hasNext calls harmless and lets next be called without hasNext.
 */
package app.sequences;

import V3.o_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilteringIterator implements Iterator, KMappedMarker
{
    // 0 skips null elements, 1 stops at the first element the predicate rejects
    public final int mode;
    public final Iterator iterator;
    public Object nextItem;
    // -1: not computed yet, 0: exhausted, 1: nextItem is ready
    public int state;
    public final Sequence sequence;

    public FilteringIterator(final o_2 sequence) {
        this.mode = 0;
        this.sequence = sequence;
        // The b field must hold a TransformingSequence, or the cast throws ClassCastException.
        this.iterator = new TransformingIterator((TransformingSequence)sequence.b);
        this.state = -1;
    }

    /**
     * Pulls elements until a non-null one or the end. For example, a source yielding null then "a"
     * leaves nextItem "a" and state 1.
     */
    public void advanceSkippingNulls() {
        Object next;
        do {
            final Iterator iterator = this.iterator;
            if (!iterator.hasNext()) {
                this.state = 0;
                return;
            }
            next = iterator.next();
            ((o_2)this.sequence).getClass();
        } while (next == null);
        this.nextItem = next;
        this.state = 1;
    }

    /**
     * Consumes exactly one element per call. With the predicate x < 3 over 1, 5, 2, it yields 1,
     * then 5 fails and state becomes 0, so 2 is never reached.
     */
    public void advanceMatching() {
        final Iterator iterator = this.iterator;
        if (iterator.hasNext()) {
            final Object next = iterator.next();
            if ((boolean)((Function1)((TransformingSequence)this.sequence).transform).invoke(next)) {
                this.nextItem = next;
                this.state = 1;
                return;
            }
        }
        // State 0 is final, since hasNext and next only advance from -1.
        this.state = 0;
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            default: {
                if (this.state == -1) {
                    this.advanceMatching();
                }
                return this.state == 1;
            }
            case 0: {
                if (this.state == -1) {
                    this.advanceSkippingNulls();
                    return this.state == 1;
                }
                return this.state == 1;
            }
        }
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            default: {
                if (this.state == -1) {
                    this.advanceMatching();
                }
                if (this.state != 0) {
                    final Object nextItem = this.nextItem;
                    // Clearing nextItem drops the reference to the handed-out element. State -1
                    // makes the next hasNext or next pull a fresh one.
                    this.nextItem = null;
                    this.state = -1;
                    return nextItem;
                }
                // Reached only after the source is exhausted, or in mode 1 after the predicate has
                // rejected an element.
                throw new NoSuchElementException();
            }
            case 0: {
                if (this.state == -1) {
                    this.advanceSkippingNulls();
                }
                if (this.state != 0) {
                    final Object nextItem2 = this.nextItem;
                    this.nextItem = null;
                    this.state = -1;
                    return nextItem2;
                }
                throw new NoSuchElementException();
            }
        }
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            default: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
            case 0: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
    }

    /**
     * TransformingSequence uses this constructor in its mode 0, where its transform acts as a
     * predicate whose result must be a Boolean.
     */
    public FilteringIterator(final TransformingSequence sequence) {
        this.mode = 1;
        this.sequence = (Sequence)sequence;
        this.iterator = sequence.source.iterator();
        this.state = -1;
    }
}
