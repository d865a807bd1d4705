/*
 * Reads and writes StickerLocal rows. selectAllStickers registers in stickerQueries, and
 * selectStickersOfSet builds a StickerSetQuery registered in stickerSetQueries. Each of the three
 * writes runs its SQL and then notifies stickerSetQueries, allStickerQueries and stickerQueries
 * together. As a result, every open select runs again, whatever set it filters on. Booleans cross
 * the driver as 0/1 longs: they are written as 1L or 0L and read back as true only when the stored
 * value equals 1.
 */
package app.database.sticker

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import telrolia.local.StickerDao
import telrolia.local.StickerLocal

internal class StickerLocalQueries(
  private val database: LocalDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), StickerDao {
  internal val stickerQueries: MutableList<Query<*>> = mutableListOf()

  internal val stickerSetQueries: MutableList<Query<*>> = mutableListOf()

  internal val allStickerQueries: MutableList<Query<*>> = mutableListOf()

  /**
   * Positions follow the CREATE TABLE order: id, stickerSetName, remoteImage, emoji,
   * createdAtTelegram, createdAt, primaryFlag. A stored 1 maps to true and any other value maps to
   * false, so 0 or 2 both give false.
   */
  public override fun <T : Any> selectAllStickers(mapper: (
    id: String,
    stickerSetId: String,
    remoteImage: String,
    emoji: String,
    createdAtTelegram: Boolean,
    createdAt: Long,
    primary: Boolean
  ) -> T): Query<T> = Query(2076457648, stickerQueries, driver, "StickerLocal.sq", "selectStickers",
      "SELECT * FROM StickerLocal") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)!! == 1L,
      cursor.getLong(5)!!,
      cursor.getLong(6)!! == 1L
    )
  }

  /**
   * The set id is not baked into SQL text. StickerSetQuery binds it each time it executes, so a
   * re-run after a notify sees the current rows for that set.
   */
  public override fun <T : Any> selectStickersOfSet(stickerSetId: String, mapper: (
    id: String,
    stickerSetId: String,
    remoteImage: String,
    emoji: String,
    createdAtTelegram: Boolean,
    createdAt: Long,
    primary: Boolean
  ) -> T): Query<T> = StickerSetQuery(stickerSetId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)!! == 1L,
      cursor.getLong(5)!!,
      cursor.getLong(6)!! == 1L
    )
  }

  public override fun deleteAllStickers() {
    driver.execute(1706039928,
        """DELETE FROM StickerLocal""", 0)
    // stickerDao returns this same instance, so all three lists here are refreshed.
    notifyQueries(1706039928) { database.stickerDao.stickerSetQueries +
        database.stickerDao.allStickerQueries + database.stickerDao.stickerQueries
        }
  }

  /**
   * Replaces any row with the same id, even when the stickerSetName is different. That is why both
   * the set lists and the all-sticker lists are notified.
   */
  public override fun insertSticker(StickerLocal: StickerLocal) {
    driver.execute(910228934,
        """INSERT OR REPLACE INTO StickerLocal VALUES (?, ?, ?, ?, ?, ?, ?)""", 7) {
          bindString(1, StickerLocal.id)
          bindString(2, StickerLocal.stickerSetName)
          bindString(3, StickerLocal.remoteImage)
          bindString(4, StickerLocal.emoji)
          // Converts the Boolean to 0 or 1 to match the `== 1L` reads in the selects.
          bindLong(5, if (StickerLocal.createdAtTelegram) 1L else 0L)
          bindLong(6, StickerLocal.createdAt)
          bindLong(7, if (StickerLocal.primaryFlag) 1L else 0L)
        }
    notifyQueries(910228934) { database.stickerDao.stickerSetQueries +
        database.stickerDao.allStickerQueries + database.stickerDao.stickerQueries
        }
  }

  /**
   * An unknown set name deletes no rows, but the listeners are still notified.
   */
  public override fun deleteStickersOfSet(stickerSetId: String) {
    driver.execute(-1746060721,
        """DELETE FROM StickerLocal WHERE stickerSetName = ?""", 1) {
          bindString(1, stickerSetId)
        }
    notifyQueries(-1746060721) { database.stickerDao.stickerSetQueries +
        database.stickerDao.allStickerQueries + database.stickerDao.stickerQueries
        }
  }

  /**
   * StickerSetQuery is an inner class so that execute can use the outer driver and register in the
   * outer stickerSetQueries. Each instance fixes one stickerSetId.
   */
  private inner class StickerSetQuery<out T : Any>(
    public val stickerSetId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(stickerSetQueries, mapper) {
    public override fun execute(): SqlCursor =
        driver.executeQuery(-87041094,
        """SELECT * FROM StickerLocal WHERE stickerSetName = ?""", 1) {
          bindString(1, stickerSetId)
        }

    public override fun toString(): String = "StickerLocal.sq:selectStickersInStickerSet"
  }
}
