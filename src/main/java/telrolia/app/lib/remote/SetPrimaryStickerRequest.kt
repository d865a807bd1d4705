/*
 * Serializable request body holding one sticker id, encoded under the key sticker_id.
 */
package telrolia.app.lib.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class SetPrimaryStickerRequest(
    @SerialName("sticker_id") val stickerId: String
)
