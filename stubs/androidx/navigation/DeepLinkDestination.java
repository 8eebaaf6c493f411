// Stand-in for androidx.navigation's deep-link destination entry: a destination id and its arguments.
package androidx.navigation;

import android.os.Bundle;

public final class DeepLinkDestination {
    public final int id;
    public final Bundle args;

    public DeepLinkDestination(int id, Bundle args) {
        this.id = id;
        this.args = args;
    }
}
