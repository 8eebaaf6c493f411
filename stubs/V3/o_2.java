// Stand-in for Kotlin's small sequences (V3.o_2): mode 2 a sequence over an iterator, mode 0 the non-null values of a mapped sequence b.
package V3;

import app.sequences.FilteringIterator;
import app.sequences.Sequence;

import java.util.Iterator;

public final class o_2 implements Sequence
{
    public final int mode;
    public final Object b;

    public o_2(final int mode, final Object b) {
        this.mode = mode;
        this.b = b;
    }

    @Override
    public Iterator iterator() {
        return this.mode == 0 ? new FilteringIterator(this) : (Iterator)this.b;
    }
}
