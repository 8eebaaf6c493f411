package data;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** SecondFragment's views. */
public final class FragmentSecondBinding {
    public final Object root;
    public final Object firstButton;
    public final Object secondButton;
    public final Object listView;
    public final Object swipeRefresh;

    public FragmentSecondBinding(FrameLayout root, Button firstButton, Button secondButton, ListView listView, SwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.listView = listView;
        this.swipeRefresh = swipeRefresh;
    }
}
