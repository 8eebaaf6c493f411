// Stand-in for Play services' task implementation (obfuscated n1.o_2): a Task whose listeners run on the executor given with them.
package n1;

import O0.n_2;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public final class o_2 extends Task<Object> {
    public o_2 c(n_2 executor, OnSuccessListener<Object> l) {
        when(executor, 1, () -> l.onSuccess(result));
        return this;
    }

    public o_2 b(n_2 executor, OnFailureListener l) {
        when(executor, 2, () -> l.onFailure(error));
        return this;
    }
}
