// Stand-in for androidx.activity's edge-to-edge styler for SDK 26-27 (obfuscated s_2): the navigation bar may be light too.
package androidx.activity;

public class s_2 extends r_2 {
    @Override
    boolean lightNavIcons() {
        return true;
    }
}
