/*
 * Both functions throw IllegalStateException through check when the calling thread's looper is not
 * the main looper.
 */
package app.thread

import android.os.Looper

fun assertMainThread(): Unit =
    check(Looper.getMainLooper() == Looper.myLooper()) {
        "The method must be called on the main thread"
    }

fun assertMainThreadWithReason(reason: String) =
    check(Looper.getMainLooper() == Looper.myLooper()) {
        "The method must be called on the main thread. Reason: $reason."
    }
