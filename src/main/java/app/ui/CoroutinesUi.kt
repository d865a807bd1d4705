/*
 * Launches a suspend block on the main thread, scoped to the fragment's view lifecycle, so
 * destroying the view cancels it.
 */
package app.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun Fragment.launchOnViewLifecycle(block: suspend () -> Unit): Job {
    return viewLifecycleOwner.lifecycle.coroutineScope.launch(Dispatchers.Main) {
        block()
    }
}
