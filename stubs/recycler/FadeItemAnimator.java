// Stand-in for RecyclerView's DefaultItemAnimator: the pending queues, the started batches and the durations (ms).
package recycler;

import java.util.ArrayList;

public class FadeItemAnimator {
    public final ArrayList<WindowCallbackHolder> pendingRemovals = new ArrayList<>();
    public final ArrayList<PendingMove> pendingMoves = new ArrayList<>();
    public final ArrayList<PendingChange> pendingChanges = new ArrayList<>();
    public final ArrayList<WindowCallbackHolder> pendingAdditions = new ArrayList<>();
    public final ArrayList<WindowCallbackHolder> removeAnimations = new ArrayList<>();
    public final ArrayList<ArrayList<PendingMove>> movesList = new ArrayList<>();
    public final ArrayList<ArrayList<PendingChange>> changesList = new ArrayList<>();
    public final ArrayList<ArrayList<WindowCallbackHolder>> additionsList = new ArrayList<>();
    public long removeDuration = 120L;
    public long moveDuration = 250L;
    /**
     * No add duration is held here, unlike DefaultItemAnimator, which keeps one (120 ms by
     * default).
     */
    public long changeDuration = 250L;
}
