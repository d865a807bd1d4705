package app.common

import app.target.ActionTarget

// Shared callback that ignores its argument.
private val action: (ActionTarget) -> Unit = { _ -> }

/**
 * One shared no-op serves every T, because a function taking any ActionTarget also accepts a T.
 */
fun <T : ActionTarget> getAction(): (arg: T) -> Unit {
    return action
}
