/*
 * Serializable data class holding a sticker set name and a title, each stored under its own
 * snake_case JSON key.
 */
package telrolia.app.lib.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class StickerSetChangeTitleRequest(
  @SerialName("sticker_set_name") val stickerSetName: String,
  @SerialName("title") val title: String
)
