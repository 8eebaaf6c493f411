// Stand-in for Kotlin's array-to-list helper (V3.g, ArraysKt.toMutableList).
package V3;

import java.util.ArrayList;

public final class g
{
    public static ArrayList g(final int[] array) {
        final ArrayList<Integer> list = new ArrayList<Integer>(array.length);
        for (final int v : array) {
            list.add(v);
        }
        return list;
    }
}
