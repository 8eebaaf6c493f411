// Stand-in for androidx.activity's SystemBarStyle helpers (obfuscated H_2): i tells from Resources whether night mode is on.
package androidx.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import functions.UnaryFunction;

public final class H_2 {
    public static final UnaryFunction i = res -> (((Resources) res).getConfiguration().uiMode
            & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
}
