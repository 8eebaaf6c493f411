// Stand-in for Play services' API call builder (obfuscated M1.e_2): e features, b auto-resolve, c method key, d the body, a() the call.
package M1;

import D3.d;
import M0.c_2;

public final class e_2 {
    public c_2[] e;
    public boolean b;
    public int c;
    public d d;

    public d a() {
        return d;
    }
}
