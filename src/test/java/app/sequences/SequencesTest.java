/*
 * Checks the sequence helpers end to end through toList. The cases cover seeded generation ending
 * at null, once-only sequences built from an iterator, lazy mapping and take-while
 * (TransformingSequence modes 1 and 0), dropping nulls through o_2 mode 0, and splitting a string
 * with CombinedSequence. A last test checks that every iterator refuses remove and throws
 * NoSuchElementException once it is exhausted.
 */
package app.sequences;

import static org.junit.Assert.*;

import V3.o_2;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.function.UnaryOperator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.junit.Test;

public class SequencesTest
{
    // The code casts its functions to the lambda base, so test functions are lambdas too.
    static final class Fn extends Lambda implements Function1
    {
        final UnaryOperator<Object> f;

        Fn(final UnaryOperator<Object> f) {
            // Lambda takes the arity, 1 for a one-argument function.
            super(1);
            this.f = f;
        }

        @Override
        public Object invoke(final Object o) {
            return this.f.apply(o);
        }
    }

    // Counts the values down to 1, then ends with null.
    static final Function1 DOWN = new Fn(o -> (Integer)o > 1 ? (Integer)o - 1 : null);

    /**
     * If r throws nothing, the AssertionError from fail is caught too and then fails the
     * isInstance check, so a silent run still fails the test.
     */
    static void assertThrows(final Class<? extends Throwable> type, final Runnable r) {
        try {
            r.run();
            fail("no " + type.getSimpleName());
        } catch (final Throwable t) {
            assertTrue(t.toString(), type.isInstance(t));
        }
    }

    @Test
    public void generateSequenceAndToList() {
        // Trace: seed 3, DOWN gives 2, then 1, then null, which ends it, so the list is [3, 2, 1].
        final List list = SequenceHelpers.toList(SequenceHelpers.generateSequence(3, DOWN));
        assertEquals(Arrays.asList(3, 2, 1), list);
        assertTrue(list instanceof ArrayList);
        // A null seed returns the shared EMPTY instance rather than a new sequence.
        assertSame(EmptySequence.EMPTY, SequenceHelpers.generateSequence(null, DOWN));
        assertTrue(SequenceHelpers.toList(EmptySequence.EMPTY).isEmpty());
        // Seed 1: DOWN(1) is already null, so only the seed appears.
        assertEquals(Arrays.asList(1), SequenceHelpers.toList(SequenceHelpers.generateSequence(1, DOWN)));
    }

    @Test
    public void fromIteratorIsOnceOnly() {
        final Sequence s = SequenceHelpers.fromIterator(Arrays.asList("a", "b").iterator());
        assertEquals(Arrays.asList("a", "b"), SequenceHelpers.toList(s));
        // toList used up the single iteration allowed, so a second iterator() throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> s.iterator());
    }

    @Test
    public void transformingMapsLazilyAndTakeWhileStopsForGood() {
        // An array, so that the lambda can change the count.
        final int[] calls = {0};
        final Sequence mapped = new TransformingSequence(SequenceHelpers.generateSequence(3, DOWN), new Fn(o -> {
            calls[0]++;
            return (Integer)o * 10;
        }), 1);
        final Iterator it = mapped.iterator();
        // Creating the iterator calls the mapper zero times; each value is mapped only when it is
        // asked for.
        assertEquals(0, calls[0]);
        assertEquals(30, it.next());
        assertEquals(1, calls[0]);
        // mapped can be walked again because its source is a generated sequence, which is not
        // once-only.
        assertEquals(Arrays.asList(30, 20, 10), SequenceHelpers.toList(mapped));

        final Sequence source = SequenceHelpers.fromIterator(Arrays.asList(1, 2, 5, 1).iterator());
        // Mode 0 with a predicate keeps values while the predicate is true.
        final Iterator tw = new TransformingSequence(source, new Fn(o -> (Integer)o < 3), 0).iterator();
        assertEquals(1, tw.next());
        assertEquals(2, tw.next());
        // 5 fails o < 3 and ends the sequence for good: the trailing 1 is never reached, and
        // hasNext stays false when asked again.
        assertFalse(tw.hasNext());
        assertFalse(tw.hasNext());
        assertThrows(NoSuchElementException.class, () -> tw.next());
    }

    @Test
    public void filteringMode0MapsAndSkipsNulls() {
        final Sequence source = SequenceHelpers.fromIterator(Arrays.asList(1, 2, 3, 4).iterator());
        // Trace: 1 and 3 map to null and are dropped, while 2 and 4 become "e2" and "e4".
        final TransformingSequence mapped = new TransformingSequence(source, new Fn(o -> (Integer)o % 2 == 0 ? "e" + o : null), 1);
        assertEquals(Arrays.asList("e2", "e4"), SequenceHelpers.toList(new o_2(0, mapped)));
    }

    @Test
    public void combinedMode1SplitsString() {
        // Empty pieces are kept, both between adjacent commas and after a trailing comma, which
        // gives five pieces.
        assertEquals(Arrays.asList("a", "b", "", "c", ""),
                SequenceHelpers.toList(new CombinedSequence("a,b,,c,", new m4.i_2(","))));
        // With no delimiter present, the whole string is the only piece.
        assertEquals(Arrays.asList("abc"), SequenceHelpers.toList(new CombinedSequence("abc", new m4.i_2(","))));
    }

    @Test
    public void randomCodePointInRangeAndRefusesNull() {
        final RandomCodePoint r = new RandomCodePoint(1);
        for (int i = 0; i < 100; i++) {
            // Over 100 draws every result is at least 65536, the first code point past the Basic
            // Multilingual Plane.
            assertTrue((Integer)r.invoke("x") >= 65536);
        }
        assertThrows(NullPointerException.class, () -> r.invoke(null));
    }

    @Test
    public void iteratorsRefuseRemoveAndEndWithNoSuchElement() {
        // Each iterator has one element (seed 1, or "a" with no comma), so one next() exhausts it.
        final List<Iterator> its = Arrays.asList(
                SequenceHelpers.generateSequence(1, DOWN).iterator(),
                new TransformingSequence(SequenceHelpers.generateSequence(1, DOWN), new Fn(o -> o), 1).iterator(),
                new TransformingSequence(SequenceHelpers.generateSequence(1, DOWN), new Fn(o -> true), 0).iterator(),
                new o_2(0, new TransformingSequence(SequenceHelpers.generateSequence(1, DOWN), new Fn(o -> o), 1)).iterator(),
                new CombinedSequence("a", new m4.i_2(",")).iterator());
        for (final Iterator it : its) {
            // remove is tried before any next(), so refusal does not depend on position.
            assertThrows(UnsupportedOperationException.class, it::remove);
            it.next();
            assertThrows(NoSuchElementException.class, it::next);
        }
    }
}
