// Stand-in for Play services' API options (obfuscated N0.e_2): c is "no options".
package N0;

public final class e_2 {
    public static final e_2 c = new e_2();
}
