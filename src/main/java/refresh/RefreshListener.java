/*
 * On a pull-down it reloads the fragment's list first, then stops the refresh indicator, in that
 * order.
 */
package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvivik.R2.SecondFragment;

/** Pull to refresh: reloads the saved programs and ends the refresh. */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final SecondFragment fragment;

    public RefreshListener(int kind, SecondFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.reloadAdapter();
        // Without this the spinner started by the pull would keep turning; because it runs after
        // reloadAdapter returns, the spinner stays visible through the reload.
        fragment.swipeRefresh.setRefreshing(false);
    }
}
