// Stand-in for RecyclerView's ViewHolder: the item's view.
package recycler;

import android.view.View;

public class WindowCallbackHolder {
    public final View itemView;

    public WindowCallbackHolder(View itemView) {
        this.itemView = itemView;
    }
}
