// Stand-in for a collapsing view's animator holder: its state (1 running, 2 shown, 3 collapsing) and ValueAnimator.
package recycler;

import android.animation.ValueAnimator;

public class CollapseAnimator {
    public final ValueAnimator animator;
    public int state;

    public CollapseAnimator(ValueAnimator animator) {
        this.animator = animator;
    }
}
