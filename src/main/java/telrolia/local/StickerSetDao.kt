/*
 * Queries sticker-set rows keyed by name. Reads pass name, createdAt, createdAtTelegram and title
 * to a mapper that builds T. Writes insert or delete sets.
 */
package telrolia.local

import com.squareup.sqldelight.Query

public interface StickerSetDao {
  public fun deleteAllStickerSets()

  public fun deleteStickerSet(stickerSetName: String)

  public fun insertStickerSet(StickerSetLocal: StickerSetLocal)

  public fun <T : Any> selectAllStickerSets(mapper: (
    name: String,
    createdAt: Long,
    createdAtTelegram: Boolean,
    title: String
  ) -> T): Query<T>

  public fun <T : Any> selectStickerSetByName(stickerSetName: String, mapper: (
    name: String,
    createdAt: Long,
    createdAtTelegram: Boolean,
    title: String
  ) -> T): Query<T>
}
