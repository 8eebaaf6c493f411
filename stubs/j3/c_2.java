// Stand-in for ML Kit's code-scanner client (obfuscated j3.c_2): the optional-module API the splash installs.
package j3;

import android.content.Context;
import i3.a_2;

public final class c_2 {
    public c_2(Context context, a_2 options) {
    }
}
