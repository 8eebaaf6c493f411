// Stand-in for androidx.navigation's deep-link destination entry (minified f0.u_2): a destination id and its arguments.
package f0;

import android.os.Bundle;

public final class u_2 {
    public final int id;
    public final Bundle args;

    public u_2(int id, Bundle args) {
        this.id = id;
        this.args = args;
    }
}
