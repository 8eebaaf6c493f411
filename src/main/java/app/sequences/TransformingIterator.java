package app.sequences;

import e4.l_2;

import g4.a_2;

import java.util.Iterator;

/**
 * Maps each source element through transform when next() is called. hasNext delegates directly, so
 * no element is taken early.
 */
public final class TransformingIterator implements Iterator, a_2
{
    public final Iterator iterator;
    public final TransformingSequence sequence;

    public TransformingIterator(final TransformingSequence sequence) {
        this.sequence = sequence;
        this.iterator = sequence.source.iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        return ((l_2)this.sequence.transform).i(this.iterator.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
