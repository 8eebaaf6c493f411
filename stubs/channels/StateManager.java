// Stand-in for gRPC's ConnectivityStateManager: the channel's current state.
package channels;

import rpc.ChannelState;

public class StateManager {
    public ChannelState state = ChannelState.IDLE;

    public void gotoState(ChannelState state) {
        this.state = state;
    }
}
