/*
 * Maps the boolean in the JSON key exporting_status onto the shorter property status.
 */
package telrolia.app.lib.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class StickerSetExportingStatusResponse(
  @SerialName("exporting_status") val status: Boolean
)
