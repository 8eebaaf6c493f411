/*
 * Handles dialog button presses in three ways chosen by kind, casting target to the object that
 * case needs. Kind 0 asks a FirstFragment for its required permissions, kind 1 opens the app's
 * store listing on the positive button, and any other kind asks a MainActivity for permissions. A
 * target of the wrong type for its kind throws ClassCastException.
 */
package app.browser;

import app.tasks.TaskRunnable;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.melvivik.R2.FirstFragment;
import com.melvivik.R2.MainActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Object value = target;
        switch (kind) {
            case 0: {
                FirstFragment fragment = (FirstFragment) value;
                String[] permissions = fragment.requiredPermissions;
                // Any button triggers the request because which is not checked. Request code 200
                // is shared with the MainActivity case.
                fragment.requestPermissions(permissions, 200);
                break;
            }
            case 1:
                TaskRunnable task = (TaskRunnable)value;
                task.getClass();
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    dialog.dismiss();
                    // Reaches the fragment through two levels of targets, so the task's target
                    // must itself be a TaskRunnable wrapping a FirstFragment.
                    FirstFragment f = (FirstFragment)((TaskRunnable)task.target).target;
                    String packageName = f.requireActivity().getPackageName();
                    try {
                        // The market scheme is tried first; if no app handles it, the web listing
                        // opens instead.
                        f.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                    } catch (ActivityNotFoundException anfe) {
                        f.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    }
                }
                break;
            default: {
                MainActivity mainActivity = (MainActivity) value;
                String[] requiredPermissions = mainActivity.requiredPermissions;
                int requestCode = 200;
                mainActivity.requestPermissions(requiredPermissions, requestCode);
                break;
            }
        }
    }
}
