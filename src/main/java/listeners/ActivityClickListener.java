/*
 * Keeps the activity it is given and finishes it on any click, which closes that screen.
 */
package listeners;

import android.app.Activity;
import android.view.View;

/** Kind 4: the close button; finishes the activity. */
public final class ActivityClickListener implements View.OnClickListener {

    public final Activity activity;

    public ActivityClickListener(int kind, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
