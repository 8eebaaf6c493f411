// Stand-in for a sign-in client's worker: keeps the work queued until sign-in completes; flush() runs it.
package app.tasks;

import java.util.ArrayList;

import signout.SignOutLogger;

public class SignInWorker {
    public final SignOutLogger logger;
    public final ArrayList<Runnable> pending = new ArrayList<>();

    public SignInWorker(SignOutLogger logger) {
        this.logger = logger;
    }

    public void flush() {
        ArrayList<Runnable> work = new ArrayList<>(pending);
        pending.clear();
        for (Runnable task : work) {
            task.run();
        }
    }
}
