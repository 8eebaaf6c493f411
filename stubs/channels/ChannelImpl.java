// Stand-in for gRPC's ManagedChannelImpl: idle mode (no balancer, resolver stopped) and leaving it.
package channels;

import rpc.CallStatus;
import rpc.ChannelState;
import usage.InUseTracker;

public class ChannelImpl {
    public interface Logger {
        void log(String message, int level);
    }

    public interface NameResolver {
        void refresh();
    }

    public static final CallStatus SHUTDOWN_STATUS = CallStatus.UNAVAILABLE.withDescription("Channel shutdown invoked");

    public final SyncContext syncContext = new SyncContext();
    public final DelayedTransport delayedTransport = new DelayedTransport();
    public final StateManager stateManager = new StateManager();
    public final InUseTracker inUseTracker = new InUseTracker();
    public final Object pendingCallsMarker = new Object();
    public final Logger channelLogger;
    public final NameResolver nameResolver;
    public Object balancerHelper;
    public boolean resolverStarted;

    public ChannelImpl(Logger channelLogger, NameResolver nameResolver) {
        this.channelLogger = channelLogger;
        this.nameResolver = nameResolver;
    }

    public void exitIdleMode() {
        if (balancerHelper != null) {
            return;
        }
        balancerHelper = new Object();
        resolverStarted = true;
        stateManager.gotoState(ChannelState.CONNECTING);
    }

    public void shutdownResolverAndBalancer(boolean channelIsActive) {
        // channelIsActive is ignored and the context goes unchecked; gRPC shuts the resolver and
        // balancer down and recreates the resolver for an active channel.
        resolverStarted = false;
        balancerHelper = null;
    }
}
