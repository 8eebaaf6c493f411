// Stand-in for Kotlin's Lambda base class (f4.h_2); nothing reads the arity.
package f4;

import java.io.Serializable;

public abstract class h_2 implements Serializable
{
    public h_2(final int arity) {
    }
}
