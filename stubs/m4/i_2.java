// Stand-in for Kotlin's split match function (m4.i_2): from a start index, the next delimiter's index and length, or null.
package m4;

import kotlin.jvm.internal.Lambda;

public final class i_2 extends Lambda
{
    public final String delimiter;

    public i_2(final String delimiter) {
        super(2);
        this.delimiter = delimiter;
    }

    public int[] a(final String s, final int start) {
        final int index = s.indexOf(this.delimiter, start);
        return index < 0 ? null : new int[] { index, this.delimiter.length() };
    }
}
