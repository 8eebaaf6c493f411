// Stand-in for ML Kit's code-scanner options parcel (obfuscated i3.a_2): a format mask and the auto-zoom flag.
package i3;

public final class a_2 {
    public a_2(int formats, boolean autoZoom) {
    }
}
