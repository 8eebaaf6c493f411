package tasks;

import android.webkit.CookieManager;

/** Kind 1: start-up work; the portal sign-in needs cookies accepted. */
public final class StartupTask implements Runnable {

    public StartupTask(int kind) {
    }

    @Override
    public void run() {
        CookieManager.getInstance().setAcceptCookie(true);
    }
}
