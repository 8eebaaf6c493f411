// Stand-in for Play services' client settings (obfuscated B.j_2): default client settings.
package B;

public final class j_2 {
}
