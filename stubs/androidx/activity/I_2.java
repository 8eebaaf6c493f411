// Stand-in for androidx.activity's SystemBarStyle (obfuscated I_2): a bar's light and dark scrims.
package androidx.activity;

import functions.UnaryFunction;

public final class I_2 {
    public final int lightScrim;
    public final int darkScrim;

    public I_2(int lightScrim, int darkScrim, UnaryFunction detectDarkMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
    }
}
