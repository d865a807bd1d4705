/*
 * Sets the status bar to black with light icons or to white with dark icons by clearing or setting
 * the light-status-bar flag, keeping the other flags. Also shows short toasts.
 */
package app.ui

import android.graphics.Color
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment

fun Fragment.setDarkStatusBar() {
    val decorView = requireActivity().window.decorView
    decorView.systemUiVisibility =
        decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    requireActivity().window.statusBarColor = Color.BLACK
}

fun Fragment.setLightStatusBar() {
    val decorView = requireActivity().window.decorView
    decorView.systemUiVisibility =
        decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    requireActivity().window.statusBarColor = Color.WHITE
}

fun Fragment.showToast(text: String) {
    // The toast is skipped when the fragment is detached.
    context?.let {
        Toast.makeText(it, text, Toast.LENGTH_SHORT).show()
    }
}
