/*
 * Serializable request body that sends one sticker set name under the JSON key sticker_set_name.
 */
package telrolia.app.lib.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExportStickerSetRequest(
    @SerialName("sticker_set_name")
    val stickerSetName: String
)
