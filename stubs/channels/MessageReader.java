// Stand-in for gRPC's MessageDeframer: queued messages handed to the sink, one per requested delivery.
package channels;

import java.util.ArrayDeque;
import java.util.function.Consumer;

public class MessageReader {
    public final ArrayDeque<Object> messages = new ArrayDeque<>();
    public final Consumer<Object> sink;
    public long pendingDeliveries;
    public boolean closed;

    public MessageReader(Consumer<Object> sink) {
        this.sink = sink;
    }

    public boolean isClosed() {
        return closed;
    }

    public void deliver() {
        while (pendingDeliveries > 0 && !messages.isEmpty()) {
            pendingDeliveries--;
            sink.accept(messages.poll());
        }
    }
}
