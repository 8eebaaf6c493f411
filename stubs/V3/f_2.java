// Stand-in for Kotlin's ArrayDeque (minified V3.f_2), as the navigation back stack uses it.
package V3;

import java.util.ArrayList;

public final class f_2 extends ArrayList<Object> {
    /** The last element, or null when empty. */
    public Object u() {
        return isEmpty() ? null : get(size() - 1);
    }
}
