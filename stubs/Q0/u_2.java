// Stand-in for Play services' Preconditions (obfuscated Q0.u_2): a checks an argument condition.
package Q0;

public final class u_2 {
    public static void a(String message, boolean condition) {
        if (!condition) throw new IllegalArgumentException(message);
    }
}
