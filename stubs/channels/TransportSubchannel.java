// Stand-in for gRPC's InternalSubchannel: its pending transport shutdown, sync context and shutdown status.
package channels;

import rpc.CallStatus;

public class TransportSubchannel {
    public final SyncContext syncContext = new SyncContext();
    public ShutdownableTransport pendingShutdownTransport;
    public Object pendingShutdownTask;
    public CallStatus shutdownStatus;

    public void shutdown(CallStatus status) {
        shutdownStatus = status;
    }
}
