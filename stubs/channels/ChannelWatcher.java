// Stand-in for a gRPC channel watcher: the owner it wakes.
package channels;

public class ChannelWatcher {
    public interface Owner {
        void wake();
    }

    public final Owner owner;

    public ChannelWatcher(Owner owner) {
        this.owner = owner;
    }
}
