// Stand-in for androidx.activity's edge-to-edge styler for SDK 29 (obfuscated u_2): no system contrast scrims over ours.
package androidx.activity;

import android.view.View;
import android.view.Window;

public class u_2 extends t_2 {
    @Override
    public void apply(I_2 status, I_2 nav, Window window, View decor, boolean statusDark, boolean navDark) {
        super.apply(status, nav, window, decor, statusDark, navDark);
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(false);
    }
}
