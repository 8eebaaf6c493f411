// Stand-in for androidx.navigation's NavDeepLinkBuilder: starts the activity anew, in a new
// task, with the destination ids and arguments it collected.
package androidx.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;


public final class NavDeepLinkBuilder {
    public final Activity context;
    public final ArrayList<DeepLinkDestination> destinations = new ArrayList<>();
    public final Intent intent;
    public final NavGraph graph;

    public NavDeepLinkBuilder(NavController controller) {
        context = controller.activity;
        graph = controller.getGraph();
        intent = new Intent(context, context.getClass());
    }

    /** Checks that each collected destination is in the graph. */
    public void verifyAllDestinations() {
        for (DeepLinkDestination destination : destinations) {
            if (NavController.findDestination(destination.id, graph, null, false) == null) {
                throw new IllegalArgumentException("Navigation destination " + context.getResources().getResourceName(destination.id)
                        + " cannot be found in the navigation graph " + graph);
            }
        }
    }

    /**
     * Returns this builder, where androidx returns a TaskStackBuilder instead.
     */
    public NavDeepLinkBuilder createTaskStackBuilder() {
        int[] ids = new int[destinations.size()];
        ArrayList<Bundle> args = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            ids[i] = destinations.get(i).id;
            args.add(destinations.get(i).args);
        }
        intent.putExtra("android-support-nav:controller:deepLinkIds", ids);
        intent.putParcelableArrayListExtra("android-support-nav:controller:deepLinkArgs", args);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return this;
    }

    /**
     * Starts only this intent, not the whole parent stack that androidx's TaskStackBuilder starts.
     */
    public void startActivities() {
        context.startActivity(intent);
    }
}
