// Stand-in for Play services' main-thread executor (obfuscated O0.n_2): runs commands on the main looper.
package O0;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public final class n_2 implements Executor {
    @Override
    public void execute(Runnable command) {
        new Handler(Looper.getMainLooper()).post(command);
    }
}
