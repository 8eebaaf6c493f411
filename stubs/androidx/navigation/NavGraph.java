// Stand-in for androidx.navigation's NavGraph: read from res/xml (this aapt has no
// res/navigation): <navigation app:startDestination>, <fragment android:id android:name android:label>, global
// <action android:id app:destination>.
package androidx.navigation;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import java.util.HashMap;
import java.util.LinkedHashMap;

import data.DatabaseManager;

public class NavGraph extends NavDestination {
    public int startDestinationId;
    public final LinkedHashMap<Integer, NavDestination> nodes = new LinkedHashMap<>();
    /** action id to destination id */
    public final HashMap<Integer, Integer> actions = new HashMap<>();

    /** The graph's start destination, followed down through nested graphs. */
    public static NavDestination findStartDestination(NavGraph graph) {
        NavDestination destination = graph;
        while (destination instanceof NavGraph) {
            NavGraph nested = (NavGraph) destination;
            destination = nested.nodes.get(nested.startDestinationId);
        }
        return destination;
    }

    public static NavGraph inflate(Resources resources, int graphId) {
        NavGraph graph = new NavGraph();
        try (XmlResourceParser parser = resources.getXml(graphId)) {
            for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlResourceParser.START_TAG) {
                    continue;
                }
                switch (parser.getName()) {
                    // A nested <navigation> overwrites this graph's id and start here, where
                    // androidx's NavInflater builds a nested graph.
                    case "navigation" -> {
                        graph.id = reference(parser, "id");
                        graph.startDestinationId = reference(parser, "startDestination");
                    }
                    // Each <action>, even one inside a <fragment>, becomes a graph-wide action
                    // here, while androidx scopes such an action to its destination.
                    case "action" -> graph.actions.put(reference(parser, "id"), reference(parser, "destination"));
                    // Any other tag, <argument> or <deepLink> too, becomes a destination here,
                    // unlike androidx.
                    default -> {
                        NavDestination destination = new NavDestination();
                        destination.id = reference(parser, "id");
                        destination.parent = graph;
                        destination.className = value(parser, "name");
                        destination.label = value(parser, "label");
                        graph.nodes.put(destination.id, destination);
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the navigation graph", e);
        }
        return graph;
    }

    private static int reference(XmlResourceParser parser, String name) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if (name.equals(parser.getAttributeName(i))) {
                return parser.getAttributeResourceValue(i, 0);
            }
        }
        return 0;
    }

    private static String value(XmlResourceParser parser, String name) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if (name.equals(parser.getAttributeName(i))) {
                return parser.getAttributeValue(i);
            }
        }
        return null;
    }

    /** The deep link that matches the request; this graph's format declares none, so none matches. */
    public final DeepLinkMatch matchDeepLink(DatabaseManager request, boolean searchChildren, NavGraph lastVisited) {
        return null;
    }
}
