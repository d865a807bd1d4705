/*
 * Pairs two Int values, limit and offset, serialized under JSON keys of the same names.
 */
package telrolia.app.lib.remote

import kotlinx.serialization.Serializable

@Serializable
data class ExploreStickerSetsRequest(val limit: Int, val offset: Int)
