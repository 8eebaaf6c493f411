package compat;

import android.content.DialogInterface;

/** What DialogBuilder puts in its dialog. */
public final class DialogParams {
    public CharSequence message;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
}
