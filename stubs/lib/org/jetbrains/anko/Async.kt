// Stand-in for Anko's doAsync/uiThread (org.jetbrains.anko, anko-commons), which no registry
// serves. Only the two members the book export fragments call: doAsync runs the block on a
// background thread, uiThread hands the receiver to a block on the main thread.
package org.jetbrains.anko

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** Holds the object doAsync was called on weakly, so a finished screen can be collected. */
class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private object BackgroundExecutor {
    val executor: ExecutorService =
            Executors.newScheduledThreadPool(2 * Runtime.getRuntime().availableProcessors())
}

private object MainThread {
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
}

/**
 * Runs [f] with the receiver on the main thread: at once when already there, else posted to the
 * main looper. Returns false, and runs nothing, when the receiver has been collected.
 */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val ref = weakRef.get() ?: return false
    if (Looper.getMainLooper() == Looper.myLooper()) {
        f(ref)
    } else {
        MainThread.handler.post { f(ref) }
    }
    return true
}

/**
 * Runs [task] on a background thread. A throwable from the task is printed, as Anko's default
 * handler does, and does not reach the caller.
 */
fun <T> T.doAsync(task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return BackgroundExecutor.executor.submit<Unit> {
        try {
            context.task()
        } catch (thr: Throwable) {
            thr.printStackTrace()
        }
    }
}
