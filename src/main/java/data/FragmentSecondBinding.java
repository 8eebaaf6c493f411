/*
 * Bundles the saved-programs screen's root, help and back buttons, list and pull-to-refresh
 * container, so the fragment reaches them through final fields that the constructor sets once.
 */
package data;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** SecondFragment's views. */
public final class FragmentSecondBinding {
    public final FrameLayout root;
    public final Button helpButton;
    public final Button backButton;
    public final ListView listView;
    /**
     * The pull-to-refresh container whose spinner RefreshListener turns off after a reload.
     */
    public final SwipeRefreshLayout swipeRefresh;

    public FragmentSecondBinding(FrameLayout root, Button helpButton, Button backButton, ListView listView, SwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.helpButton = helpButton;
        this.backButton = backButton;
        this.listView = listView;
        this.swipeRefresh = swipeRefresh;
    }
}
