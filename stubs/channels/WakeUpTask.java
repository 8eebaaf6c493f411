// Stand-in for gRPC's Rescheduler wake-up: pending is the scheduled handle; fire() runs the action.
package channels;

public class WakeUpTask {
    public interface Condition {
        boolean isMet();
    }

    public final Condition condition;
    public final Runnable action;
    public Object pending;

    public WakeUpTask(Condition condition, Runnable action) {
        this.condition = condition;
        this.action = action;
    }

    public void fire() {
        action.run();
    }
}
