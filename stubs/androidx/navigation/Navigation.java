// Stand-in for androidx.navigation's Navigation: the activity's one NavController, kept by the
// host view of its layout; the first call opens the graph's start destination.
package androidx.navigation;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;


public final class Navigation {
    /**
     * Takes no view id, unlike androidx's findNavController(activity, viewId), and uses the first
     * FragmentContainerView found depth-first.
     */
    public static NavController findNavController(Activity activity) {
        FragmentContainerView host = findHost(activity.getWindow().getDecorView());
        if (host == null) {
            throw new IllegalStateException("Activity " + activity + " does not have a NavController set");
        }
        // In androidx, NavHostFragment creates the controller instead.
        if (host.controller == null) {
            NavController controller = new NavController(activity, host);
            host.controller = controller;
            controller.navigate(controller.getGraph().startDestinationId);
        }
        return host.controller;
    }

    private static FragmentContainerView findHost(View view) {
        if (view instanceof FragmentContainerView) {
            return (FragmentContainerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                FragmentContainerView host = findHost(group.getChildAt(i));
                if (host != null) {
                    return host;
                }
            }
        }
        return null;
    }
}
