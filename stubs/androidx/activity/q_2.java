// Stand-in for androidx.activity's edge-to-edge defaults (obfuscated q_2): a the light scrim, b the dark scrim.
package androidx.activity;

import android.graphics.Color;

public final class q_2 {
    public static final int a = Color.argb(0xe6, 0xFF, 0xFF, 0xFF);
    public static final int b = Color.argb(0x80, 0x1b, 0x1b, 0x1b);
}
