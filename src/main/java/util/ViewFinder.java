package util;

import android.view.View;
import android.view.ViewGroup;

public final class ViewFinder {
    /** The view with that id inside the root's children, or null. */
    public static View findById(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
