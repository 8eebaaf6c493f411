// Stand-in for a gRPC deferred action holder: the action it performs.
package channels;

public class DelayedAction {
    public interface Action {
        void perform();
    }

    public final Action action;

    public DelayedAction(Action action) {
        this.action = action;
    }
}
