/*
 * Wraps one sticker id string, serialized under the JSON key sticker_id; visible only within its
 * module.
 */
package telrolia.app.lib.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class DeleteStickerRequest(
    @SerialName("sticker_id") val stickerId: String,
)
