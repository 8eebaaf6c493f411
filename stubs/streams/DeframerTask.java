// Stand-in for gRPC's deframer request task: the reader it asks for messages; onFailure keeps the failure.
package streams;

import channels.MessageReader;

public class DeframerTask {
    public final MessageReader deframer;
    public Throwable failure;

    public DeframerTask(MessageReader deframer) {
        this.deframer = deframer;
    }

    public void onFailure(Throwable failure) {
        this.failure = failure;
    }
}
