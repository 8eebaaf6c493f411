// Stand-in for Play services' module-install features (obfuscated c1.d): c is the install feature.
package c1;

import M0.c_2;

public final class d {
    public static final c_2 c = new c_2();
}
