/*
 * Extensions that read a view's drawn or shifted geometry and give feedback through the keyboard
 * and snackbars. Geometry adds translation to layout positions. Keyboard hiding is posted to the
 * view's queue. Both snackbar forms end in one styled message.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import telrolia.stickers.creator.telegram.whatsapp.R

fun View.snapshot(): Bitmap {
  // A view with zero width or height makes createBitmap throw.
  val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
  draw(Canvas(bitmap))
  return bitmap
}
fun View.translatedPivot() = PointF(pivotX + translationX, pivotY + translationY)
/**
 * Translation is added to the layout edges, so left 10 with translationX 5 gives 15. Scale and
 * rotation are ignored.
 */
fun View.translatedBounds() = RectF(
  left + translationX,
  top + translationY,
  right + translationX,
  bottom + translationY
)
fun Activity.hideKeyboard() {
  // Does nothing when no view has focus.
  currentFocus?.hideKeyboardDeferred()
}
fun View.hideKeyboardDeferred() {
  // Posting defers the hide until the view's queue runs it.
  post { hideKeyboardNow() }
}
private fun View.hideKeyboardNow() {
  (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
    .hideSoftInputFromWindow(windowToken, 0)
}
fun View.showSnackbar(@StringRes messageRes: Int, isLong: Boolean = false) {
  showSnackbar(context.getString(messageRes), isLong)
}
fun View.showSnackbar(message: String, isLong: Boolean = false) {
  val snackbar =
    Snackbar.make(this, message,
      if (isLong) Snackbar.LENGTH_LONG else Snackbar.LENGTH_SHORT)
  val snackbarView = snackbar.view
  // Recolours the built-in text view to white on a black background.
  snackbarView
    .findViewById<TextView>(R.id.snackbar_text)!!
    .setTextColor(context.resolveColor(R.color.white))
  snackbarView.setBackgroundColor(context.resolveColor(R.color.black))
  snackbar.show()
}
