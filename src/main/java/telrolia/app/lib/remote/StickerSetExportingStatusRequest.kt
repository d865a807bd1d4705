/*
 * Carries only a sticker set name, encoded under the JSON key sticker_set_name.
 */
package telrolia.app.lib.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class StickerSetExportingStatusRequest(
  @SerialName("sticker_set_name") val stickerSetName: String
)
