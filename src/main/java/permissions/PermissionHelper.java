/*
 * Static pass-throughs to the platform permission calls. checkPermission returns
 * PERMISSION_GRANTED or PERMISSION_DENIED, and the results of a request come back through
 * onRequestPermissionsResult with the same requestCode.
 */
package permissions;

import android.app.Activity;
import android.content.Context;

public final class PermissionHelper {
    public static int checkPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
