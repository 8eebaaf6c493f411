// Stand-in for a gRPC channel reference: the channel.
package callbacks;

public class ChannelRef {
    public final Object channel;

    public ChannelRef(Object channel) {
        this.channel = channel;
    }
}
