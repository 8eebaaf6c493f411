// Stand-in for gRPC's call listener: ready for more messages.
package rpc;

public interface CallListener {
    void onReady();
}
