// Stand-in for androidx.navigation's NavController: reads the host's graph, keeps the back
// stack, creates each fragment destination in the host view and tells its listeners of each change.
package androidx.navigation;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.collections.ArrayDeque;

public class NavController {
    public interface OnDestinationChangedListener {
        void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments);
    }

    public final Activity activity;
    public final FragmentContainerView host;
    /** the back stack, the root graph first */
    public final ArrayDeque backQueue = new ArrayDeque();
    public final CopyOnWriteArrayList<OnDestinationChangedListener> onDestinationChangedListeners = new CopyOnWriteArrayList<>();
    /** true once a deep link of the launch intent has been handled; this controller handles none */
    public boolean deepLinkHandled;
    private final NavGraph graph;

    public NavController(Activity activity, FragmentContainerView host) {
        this.activity = activity;
        this.host = host;
        graph = NavGraph.inflate(activity.getResources(), host.graphId);
        backQueue.add(new NavBackStackEntry(graph, null, null));
    }

    public final NavGraph getGraph() {
        return graph;
    }

    /** The innermost graph on the given back stack. */
    public final NavGraph getTopGraph(ArrayDeque backQueue) {
        for (int i = backQueue.size() - 1; i >= 0; i--) {
            NavDestination destination = ((NavBackStackEntry) backQueue.get(i)).destination;
            if (destination instanceof NavGraph) {
                return (NavGraph) destination;
            }
        }
        return graph;
    }

    public final NavDestination getCurrentDestination() {
        NavBackStackEntry entry = (NavBackStackEntry) backQueue.lastOrNull();
        return entry == null ? null : entry.destination;
    }

    /** The number of stacked destinations that are not graphs. */
    public final int getDestinationCountOnBackStack() {
        int count = 0;
        for (Object entry : backQueue) {
            if (!(((NavBackStackEntry) entry).destination instanceof NavGraph)) {
                count++;
            }
        }
        return count;
    }

    /** The destination with that id in the graph, or null (the caller's last two arguments are not needed here). */
    public static NavDestination findDestination(int id, NavGraph graph, NavDestination from, boolean searchParents) {
        return graph.id == id ? graph : graph.nodes.get(id);
    }

    /** Navigates through an action of the graph, or to a destination. */
    public final void navigate(int id) {
        Integer actionDestination = graph.actions.get(id);
        NavDestination destination = findDestination(actionDestination != null ? actionDestination : id, graph, null, false);
        if (destination == null) {
            throw new IllegalArgumentException("Navigation action/destination " + activity.getResources().getResourceName(id)
                    + " cannot be found from the current destination " + getCurrentDestination());
        }
        Fragment fragment;
        try {
            fragment = (Fragment) Class.forName(destination.className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + destination.className, e);
        }
        NavBackStackEntry top = (NavBackStackEntry) backQueue.lastOrNull();
        if (top.fragment != null) {
            hide(top.fragment);
        }
        NavBackStackEntry entry = new NavBackStackEntry(destination, null, fragment);
        backQueue.add(entry);
        show(entry);
    }

    /** Pops back to the destination (inclusive: that one too); false when it is not on the stack. */
    public final boolean popBackStack(int destinationId, boolean inclusive, boolean saveState) {
        int index = backQueue.size() - 1;
        while (index >= 0 && ((NavBackStackEntry) backQueue.get(index)).destination.id != destinationId) {
            index--;
        }
        if (index < 0) {
            return false;
        }
        int keep = inclusive ? index : index + 1;
        while (backQueue.size() > keep) {
            Fragment fragment = ((NavBackStackEntry) backQueue.remove(backQueue.size() - 1)).fragment;
            if (fragment != null) {
                if (fragment.view != null) {
                    hide(fragment);
                }
                fragment.onDestroy();
            }
        }
        return true;
    }

    /** Shows the destination now on top and tells the listeners; false when only graphs are left. */
    public final boolean dispatchOnDestinationChanged() {
        NavBackStackEntry top = (NavBackStackEntry) backQueue.lastOrNull();
        if (top == null || top.fragment == null) {
            return false;
        }
        if (top.fragment.view == null) {
            show(top);
        } else {
            dispatch(top);
        }
        return true;
    }

    private void show(NavBackStackEntry entry) {
        Fragment fragment = entry.fragment;
        fragment.host = activity;
        View view = fragment.onCreateView(activity.getLayoutInflater(), host);
        fragment.view = view;
        host.addView(view);
        fragment.onViewCreated(view);
        dispatch(entry);
    }

    private void hide(Fragment fragment) {
        host.removeView(fragment.view);
        fragment.view = null;
        fragment.onDestroyView();
    }

    private void dispatch(NavBackStackEntry entry) {
        for (OnDestinationChangedListener listener : onDestinationChangedListeners) {
            listener.onDestinationChanged(this, entry.destination, entry.getArguments());
        }
    }
}
