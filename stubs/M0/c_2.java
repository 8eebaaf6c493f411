// Stand-in for Play services' Feature (obfuscated M0.c_2): a service feature that a call needs.
package M0;

public final class c_2 {
}
