@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine.support

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.internal.b0_2
import kotlinx.coroutines.internal.w_2
import kotlinx.coroutines.x1_2
import kotlinx.coroutines.x_2

/**
 * Runs the block on the calling thread up to its first suspension, with no dispatch, and reports
 * every outcome to completion.
 */
fun <R,T> (suspend R.()->T).startCoroutine(receiver: R, completion: Continuation<T>) {
    val actual = probeCoroutineCreated(completion)
    val res = try {
        val context = completion.context
        val oldValue = b0_2.c(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, actual)
        } finally {
            // Restored in finally so the earlier value comes back whether the block returns,
            // suspends or throws.
            b0_2.a(context, oldValue)
        }
    } catch (t: Throwable) {
        // A throw before the first suspension goes to the completion, not the caller; the return
        // stops a second resume below.
        actual.resumeWith(Result.failure(t))
        return
    }
    // resume with result unless the coroutine has already suspended
    if (res !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actual.resumeWith(Result.success(res as T))
    }
}

fun <T,  R> runUndispatched(coroutine: w_2<T>,receiver: R, block: suspend R.()->T, ): Any? {
    val res = try {
        // A synchronous throw becomes an x_2 value and goes through z0 like a normal result.
        block.startCoroutineUninterceptedOrReturn(receiver,coroutine)
    } catch (e: Throwable) {
        x_2(e)
    }
    if (res === COROUTINE_SUSPENDED)
        return COROUTINE_SUSPENDED
    @Suppress("UNCHECKED_CAST")
    val state = coroutine.z0(res as T)
    if (state === x1_2.b)
        return COROUTINE_SUSPENDED
    if (state is x_2)
        throw state.a
    return x1_2.h(state)

}
