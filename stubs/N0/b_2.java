// Stand-in for Play services' module-install API holder (obfuscated N0.b_2): a is the API.
package N0;

public final class b_2 {
    public static final a_2 a = new a_2();
}
