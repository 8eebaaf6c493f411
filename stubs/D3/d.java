// Stand-in for Play services' module-install remote call (obfuscated D3.d): installs at once, so the task succeeds (error code 0).
package D3;

import T0.c_2;
import U0.a_2;
import U0.g;
import n1.o_2;

public final class d {
    public d(g client, a_2 request) {
    }

    public void a(o_2 task) {
        task.complete(new c_2(0, false), null, false);
    }
}
