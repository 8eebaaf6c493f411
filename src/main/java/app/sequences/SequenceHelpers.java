/*
 * Static helpers for Sequence: wrapping an iterator as a sequence, building a seeded generated
 * sequence, and collecting a sequence into a List.
 */
package app.sequences;

import V3.o_2;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import lambdas.ConstantLambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SequenceHelpers extends SequenceBase
{
    public static Sequence fromIterator(final Iterator iterator) {
        // A null iterator is rejected with an exception before any wrapping.
        Intrinsics.checkNotNullParameter(iterator, "<this>");
        final o_2 sequenceSource = new o_2(2, iterator);
        return new ConstrainedOnceSequence(sequenceSource);
    }

    public static Sequence generateSequence(final Object o, final Function1 function1) {
        // A null seed gives the shared empty sequence, and function1 is never invoked.
        if (o == null) {
            return EmptySequence.EMPTY;
        }
        // The seed is wrapped as the Function0 of a mode-0 CombinedSequence, which iterates with
        // CombinedIterator.
        return new CombinedSequence(new ConstantLambda(6, o), function1);
    }

    /**
     * Results differ in type: an empty list is EmptyList.INSTANCE and one element uses CollectionsKt.listOf(next). Only two or
     * more elements build an ArrayList.
     */
    public static List toList(final Sequence sequence) {
        // Calls iterator() exactly once and drains it, so a sequence that can be iterated only
        // once is consumed here.
        final Iterator iterator = sequence.iterator();
        if (!iterator.hasNext()) {
            return EmptyList.INSTANCE;
        }
        final Object next = iterator.next();
        if (!iterator.hasNext()) {
            return CollectionsKt.listOf(next);
        }
        final ArrayList<Object> list = new ArrayList<Object>();
        list.add(next);
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return (List)list;
    }
}
