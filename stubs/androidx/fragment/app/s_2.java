// Stand-in for an androidx fragment (minified s_2): its view P and k(), the context it runs in.
package androidx.fragment.app;

import android.content.Context;
import android.view.View;

public class s_2 {
    public View P;

    public Context k() {
        return P.getContext();
    }
}
