/*
 * One object serves as both the success and the failure listener of a Play services Task, so the
 * same instance can be registered for either outcome.
 */
package callbacks;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/** Kind 17: the scanner module install succeeded; 18: it failed. Both log. */
public final class TaskListener implements OnSuccessListener<Object>, OnFailureListener {

    public TaskListener(int kind) {
    }

    @Override
    public void onSuccess(Object response) {
        Log.i("ModuleInstall", "Scanner module installed");
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("ModuleInstall", "Scanner module install failed", e);
    }
}
