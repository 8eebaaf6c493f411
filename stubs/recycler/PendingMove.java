// Stand-in for DefaultItemAnimator's MoveInfo: the holder whose view is offset (translation) from its new place.
package recycler;

public class PendingMove {
    public final WindowCallbackHolder holder;

    public PendingMove(WindowCallbackHolder holder) {
        this.holder = holder;
    }
}
