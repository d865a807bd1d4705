/*
 * Wraps one sticker set name string, which kotlinx.serialization writes and reads under the JSON
 * key sticker_set_name.
 */
package telrolia.app.lib.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteStickerSetRequest(
    @SerialName("sticker_set_name")
    val stickerSetName: String,
)
