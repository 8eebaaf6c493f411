package app.sequences;

import V3.i_2;
import V3.o_2;
import V3.q_2;

import e4.l_2;

import lambdas.ConstantLambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SequenceHelpers extends SequenceBase
{
    public static Sequence fromIterator(final Iterator iterator) {
        f4.Intrinsics.checkNotNullParameter((Object)iterator, "<this>");
        final o_2 sequenceSource = new o_2(2, iterator);
        return new ConstrainedOnceSequence(sequenceSource);
    }

    public static Sequence generateSequence(final Object o, final l_2 function1) {
        // A null seed gives the empty sequence, never a sequence starting with null.
        if (o == null) {
            return EmptySequence.EMPTY;
        }
        return new CombinedSequence(new ConstantLambda(6, o), function1);
    }

    /**
     * Results differ in type: an empty list is q_2.h and one element uses i_2.b(next). Only two or
     * more elements build an ArrayList.
     */
    public static List toList(final Sequence sequence) {
        final Iterator iterator = sequence.iterator();
        if (!iterator.hasNext()) {
            return q_2.h;
        }
        final Object next = iterator.next();
        if (!iterator.hasNext()) {
            return i_2.b(next);
        }
        final ArrayList<Object> list = new ArrayList<Object>();
        list.add(next);
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return (List)list;
    }
}
