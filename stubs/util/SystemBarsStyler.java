// Stand-in for androidx.activity's per-SDK edge-to-edge styler: styles the system bars, fits the window to the display.
package util;

import android.view.View;
import android.view.Window;
import androidx.activity.I_2;

public interface SystemBarsStyler {
    void apply(I_2 status, I_2 nav, Window window, View decor, boolean statusDark, boolean navDark);

    void adjustWindow(Window window);
}
