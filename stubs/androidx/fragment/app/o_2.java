// Stand-in for androidx's DialogFragment (minified o_2): its dismiss listener e0 and dialog m0.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;

public class o_2 {
    public final DialogInterface.OnDismissListener e0;
    public final Dialog m0;

    public o_2(DialogInterface.OnDismissListener e0, Dialog m0) {
        this.e0 = e0;
        this.m0 = m0;
    }
}
