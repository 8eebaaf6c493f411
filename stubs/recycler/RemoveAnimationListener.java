// Stand-in for DefaultItemAnimator's removal listener: at the end the view is reset and the holder leaves removeAnimations.
package recycler;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public class RemoveAnimationListener extends AnimatorListenerAdapter {
    private final FadeItemAnimator animator;
    private final WindowCallbackHolder holder;
    private final ViewPropertyAnimator animate;
    private final View itemView;

    public RemoveAnimationListener(FadeItemAnimator animator, WindowCallbackHolder holder, ViewPropertyAnimator animate, View itemView) {
        this.animator = animator;
        this.holder = holder;
        this.animate = animate;
        this.itemView = itemView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animate.setListener(null);
        itemView.setAlpha(1F);
        // No removal-finished or all-done callback follows, unlike DefaultItemAnimator, which
        // dispatches both here.
        animator.removeAnimations.remove(holder);
    }
}
