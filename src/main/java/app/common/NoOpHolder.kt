package app.common

import androidx.viewbinding.ViewBinding

// Shared callback that ignores its argument.
private val action: (ViewBinding) -> Unit = { _ -> }

/**
 * One shared no-op serves every T, because a function taking any ViewBinding also accepts a T.
 */
fun <T : ViewBinding> noOpAction(): (arg: T) -> Unit {
    return action
}
