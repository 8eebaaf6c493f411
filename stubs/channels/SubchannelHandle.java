// Stand-in for gRPC's subchannel wrapper: the internal subchannel.
package channels;

public class SubchannelHandle {
    public final TransportSubchannel subchannel;

    public SubchannelHandle(TransportSubchannel subchannel) {
        this.subchannel = subchannel;
    }
}
