package app.tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Awaits for completion of the task without blocking a thread.
 *
 * This suspending function is cancellable.
 * If the [Job] of the current coroutine is cancelled or completed while this suspending function is waiting, this function
 * stops waiting for the completion stage and throws the exception that indicates the cancellation reason.
 *
 * @param T Type returned by the task
 * @return Task result
 */
suspend fun <T> Task<T>.await(): T = awaitWithToken(null)

// Cancelling the waiting coroutine also cancels the given token source, if any.
private suspend fun <T> Task<T>.awaitWithToken(cancellationTokenSource: CancellationTokenSource?): T {
    // fast path
    if (isComplete) {
        // A cancelled task carries no exception, so the cancel check is made only when the
        // exception is null.
        val e = exception
        return if (e == null) {
            if (isCanceled) {
                // Cancellation is reported the same way as on the suspending path.
                throw CancellationException("Task $this was cancelled normally.")
            } else {
                result
            }
        } else {
            throw e
        }
    }

    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener(DirectExecutor, OnCompleteListener { task ->
            val e = task.exception
            if (e == null) {
                if (task.isCanceled) {
                    // Resumes the caller with a CancellationException rather than a result.
                    cont.cancel()
                } else {
                    cont.resume(task.result)
                }
            } else {
                cont.resumeWithException(e)
            }
        })

        cancellationTokenSource?.let { source ->
            // Lets the work behind the task stop when the waiting coroutine is cancelled.
            cont.invokeOnCancellation { source.cancel() }
        }
    }
}
