package app.args

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.PropertyDelegateProvider

/** Sets the pairs as this fragment's arguments and returns the fragment. */
fun <T : Fragment> T.withArguments(vararg arguments: Pair<String, Any?>): T =
    apply { this.arguments = bundleOf(*arguments) }

/** Returns [fragment] with the pairs as its arguments. */
fun <T : Fragment> newInstance(fragment: T, vararg arguments: Pair<String, Any?>): T =
    fragment.withArguments(*arguments)

/** Makes a lazy property delegate, such as one that reads a fragment argument named after the property. */
interface DelegateProvider<in R, T> : PropertyDelegateProvider<R, Lazy<T>>
