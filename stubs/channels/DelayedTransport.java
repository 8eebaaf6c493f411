// Stand-in for gRPC's DelayedClientTransport: reprocess(picker) takes the picker that pending calls go through.
package channels;

public class DelayedTransport {
    public Object picker;

    public void reprocess(Object picker) {
        this.picker = picker;
    }
}
