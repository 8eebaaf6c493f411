// Stand-in for Kotlin's collection helpers (V3.i_2): single-element list and the index-overflow error.
package V3;

import java.util.Collections;
import java.util.List;

public final class i_2
{
    public static List b(final Object element) {
        return Collections.singletonList(element);
    }

    public static void e() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
