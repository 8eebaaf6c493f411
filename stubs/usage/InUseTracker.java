// Stand-in for gRPC's InUseStateAggregator: the objects now in use.
package usage;

import java.util.HashSet;
import java.util.Set;

public class InUseTracker {
    public final Set<Object> inUseObjects = new HashSet<>();
}
