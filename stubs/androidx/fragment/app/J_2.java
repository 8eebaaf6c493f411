// Stand-in for androidx's FragmentManager (minified J_2): y() runs the pending fragment actions.
package androidx.fragment.app;

import java.util.ArrayList;

public class J_2 {
    public final ArrayList<Runnable> pendingActions = new ArrayList<>();

    public void y(boolean allowStateLoss) {
        while (!pendingActions.isEmpty()) {
            pendingActions.remove(0).run();
        }
    }
}
