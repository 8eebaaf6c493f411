package app.sequences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * CombinedSequence mode 0: the first value from sequence.first, each next one from sequence.second
 * applied to the previous, ending at null.
 */
public final class CombinedIterator implements Iterator, KMappedMarker
{
    public final CombinedSequence sequence;
    public Object nextItem;
    // -2: first value not taken yet, -1: next not computed, 0: ended, 1: nextItem is ready
    public int state = -2;

    public CombinedIterator(final CombinedSequence sequence) {
        this.sequence = sequence;
    }

    private void advance() {
        this.nextItem = this.state == -2 ? ((Function0)this.sequence.first).invoke() : ((Function1)this.sequence.second).invoke(this.nextItem);
        this.state = this.nextItem == null ? 0 : 1;
    }

    @Override
    public final boolean hasNext() {
        if (this.state < 0) {
            this.advance();
        }
        return this.state == 1;
    }

    @Override
    public final Object next() {
        if (this.state < 0) {
            this.advance();
        }
        if (this.state == 0) {
            throw new NoSuchElementException();
        }
        // nextItem is kept: the next value is computed from it.
        this.state = -1;
        return this.nextItem;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
