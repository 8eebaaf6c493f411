// Stand-in for Play services' Task: completes once, then calls the matching listeners through their executor.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class Task<T> {
    private final ArrayList<Runnable> waiting = new ArrayList<>();
    private int state; // 0 pending, 1 succeeded, 2 failed, 3 canceled
    protected T result;
    protected Exception error;

    public final void complete(T value, Exception e, boolean canceled) {
        // A second call overwrites the outcome here, unlike Play services, where completing a
        // finished task throws IllegalStateException.
        synchronized (this) {
            result = value;
            error = e;
            state = canceled ? 3 : e != null ? 2 : 1;
        }
        for (Runnable r : waiting) r.run();
        waiting.clear();
    }

    protected final void when(Executor executor, int on, Runnable listener) {
        Runnable r = () -> { if (state == on) executor.execute(listener); };
        synchronized (this) {
            if (state == 0) { waiting.add(r); return; }
        }
        r.run();
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> l) {
        when(n1.j_2.a, 1, () -> l.onSuccess(result));
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener l) {
        when(n1.j_2.a, 2, () -> l.onFailure(error));
        return this;
    }

    public Task<T> addOnCanceledListener(OnCanceledListener l) {
        when(n1.j_2.a, 3, l::onCanceled);
        return this;
    }
}
