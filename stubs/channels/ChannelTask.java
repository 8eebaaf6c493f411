// Stand-in for a gRPC task runnable: kind 15 shuts the subject subchannel down with the status.
package channels;

import rpc.CallStatus;

public class ChannelTask implements Runnable {
    public final int kind;
    public final Object subject;
    public final Object arg;

    public ChannelTask(int kind, Object subject, Object arg) {
        this.kind = kind;
        this.subject = subject;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (kind == 15) {
            ((TransportSubchannel) subject).shutdown((CallStatus) arg);
        }
    }
}
