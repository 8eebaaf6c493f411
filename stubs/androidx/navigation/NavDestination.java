// Stand-in for androidx.navigation's NavDestination: a destination of the graph.
package androidx.navigation;

import android.os.Bundle;

public class NavDestination {
    public int id;
    /** parent graph */
    public NavGraph parent;
    public String className;
    public CharSequence label;

    /** The arguments with this destination's defaults added; the graph declares none. */
    public final Bundle addInDefaultArgs(Bundle args) {
        return args == null ? new Bundle() : new Bundle(args);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(0x" + Integer.toHexString(id) + ") " + (className == null ? "" : className);
    }
}
