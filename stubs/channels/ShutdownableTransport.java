// Stand-in for gRPC's client transport: shut down with a status.
package channels;

import rpc.CallStatus;

public interface ShutdownableTransport {
    void shutdown(CallStatus status);
}
