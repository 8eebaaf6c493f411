// Stand-in for androidx's SwipeRefreshLayout: a FrameLayout whose downward pull, started while its child is at the
// top, sets it refreshing and calls the listener.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY = Float.NaN;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        // Only the flag changes here and no spinner is drawn, unlike androidx, which shows or
        // hides its progress circle.
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            boolean childAtTop = getChildCount() == 0 || !getChildAt(0).canScrollVertically(-1);
            downY = childAtTop && !refreshing ? event.getY() : Float.NaN;
        }
        return !Float.isNaN(downY) && event.getY() - downY > pullDistance();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP && !Float.isNaN(downY) && event.getY() - downY > pullDistance()) {
            downY = Float.NaN;
            refreshing = true;
            if (listener != null) {
                listener.onRefresh();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            downY = Float.NaN;
        }
        return true;
    }

    private float pullDistance() {
        return 64 * getResources().getDisplayMetrics().density;
    }
}
