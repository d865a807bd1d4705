/*
 * Wraps a single job identifier, serialized under the JSON key job_id.
 */
package telrolia.app.lib.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class StickerSetExportJobRequest(@SerialName("job_id") val jobId: String)
