// Stand-in for androidx.core's list auto-scroll helper: the flags and fling state of an auto-scrolling ListView.
package autoscroll;

import android.view.View;
import android.widget.ListView;

public class FlingController {
    public final View view;
    public final ListView listView;
    public final FlingState fling;
    public boolean active;
    public boolean needsStart;
    public boolean needsCancel;

    public FlingController(View view, ListView listView, FlingState fling) {
        this.view = view;
        this.listView = listView;
        this.fling = fling;
    }

    // The list can still scroll the way the fling goes.
    public boolean canFling() {
        return listView.canScrollList(fling.scale < 0 ? -1 : 1);
    }
}
