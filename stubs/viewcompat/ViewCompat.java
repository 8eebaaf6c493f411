// Stand-in for androidx.core's ViewCompat: its static map of views (field a).
package viewcompat;

import android.view.View;

import java.util.WeakHashMap;

public class ViewCompat {
    public static final WeakHashMap<View, Object> a = new WeakHashMap<>();
}
