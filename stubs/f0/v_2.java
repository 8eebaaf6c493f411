// Stand-in for androidx.navigation's deep-link match (minified f0.v_2): the matched destination and its arguments.
package f0;

import android.os.Bundle;

public final class v_2 {
    public NavDestination h;
    public Bundle i;
}
