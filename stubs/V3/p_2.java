// Stand-in for Kotlin's EmptyIterator (V3.p_2).
package V3;

import java.util.Collections;
import java.util.Iterator;

public final class p_2
{
    public static final Iterator h = Collections.emptyIterator();
}
