/*
 * Starts profile installation off the calling thread: a kind 0 instance only hands a kind 1 copy
 * of itself, with the same context, to a fresh executor, and the kind 1 instance makes the install
 * call.
 */
package androidx.profileinstaller;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class b implements Runnable {
    public final int c;
    public final Context r;

    public b(Context context, int kind) {
        this.c = kind;
        this.r = context;
    }

    // Kind 0 moves the work to a single background thread, which then runs kind 1 to write the profile.
    @Override
    public final void run() {
        int kind = this.c;
        Context context = this.r;
        switch (kind) {
            case 0:
                // Core size 0, at most one thread and zero keep-alive, so the worker thread ends
                // once the queued task finishes; each kind 0 run builds a new executor.
                ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                threadPoolExecutor.execute(new b(context, 1));
                return;
            default:
                ProfileInstaller.b(context, new androidx.arch.core.executor.a_2(5), ProfileInstaller.a, false);
                return;
        }
    }
}
