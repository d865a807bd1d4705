/*
 * Starts a suspend lambda with a receiver right away on the calling thread, without dispatch.
 * startCoroutine runs it under the completion's thread context and passes any immediate value or
 * throw to that continuation. runUndispatched completes a scope coroutine itself and returns its
 * final state, or COROUTINE_SUSPENDED while it still waits.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine.support

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

fun <R,T> (suspend R.()->T).startCoroutine(receiver: R, completion: Continuation<T>) {
    val actual = probeCoroutineCreated(completion)
    val res = try {
        val context = completion.context
        // The old thread context is restored in finally, so a block that throws still leaves the
        // thread as it was.
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, actual)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (t: Throwable) {
        // A synchronous throw reaches the continuation as a failure instead of propagating to the
        // caller.
        actual.resumeWith(Result.failure(t))
        return
    }
    // resume with result unless the coroutine has already suspended
    if (res !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actual.resumeWith(Result.success(res as T))
    }
}

internal fun <T,  R> runUndispatched(coroutine: ScopeCoroutine<T>,receiver: R, block: suspend R.()->T, ): Any? {
    val res = try {
        // A synchronous throw becomes a CompletedExceptionally value and goes through
        // makeCompletingOnce like a normal result.
        block.startCoroutineUninterceptedOrReturn(receiver,coroutine)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (res === COROUTINE_SUSPENDED)
        return COROUTINE_SUSPENDED
    @Suppress("UNCHECKED_CAST")
    val state = coroutine.makeCompletingOnce(res as T)
    // Children that are still running count as suspended, and a failed final state is rethrown
    // here.
    if (state === COMPLETING_WAITING_CHILDREN)
        return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally)
        throw state.cause
    return state.unboxState()

}
