/*
 * Serializable request body holding one required token string, encoded under the key token.
 */
package telrolia.app.lib.remote

import kotlinx.serialization.Serializable

@Serializable
internal data class SaveFcmTokenRequest(
    val token: String
)
