/*
 * Export reply: export_job_id must be present, while a missing login_request_id decodes as null.
 */
package telrolia.app.lib.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExportStickerSetResult(
    @SerialName("login_request_id")
    val loginRequestId: Int? = null,
    @SerialName("export_job_id")
    val exportJobId: String
)
