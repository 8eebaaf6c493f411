// Stand-in for gRPC's ConnectivityState (the states used here).
package rpc;

public enum ChannelState {
    IDLE, CONNECTING
}
