package dialogs;

import android.app.AlertDialog;
import android.content.Context;

import compat.DialogParams;

public final class DialogBuilder {
    public final Context context;
    public final DialogParams params = new DialogParams();

    public DialogBuilder(Context context) {
        this.context = context;
    }

    /** An alert with the message, OK with its listener and Cancel with none. */
    public AlertDialog create() {
        return new AlertDialog.Builder(context)
                .setMessage(params.message)
                .setPositiveButton(params.positiveText, params.positiveListener)
                .setNegativeButton(params.negativeText, null)
                .create();
    }
}
