/*
 * Serializable request that carries one Long id under the JSON key restore_id.
 */
package telrolia.app.lib.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetRestoreRequestStatusRequest(
    @SerialName("restore_id")
    val id: Long,
)
