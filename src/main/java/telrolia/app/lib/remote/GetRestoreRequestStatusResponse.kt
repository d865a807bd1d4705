/*
 * Decodes the JSON key restore_status, which is required, into the Boolean status.
 */
package telrolia.app.lib.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetRestoreRequestStatusResponse(
    @SerialName("restore_status")
    val status: Boolean,
)
