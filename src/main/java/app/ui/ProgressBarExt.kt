/*
 * Switches a progress bar to indeterminate mode, with no known amount.
 */
package app.ui

import android.widget.ProgressBar

fun ProgressBar.makeIndeterminate() {
  isIndeterminate = true
}
