// Stand-in for Kotlin's shared Random (h4.d): h is the default object, i the holder of the platform java.util.Random.
package h4;

import java.util.Random;

public final class d
{
    public static final d h = new d();
    public static final d i = h;
    private final Random random = new Random();

    public Random a() {
        return this.random;
    }
}
