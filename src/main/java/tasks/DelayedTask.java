/*
 * When run, it starts MainActivity from the splash and then finishes the splash, so Back does not
 * lead to it again.
 */
package tasks;

import android.app.Activity;
import android.content.Intent;

import com.melvivik.R2.MainActivity;

/** Kind 14: leaves the splash for MainActivity. */
public final class DelayedTask implements Runnable {

    public final Activity splash;

    public DelayedTask(int kind, Activity splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        splash.startActivity(new Intent(splash, MainActivity.class));
        splash.finish();
    }
}
