/*
 * Builds and shows a bottom sheet with one clickable row per ActionDialogOption, a divider between
 * neighbouring rows, and a separate close control. Tapping a row runs its action and then
 * dismisses the sheet, while tapping close only dismisses it. Each call builds a new dialog and
 * views, so dialogs share no state.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import telrolia.stickers.creator.telegram.whatsapp.R

fun Context.showActionDialog(options: Array<ActionDialogOption>) {
    try {
        val dialog = BottomSheetDialog(this)
        val view: ViewGroup =
            LayoutInflater.from(this).inflate(R.layout.view_action_dialog, null) as ViewGroup
        val llToInflate = view.findViewById<LinearLayout>(R.id.llToInflate)!!
        val inflater = LayoutInflater.from(this)
        // Rows keep the array's order, and a divider follows every row but the last. Three options
        // give row, divider, row, divider, row, and an empty array adds no rows.
        options.forEachIndexed { i, option ->
            val optionView =
                inflater.inflate(R.layout.view_action_dialog_option, llToInflate, false)
            val tvOption: TextView = optionView.findViewById(R.id.tvOption)!!
            tvOption.setText(option.text)
            tvOption.setTextColor(resolveColor(option.textColor))
            optionView.findViewById<View>(R.id.llOption)!!
                .setOnClickListener { onOptionClicked(option, dialog, it) }
            llToInflate.addView(optionView)
            if (i != options.lastIndex)
                llToInflate.addView(
                    inflater.inflate(
                        R.layout.view_action_dialog_divider,
                        llToInflate,
                        false
                    )
                )
        }
        view.findViewById<View>(R.id.llClose)!!.setOnClickListener { onCloseClicked(dialog, it) }
        dialog.setContentView(view)
        dialog.show()
        (dialog.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout)?.background = null
    } catch (e: Exception) {
        // Any failure while building or showing the sheet is only printed, and the caller is not
        // told.
        e.printStackTrace()
    }
}

private fun onOptionClicked(
    option: ActionDialogOption,
    dialog: BottomSheetDialog,
    view: View
) {
    option.action.invoke()
    dialog.dismiss()
}

private fun onCloseClicked(dialog: BottomSheetDialog, view: View) {
    dialog.dismiss()
}
