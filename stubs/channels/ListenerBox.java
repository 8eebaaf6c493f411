// Stand-in for a gRPC call-listener holder.
package channels;

public class ListenerBox {
    public final Object listener;

    public ListenerBox(Object listener) {
        this.listener = listener;
    }
}
