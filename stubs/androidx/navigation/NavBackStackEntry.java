// Stand-in for androidx.navigation's NavBackStackEntry: a destination on the back stack, its
// arguments and, for a fragment destination, its fragment.
package androidx.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class NavBackStackEntry {
    public final NavDestination destination;
    public final Bundle args;
    public final Fragment fragment;

    public NavBackStackEntry(NavDestination destination, Bundle args, Fragment fragment) {
        this.destination = destination;
        this.args = args;
        this.fragment = fragment;
    }

    public Bundle getArguments() {
        return args;
    }
}
