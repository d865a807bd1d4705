/*
 * One bottom-sheet row: a label string resource, a click callback, and a text colour resource with
 * a default.
 */
package app.ui

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import telrolia.stickers.creator.telegram.whatsapp.R

data class ActionDialogOption(
    @StringRes val text: Int,
    val action: () -> Unit,
    @ColorRes val textColor: Int = R.color.action_dialog_text_color
)
