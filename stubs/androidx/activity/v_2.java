// Stand-in for androidx.activity's edge-to-edge styler for SDK 30+ (obfuscated v_2): insets-controller appearance, WindowCompat-like layout.
package androidx.activity;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

public class v_2 extends u_2 {
    @Override
    void layOut(Window window, View decor) {
        window.setDecorFitsSystemWindows(false);
    }

    @Override
    void appearance(Window window, View decor, boolean lightStatus, boolean lightNav) {
        int s = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        int n = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
        window.getInsetsController().setSystemBarsAppearance((lightStatus ? s : 0) | (lightNav ? n : 0), s | n);
    }

    @Override
    int cutoutMode() {
        return WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }
}
