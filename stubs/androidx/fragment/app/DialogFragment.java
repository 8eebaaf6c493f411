// Stand-in for androidx's DialogFragment: its dismiss listener and dialog.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Unlike androidx, this does not extend Fragment.
 */
public class DialogFragment {
    public final DialogInterface.OnDismissListener mOnDismissListener;
    public final Dialog mDialog;

    public DialogFragment(DialogInterface.OnDismissListener mOnDismissListener, Dialog mDialog) {
        this.mOnDismissListener = mOnDismissListener;
        this.mDialog = mDialog;
    }
}
