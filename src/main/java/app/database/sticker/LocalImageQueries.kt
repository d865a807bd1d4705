/*
 * Reads and writes LocalImage rows, which map a sticker id to one local image URL. selectAll
 * builds a Query registered in the queries list. insertLocalImage upserts a row and then notifies
 * that list, so any live selectAll result runs again.
 */
package app.database.sticker

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import telrolia.local.LocalImage
import telrolia.local.LocalImageQueriesApi

internal class LocalImageQueries(
  private val database: LocalDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), LocalImageQueriesApi {
  /**
   * Holds the listeners of selectAll. insertLocalImage refreshes them through notifyQueries.
   */
  internal val queries: MutableList<Query<*>> = mutableListOf()

  public override fun selectAllLocalImages(): Query<LocalImage> = selectAll { stickerId, localImageUrl ->
    LocalImage(
      stickerId,
      localImageUrl
    )
  }

  /**
   * Columns are read by position: 0 is stickerId and 1 is localImageUrl. The schema declares
   * localImageUrl NOT NULL, and stickerId is the primary key.
   */
  public fun <T : Any> selectAll(mapper: (stickerId: String, localImageUrl: String) ->
      T): Query<T> = Query(-830488635, queries, driver, "LocalImage.sq", "selectAll",
      "SELECT * FROM LocalImage") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!
    )
  }

  public override fun insertLocalImage(LocalImage: LocalImage) {
    // INSERT OR REPLACE means a second insert with the same stickerId replaces the earlier URL.
    // Each sticker therefore keeps at most one row.
    driver.execute(-72723575,
        """INSERT OR REPLACE INTO LocalImage VALUES (?, ?)""", 2) {
          bindString(1, LocalImage.stickerId)
          bindString(2, LocalImage.localImageUrl)
        }
    // localImageDao on the database returns this same LocalImageQueries, so selectAll
    // listeners here are refreshed.
    notifyQueries(-72723575) { database.localImageDao.queries }
  }
}
