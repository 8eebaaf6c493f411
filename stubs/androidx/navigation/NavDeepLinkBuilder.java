// Stand-in for androidx.navigation's NavDeepLinkBuilder: starts the activity anew, in a new
// task, with the destination ids and arguments it collected.
package androidx.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;


public final class NavDeepLinkBuilder {
    public final Activity context;
    public final ArrayList<DeepLinkDestination> j = new ArrayList<>();
    public final Intent k;
    public final NavGraph l;

    public NavDeepLinkBuilder(NavController controller) {
        context = controller.b;
        l = controller.h();
        k = new Intent(context, context.getClass());
    }

    /** Checks that each collected destination is in the graph. */
    public void u() {
        for (DeepLinkDestination destination : j) {
            if (NavController.d(destination.id, l, null, false) == null) {
                throw new IllegalArgumentException("Navigation destination " + context.getResources().getResourceName(destination.id)
                        + " cannot be found in the navigation graph " + l);
            }
        }
    }

    public NavDeepLinkBuilder c() {
        int[] ids = new int[j.size()];
        ArrayList<Bundle> args = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            ids[i] = j.get(i).id;
            args.add(j.get(i).args);
        }
        k.putExtra("android-support-nav:controller:deepLinkIds", ids);
        k.putParcelableArrayListExtra("android-support-nav:controller:deepLinkArgs", args);
        k.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return this;
    }

    public void r() {
        context.startActivity(k);
    }
}
