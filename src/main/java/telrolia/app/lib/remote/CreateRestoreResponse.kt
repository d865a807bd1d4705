/*
 * Holds one Long id, decoded from the JSON key restore_request_id via kotlinx.serialization.
 */
package telrolia.app.lib.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateRestoreResponse(@SerialName("restore_request_id") val requestId: Long)
