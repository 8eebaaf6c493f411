// Stand-in for Kotlin's last() on lists (V3.n_2).
package V3;

import java.util.List;
import java.util.NoSuchElementException;

public final class n_2
{
    public static Object h(final List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }
}
