/*
 * Holds a single boolean flag, read from the JSON key export_status.
 */
package telrolia.app.lib.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class StickerSetExportJobResponse(@SerialName("export_status") val exportStatus: Boolean)
