// Stand-in for androidx.activity's edge-to-edge styler below SDK 26 (obfuscated r_2): bar colours and icons, layout behind the bars.
package androidx.activity;

import android.view.View;
import android.view.Window;
import util.SystemBarsStyler;

public class r_2 implements SystemBarsStyler {
    @Override
    public void apply(I_2 status, I_2 nav, Window window, View decor, boolean statusDark, boolean navDark) {
        layOut(window, decor);
        window.setStatusBarColor(statusDark ? status.darkScrim : status.lightScrim);
        boolean navLight = !navDark && lightNavIcons();
        window.setNavigationBarColor(navLight ? nav.lightScrim : nav.darkScrim);
        appearance(window, decor, !statusDark, navLight);
    }

    /** Dark navigation icons exist from SDK 26; below, the bar keeps its dark scrim. */
    boolean lightNavIcons() {
        return false;
    }

    void layOut(Window window, View decor) {
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    void appearance(Window window, View decor, boolean lightStatus, boolean lightNav) {
        int s = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, n = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~(s | n) | (lightStatus ? s : 0) | (lightNav ? n : 0));
    }

    @Override
    public void adjustWindow(Window window) {
    }
}
