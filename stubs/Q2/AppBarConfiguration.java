// Stand-in for androidx.navigation.ui's AppBarConfiguration (minified package Q2): the top-level destinations.
package Q2;

import java.util.Set;

public final class AppBarConfiguration {
    public final Set<Integer> topLevelDestinations;

    public AppBarConfiguration(Set<Integer> topLevelDestinations) {
        this.topLevelDestinations = topLevelDestinations;
    }
}
