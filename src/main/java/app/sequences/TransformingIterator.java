/*
 * Iterator that maps each element of a TransformingSequence's source through its transform as
 * elements are pulled. hasNext delegates directly to the source iterator and never calls
 * transform. Each next call invokes transform exactly once, and remove is not supported.
 */
package app.sequences;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public final class TransformingIterator implements Iterator, KMappedMarker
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
        return ((Function1)this.sequence.transform).invoke(this.iterator.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
