// Stand-in for androidx.navigation.ui's ActionBarOnDestinationChangedListener: the Up arrow off
// the top-level set, and the destination's label as title when it has one.
package androidx.navigation.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;


import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class ActionBarOnDestinationChangedListener implements NavController.OnDestinationChangedListener {
    public final Activity activity;
    public final AppBarConfiguration configuration;

    public ActionBarOnDestinationChangedListener(Activity activity, AppBarConfiguration configuration) {
        this.activity = activity;
        this.configuration = configuration;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        // The arguments are ignored, so placeholders in a label stay unfilled, unlike androidx,
        // which fills them from the arguments.
        if (destination.label != null) {
            activity.setTitle(destination.label);
        }
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(!configuration.topLevelDestinations.contains(destination.id));
        }
    }
}
