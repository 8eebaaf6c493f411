// Stand-in for androidx.navigation's deep-link match: the matched destination and its arguments.
package androidx.navigation;

import android.os.Bundle;

public final class DeepLinkMatch {
    public NavDestination destination;
    public Bundle matchingArgs;
}
