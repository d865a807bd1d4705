/*
 * Builds the NavDirections for the two actions. Each holds its action id and writes its argument
 * into a new Bundle on every getArguments call. Only the factory functions are public.
 */
package telrolia.stickers.creator.telegram.whatsapp.editor.additionalElements

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavDirections
import telrolia.stickers.creator.telegram.whatsapp.R

/** The actions from [AdditionalStuffFragment], as navigation's safe-args plugin generates them. */
class EditorNavDirections private constructor() {
    private data class ActionToResult(val uri: Uri) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_result

        override fun getArguments(): Bundle = Bundle().apply { putParcelable("uri", uri) }
    }

    private data class ActionToText(val stickerUid: String?) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_text

        /**
         * A null stickerUid is still stored under its key, so AddTextFragmentArgs finds the key
         * and reads null.
         */
        override fun getArguments(): Bundle = Bundle().apply { putString("stickerUid", stickerUid) }
    }

    companion object {
        fun actionToResult(uri: Uri): NavDirections = ActionToResult(uri)

        fun actionToText(stickerUid: String?): NavDirections = ActionToText(stickerUid)
    }
}
