/*
 * Function1 that ignores its argument and returns a random int from 65536 to 2147483647 inclusive.
 * nextInt(2147418112) yields 0 to 2147418111, and 65536 is added to it.
 */
package app.sequences;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

public final class RandomCodePoint extends Lambda implements Function1
{
    public RandomCodePoint(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(final Object it) {
        // The argument must still be non-null, even though it is unused; null throws.
        Intrinsics.checkNotNullParameter(it, "it");
        return Random.Default.nextInt(2147418112) + 65536;
    }
}
