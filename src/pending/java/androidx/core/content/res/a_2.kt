/*
 * Carries one deferred action as a Runnable: the constructor stores two targets and a selector,
 * and run() dispatches on the selector to a single branch. Each branch casts the two targets to
 * the types it expects, so a mismatched pair fails with ClassCastException only when run()
 * executes. The branches cover font callbacks, fragment strict-mode penalties, dispatch queues,
 * profile installation, table invalidation, transaction executors, work scheduling, crash
 * reporting, camera parameters and read-ahead streams.
 */
package androidx.core.content.res

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.Log
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.DispatchQueue
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.room.InvalidationTracker
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.`MultiInstanceInvalidationClient$1`
import androidx.room.TransactionExecutor
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.background.greedy.TimeLimiter
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.WorkForegroundRunnable
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.example.schedule.util.CrashReporter
import com.google.common.util.concurrent.ListenableFuture
import com.journeyapps.barcodescanner.camera.CameraInstance
import com.journeyapps.barcodescanner.camera.CameraParametersCallback
import org.apache.commons.io.input.ReadAheadInputStream
import org.json.JSONObject

/** Runs one of several small tasks, selected by [c], on the targets [r] and [B]. */
class a_2(@JvmField val r: Any?, @JvmField val c: Int, @JvmField val B: Any?) : Runnable {
    /**
     * Exactly one branch runs per call, and any selector outside 0 to 13, negative values
     * included, falls through to the final stream branch.
     */
    override fun run() {
        when (c) {
            0 -> {
                (r as ResourcesCompat.FontCallback).d(B as Typeface)
            }
            1 -> {
                val policy = r as FragmentStrictMode.Policy
                val violation = B as Violation
                policy.b.a(violation)
            }
            2 -> {
                val fragmentName = r as String
                val violation = B as Violation
                // The violation is logged with the fragment name before it is thrown, so the
                // record survives even if the exception ends the process.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fragmentName", violation)
                throw violation
            }
            3 -> {
                val queue = r as DispatchQueue
                val runnable = B as Runnable
                // If the queue rejects the runnable, check throws IllegalStateException and
                // queue.a() is never reached.
                check(queue.d.offer(runnable)) { "cannot enqueue any more runnables" }
                queue.a()
            }
            4 -> {
                ProfileInstallerInitializer.c(r as ProfileInstallerInitializer, B as Context)
            }
            5 -> {
                val client = r as MultiInstanceInvalidationClient
                @Suppress("UNCHECKED_CAST")
                val tables = B as Array<String>
                val tracker = client.b
                // The copy means every observer receives an array that later changes to the
                // caller's array cannot reach.
                val tablesCopy = tables.copyOf()
                // Holding the lock on tracker.l keeps other code that locks on the same object
                // from changing the map while it is iterated.
                synchronized(tracker.l) {
                    for (entry in tracker.l as Iterable<Map.Entry<*, *>>) {
                        val observer = entry.key as InvalidationTracker.Observer
                        val wrapper = entry.value as InvalidationTracker.ObserverWrapper
                        // Observers registered by the multi-instance client itself are skipped
                        if (observer !is `MultiInstanceInvalidationClient$1`) {
                            wrapper.b(tablesCopy)
                        }
                    }
                }
            }
            6 -> {
                val command = r as Runnable
                val executor = B as TransactionExecutor
                try {
                    command.run()
                } finally {
                    // Because this is in finally, executor.a() still runs when the command throws,
                    // and the exception then propagates out of run().
                    executor.a()
                }
            }
            7 -> {
                val wrapper = r as WorkerWrapper
                val future = B as ListenableFuture<*>
                // The future is cancelled, with interruption allowed, only when wrapper.xf is
                // already cancelled; otherwise nothing happens.
                if (wrapper.xf.isCancelled) {
                    future.cancel(true)
                }
            }
            8 -> {
                val limiter = r as TimeLimiter
                limiter.b.d(B as StartStopToken, 3)
            }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val listeners = r as Iterable<ConstraintListener>
                val tracker = B as ConstraintTracker
                for (item in listeners) {
                    // Every listener receives the same value, tracker.e, read again on each pass
                    // of the loop.
                    item.a(tracker.e)
                }
            }
            10 -> {
                val foregroundRunnable = r as WorkForegroundRunnable
                @Suppress("UNCHECKED_CAST")
                val future = B as SettableFuture<Any?>
                // The async foreground result is requested only while foregroundRunnable.c is not
                // cancelled; otherwise the settable future is cancelled instead.
                if (!foregroundRunnable.c.isCancelled) {
                    future.l(foregroundRunnable.C.getForegroundInfoAsync())
                } else {
                    future.cancel(true)
                }
            }
            11 -> {
                val worker = r as ConstraintTrackingWorker
                ConstraintTrackingWorker.b(worker, B as ListenableFuture<*>)
            }
            12 -> {
                val details = r as String
                val tag = B as String
                // runCatching swallows any exception from redaction or posting, so reporting never
                // fails the caller.
                runCatching<Unit> {
                    val redacted = CrashReporter.redact(details)
                    // The device text is cut to 40 characters and the message to 500 characters,
                    // while the stack field keeps the full redacted text. The Android version
                    // reads as the SDK level followed by the release in parentheses, for example
                    // "34 (14)".
                    CrashReporter.postCrash(JSONObject().put("appVersion", "v8.5.3(365)").put("androidVer", "" + Build.VERSION.SDK_INT + " (" + Build.VERSION.RELEASE + ")").put("device", (Build.MANUFACTURER + " " + Build.MODEL).take(40)).put("message", ("[" + tag + "] " + redacted).take(500)).put("stack", "[" + tag + "] " + redacted).put("thread", "security").put("crashAt", System.currentTimeMillis()))
                }
            }
            13 -> {
                val cameraInstance = r as CameraInstance
                CameraInstance.a(cameraInstance, B as CameraParametersCallback)
            }
            else -> {
                ReadAheadInputStream.a(r as ReadAheadInputStream, B as ByteArray)
            }
        }
    }
}
