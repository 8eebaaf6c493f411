package app.sequences;

import e4.l_2;

import f4.h_2;

public final class RandomCodePoint extends h_2 implements l_2
{
    public RandomCodePoint(final int arity) {
        super(arity);
    }

    @Override
    public final Object i(final Object it) {
        f4.Intrinsics.checkNotNullParameter(it, "it");
        h4.d.h.getClass();
        // Ignores its argument. The range is 65536 to 2147483647, since 65536 + 2147418111 never
        // overflows.
        return h4.d.i.a().nextInt(2147418112) + 65536;
    }
}
