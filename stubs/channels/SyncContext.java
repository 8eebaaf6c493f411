// Stand-in for gRPC's SynchronizationContext: tasks run one at a time, in order, on the thread that drains the queue.
package channels;

import java.util.ArrayDeque;

public class SyncContext {
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private Thread drainer;

    public void execute(Runnable task) {
        synchronized (queue) {
            queue.add(task);
            if (drainer != null) {
                return;
            }
            drainer = Thread.currentThread();
        }
        while (true) {
            Runnable next;
            synchronized (queue) {
                next = queue.poll();
                if (next == null) {
                    drainer = null;
                    return;
                }
            }
            // A throwing task escapes and leaves drainer set; gRPC passes the error to its handler
            // and keeps draining.
            next.run();
        }
    }

    public void checkOnContext() {
        synchronized (queue) {
            if (drainer != Thread.currentThread()) {
                throw new IllegalStateException("Not called from the SynchronizationContext");
            }
        }
    }
}
