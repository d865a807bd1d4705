package app.emoji

import android.net.Uri
import androidx.fragment.app.Fragment
import app.args.DelegateProvider
import kotlin.reflect.KProperty

class InputImageArgumentDelegate : DelegateProvider<Any?, Uri> {
  override fun provideDelegate(
    thisRef: Any?, prop: KProperty<*>
  ): Lazy<Uri> = lazy {
    // Works only on a Fragment, and the argument key must equal the property name, e.g.
    // inputImage.
    // A missing or non-Uri argument fails on first read, not at construction.
    (thisRef as Fragment).arguments?.get(prop.name) as? Uri
      ?: throw IllegalStateException("Missing argument (${prop.name}) in $thisRef")
  }
}
