/*
 * Queries sticker rows. Reads hand each row's columns to a caller's mapper, which builds the
 * result type T. Writes insert one row, or delete all rows or those of one set.
 */
package telrolia.local

import com.squareup.sqldelight.Query

public interface StickerDao {
  public fun <T : Any> selectAllStickers(mapper: (
    id: String,
    stickerSetId: String,
    remoteImage: String,
    emoji: String,
    createdAtTelegram: Boolean,
    createdAt: Long,
    primary: Boolean
  ) -> T): Query<T>

  public fun <T : Any> selectStickersOfSet(stickerSetId: String, mapper: (
    id: String,
    stickerSetId: String,
    remoteImage: String,
    emoji: String,
    createdAtTelegram: Boolean,
    createdAt: Long,
    primary: Boolean
  ) -> T): Query<T>

  public fun deleteAllStickers()

  public fun insertSticker(StickerLocal: StickerLocal)

  public fun deleteStickersOfSet(stickerSetId: String)
}
