/*
 * Sequence that pairs a source with a Function1, where mode decides how the function is used. Mode
 * 0 treats the function as a predicate and iterates with FilteringIterator, taking elements while
 * it returns true. Any other mode maps each element through it with TransformingIterator. Both
 * constructor branches store the same fields. Each iterator call starts a new pass over source.
 */
package app.sequences;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;

public final class TransformingSequence implements Sequence
{
    public final Lambda transform;
    public final Sequence source;
    public final int mode;

    public TransformingSequence(final Sequence source, final Function1 function1, final int mode) {
        this.mode = mode;
        switch (mode) {
            default: {
                this.source = source;
                // The function must be a Lambda instance; otherwise this cast throws
                // ClassCastException.
                this.transform = (Lambda)function1;
                return;
            }
            case 1: {
                this.source = source;
                this.transform = (Lambda)function1;
                return;
            }
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.mode) {
            default: {
                return (Iterator)new TransformingIterator(this);
            }
            case 0: {
                return (Iterator)new FilteringIterator(this);
            }
        }
    }
}
