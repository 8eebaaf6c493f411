// Stand-in for Play services' module-install request (obfuscated U0.a_2): h holds the APIs to install.
package U0;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    public final List<Object> h;

    private a_2(List<Object> apis) {
        h = apis;
    }

    public static a_2 b(List<?> apis, boolean urgent) {
        return new a_2(new ArrayList<>(apis));
    }
}
