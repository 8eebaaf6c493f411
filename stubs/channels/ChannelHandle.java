// Stand-in for a gRPC channel callback: the channel it belongs to.
package channels;

public class ChannelHandle {
    public final ChannelImpl channel;

    public ChannelHandle(ChannelImpl channel) {
        this.channel = channel;
    }
}
