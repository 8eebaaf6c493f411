// Stand-in for a gRPC refresh task: the owner it resumes.
package channels;

public class PendingRefresh {
    public interface Owner {
        void resume();
    }

    public final Owner owner;

    public PendingRefresh(Owner owner) {
        this.owner = owner;
    }
}
