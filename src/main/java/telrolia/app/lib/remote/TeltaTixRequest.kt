/*
 * Wraps one title string; its explicit SerialName matches the property name, so the JSON key stays
 * title.
 */
package telrolia.app.lib.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TeltaTixRequest(
    @SerialName("title") val title: String,
)
