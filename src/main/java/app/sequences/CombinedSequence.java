/*
 * Sequence with two constructor forms, selected by mode. Mode 0 holds a Function0 and a Function1
 * and iterates with CombinedIterator. Mode 1 holds a String and an i_2 and iterates with b_2. The
 * iterator comes from the iterator's constructor given this object.
 */
package app.sequences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import m4.b_2;
import m4.i_2;

import java.io.Serializable;
import java.util.Iterator;

public final class CombinedSequence implements Sequence
{
    public final Serializable first;
    public final Lambda second;
    public final int mode;

    /**
     * Both functions are cast to Lambda, so arguments that are not Lambda instances throw
     * ClassCastException here. generateSequence builds this form from a ConstantLambda seed.
     */
    public CombinedSequence(final Function0 function0, final Function1 function1) {
        this.mode = 0;
        this.first = (Lambda)function0;
        this.second = (Lambda)function1;
    }

    public CombinedSequence(final String s, final i_2 lambda) {
        this.mode = 1;
        this.first = s;
        this.second = lambda;
    }

    @Override
    public final Iterator iterator() {
        // Any mode other than 0 uses b_2. Each call creates a new iterator, so separate iterations
        // do not share position.
        switch (this.mode) {
            default: {
                return (Iterator)new b_2(this);
            }
            case 0: {
                return (Iterator)new CombinedIterator(this);
            }
        }
    }
}
