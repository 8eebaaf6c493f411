// Stand-in for androidx.navigation's start-destination lookup (minified f1.Y3_2).
package f1;

import f0.NavDestination;
import f0.NavGraph;

public final class Y3_2 {
    /** The graph's start destination, followed down through nested graphs. */
    public static NavDestination a(NavGraph graph) {
        NavDestination destination = graph;
        while (destination instanceof NavGraph) {
            NavGraph nested = (NavGraph) destination;
            destination = nested.nodes.get(nested.s);
        }
        return destination;
    }
}
