// Stand-in for Play services' Api descriptor (obfuscated N0.a_2): the API a client talks to.
package N0;

public final class a_2 {
}
