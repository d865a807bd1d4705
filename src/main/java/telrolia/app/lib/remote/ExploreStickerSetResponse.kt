/*
 * Module-internal serializable class whose only field, name, maps to the JSON key name.
 */
package telrolia.app.lib.remote

import kotlinx.serialization.Serializable

@Serializable
internal data class ExploreStickerSetResponse(val name: String)
