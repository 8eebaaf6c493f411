// Stand-in for Kotlin's delimited-ranges iterator (m4.b_2): the pieces of the string between the matches of its m4.i_2.
package m4;

import app.sequences.CombinedSequence;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class b_2 implements Iterator, KMappedMarker
{
    private final String s;
    private final i_2 match;
    private int start;
    private int search;
    private boolean done;

    public b_2(final CombinedSequence sequence) {
        this.s = (String)sequence.first;
        this.match = (i_2)sequence.second;
    }

    @Override
    public boolean hasNext() {
        return !this.done;
    }

    @Override
    public Object next() {
        if (this.done) {
            throw new NoSuchElementException();
        }
        final int[] m = this.search > this.s.length() ? null : this.match.a(this.s, this.search);
        if (m == null) {
            this.done = true;
            return this.s.substring(this.start);
        }
        final String piece = this.s.substring(this.start, m[0]);
        this.start = m[0] + m[1];
        // An empty match moves the search on by one so it cannot repeat.
        this.search = this.start + (m[1] == 0 ? 1 : 0);
        return piece;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
