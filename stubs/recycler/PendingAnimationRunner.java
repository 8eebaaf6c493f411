// Stand-in for DefaultItemAnimator's batch runnables: starts one batch (kind 0 moves, 1 changes, 2 additions).
package recycler;

import java.util.ArrayList;

public class PendingAnimationRunner implements Runnable {
    private final FadeItemAnimator animator;
    private final ArrayList<?> batch;
    private final int kind;

    public PendingAnimationRunner(FadeItemAnimator animator, ArrayList<?> batch, int kind) {
        this.animator = animator;
        this.batch = batch;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Nothing is dispatched on start or finish, and additions keep the default duration;
        // DefaultItemAnimator reports both and uses its add duration.
        for (Object item : batch) {
            if (kind == 0) {
                ((PendingMove) item).holder.itemView.animate().translationX(0F).translationY(0F).setDuration(animator.moveDuration).start();
            } else if (kind == 1) {
                PendingChange change = (PendingChange) item;
                change.oldHolder.itemView.animate().alpha(0F).setDuration(animator.changeDuration).start();
                if (change.newHolder != null) {
                    change.newHolder.itemView.animate().alpha(1F).setDuration(animator.changeDuration).start();
                }
            } else {
                ((WindowCallbackHolder) item).itemView.animate().alpha(1F).start();
            }
        }
        (kind == 0 ? animator.movesList : kind == 1 ? animator.changesList : animator.additionsList).remove(batch);
    }
}
