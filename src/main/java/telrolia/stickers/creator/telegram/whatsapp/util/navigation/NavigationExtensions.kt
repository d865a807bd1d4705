/*
 * Fragment and activity extensions that push screens onto, and pop them off, the activity's
 * fragment back stack. add and replace commit at once when the calling fragment is at least
 * STARTED; otherwise they wait in that fragment's lifecycle scope. Both tag fragments and name
 * back-stack records with the target's class name, which popBackTo later matches to return to a
 * screen. Each call that changes the stack hides the keyboard first.
 */
package telrolia.stickers.creator.telegram.whatsapp.util.navigation

import androidx.annotation.AnimRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.whenStateAtLeast
import app.ui.hideKeyboard
import kotlinx.coroutines.launch
import kotlin.reflect.KClass
import telrolia.stickers.creator.telegram.whatsapp.R

fun Fragment.add(
    target: Fragment,
    containerId: Int = R.id.content,
    addToBackStack: Boolean = true,
    @AnimRes enterAnim: Int = R.anim.nav_enter,
    @AnimRes exitAnim: Int = R.anim.nav_exit,
    @AnimRes popEnterAnim: Int = R.anim.nav_pop_enter,
    @AnimRes popExitAnim: Int = R.anim.nav_pop_exit,
    fragmentManager: FragmentManager = requireActivity().supportFragmentManager,
    maxLifecycleState: Lifecycle.State? = null
) {
    // Outside STARTED the transaction is deferred rather than committed, since a commit after the
    // activity has saved its state throws.
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        requireActivity().hideKeyboard()
        fragmentManager.beginTransaction()
            .setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
            .add(containerId, target, target::class.java.name)
            .also {
                // popBackTo(KClass) matches this class-name record; adding the same class twice
                // gives two records with equal names, and popping goes to the newest.
                if (addToBackStack) it.addToBackStack(target::class.java.name)
                // This caps the lifecycle of the calling fragment, not of target.
                if (maxLifecycleState != null) it.setMaxLifecycle(this, maxLifecycleState)
            }
            .commit()
    } else {
        // The coroutine is tied to this fragment: if it is destroyed before reaching STARTED, the
        // scope is cancelled and the transaction never runs.
        lifecycle.coroutineScope.launch {
            lifecycle.whenStateAtLeast(Lifecycle.State.STARTED) {
                requireActivity().hideKeyboard()
                fragmentManager.beginTransaction()
                    .setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
                    .add(containerId, target, target::class.java.name)
                    .also {
                        if (addToBackStack) it.addToBackStack(target::class.java.name)
                        // this@add is needed because inside the whenStateAtLeast block this is the
                        // coroutine scope, not the fragment.
                        if (maxLifecycleState != null) it.setMaxLifecycle(this@add, maxLifecycleState)
                    }
                    .commit()
            }
        }
    }
}

/**
 * Uses the same deferral as add, but removes whatever the container holds and allows reordering so
 * the framework can optimize the swap; it has no max-lifecycle option.
 */
fun Fragment.replace(
    target: Fragment,
    containerId: Int = R.id.content,
    addToBackStack: Boolean = true,
    @AnimRes enterAnim: Int = R.anim.nav_enter,
    @AnimRes exitAnim: Int = R.anim.nav_exit,
    @AnimRes popEnterAnim: Int = R.anim.nav_pop_enter,
    @AnimRes popExitAnim: Int = R.anim.nav_pop_exit,
    fragmentManager: FragmentManager = requireActivity().supportFragmentManager,
) {
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        requireActivity().hideKeyboard()
        fragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
            .replace(containerId, target, target::class.java.name)
            .also {
                if (addToBackStack) it.addToBackStack(target::class.java.name)
            }
            .commit()
    } else {
        lifecycle.coroutineScope.launch {
            lifecycle.whenStateAtLeast(Lifecycle.State.STARTED) {
                requireActivity().hideKeyboard()
                fragmentManager.beginTransaction()
                    .setReorderingAllowed(true)
                    .setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
                    .replace(containerId, target, target::class.java.name)
                    .also {
                        if (addToBackStack) it.addToBackStack(target::class.java.name)
                    }
                    .commit()
            }
        }
    }
}

/** Opens target over this screen once this fragment's lifecycle is at least minState. */
fun Fragment.navigateTo(target: Fragment, minState: Lifecycle.State = Lifecycle.State.STARTED) {
    lifecycle.coroutineScope.launch {
        // add runs with its defaults, so target goes into R.id.content with the standard
        // animations and is pushed onto the back stack; the minState wait comes before add's own
        // STARTED check.
        lifecycle.whenStateAtLeast(minState) { add(target) }
    }
}

/** Goes back to the newest screen of the target class. */
fun <T : Fragment> Fragment.navigateTo(target: KClass<T>) = popBackTo(target)

fun FragmentActivity.backStackCount(): Int = supportFragmentManager.backStackEntryCount

fun Fragment.popBackFragment() = requireActivity().popBack()

/**
 * popBackStack is asynchronous: the top record is removed when the manager next runs its pending
 * operations, and nothing happens on an empty stack.
 */
fun FragmentActivity.popBack() {
    hideKeyboard()
    supportFragmentManager.popBackStack()
}

/**
 * Defaults to keeping the target screen on the stack, which navigateTo(KClass) relies on.
 */
fun <T : Fragment> Fragment.popBackTo(target: KClass<T>, inclusive: Boolean = false) =
    requireActivity().popBackTo(target, inclusive)

/**
 * Pops every record above the newest one named after target, and that record too when inclusive is
 * true; if no record has that name, nothing is popped.
 */
fun <T : Fragment> FragmentActivity.popBackTo(target: KClass<T>, inclusive: Boolean) {
    hideKeyboard()
    supportFragmentManager.popBackStack(
        target.java.name,
        if (inclusive) FragmentManager.POP_BACK_STACK_INCLUSIVE else 0
    )
}
