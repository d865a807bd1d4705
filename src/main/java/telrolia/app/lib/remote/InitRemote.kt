/*
 * Serializable payload whose required keys token, user and stickerSets match the property names.
 */
package telrolia.app.lib.remote

import kotlinx.serialization.Serializable

@Serializable
data class InitRemote(
    val token: String,
    val user: UserRemote,
    val stickerSets: List<StickerSetRemote>
)
