// Stand-in for Kotlin's EmptyList (V3.q_2).
package V3;

import java.util.Collections;
import java.util.List;

public final class q_2
{
    public static final List h = Collections.emptyList();
}
