// Stand-in for DefaultItemAnimator's ChangeInfo: the old holder fades out, the new one (if any) fades in.
package recycler;

public class PendingChange {
    public final WindowCallbackHolder oldHolder;
    public final WindowCallbackHolder newHolder;

    public PendingChange(WindowCallbackHolder oldHolder, WindowCallbackHolder newHolder) {
        this.oldHolder = oldHolder;
        this.newHolder = newHolder;
    }
}
