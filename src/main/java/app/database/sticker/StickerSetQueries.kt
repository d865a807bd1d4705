/*
 * Runs the SQL for the StickerSetLocal table behind StickerSetDao through the shared SqlDriver.
 * Each write executes its statement and then calls notifyQueries with both listener lists taken
 * from database.stickerSetDao. That way, observed list queries and by-name queries both re-run
 * after any insert or delete. Reads return Query objects whose mapper turns each cursor row into
 * the caller's type by column position.
 */
package app.database.sticker

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import telrolia.local.StickerSetDao
import telrolia.local.StickerSetLocal

internal class StickerSetQueries(
    private val database: LocalDatabaseImpl,
    private val driver: SqlDriver
) : TransacterImpl(driver), StickerSetDao {
    /**
     * Holds the listeners for queries built by selectAllStickerSets; copyOnWriteList lets
     * listeners be added or removed while a notification iterates the list.
     */
    internal val stickerSetQueries: MutableList<Query<*>> = copyOnWriteList()

    /**
     * StickerSetLocalQuery instances, the by-name lookups, register their listeners in this list.
     */
    internal val allStickerSetQueries: MutableList<Query<*>> = copyOnWriteList()

    override fun deleteAllStickerSets() {
        driver.execute(-699213148, """DELETE FROM StickerSetLocal""", 0)
        // Listeners are notified even when the table was already empty, so they re-query and see
        // no rows.
        notifyQueries(-699213148) { database.stickerSetDao.allStickerSetQueries +
                database.stickerSetDao.stickerSetQueries }
    }

    override fun deleteStickerSet(stickerSetName: String) {
        driver.execute(959904926, """DELETE FROM StickerSetLocal WHERE name = ?""", 1) {
            bindString(1, stickerSetName)
        }
        notifyQueries(959904926) { database.stickerSetDao.allStickerSetQueries +
                database.stickerSetDao.stickerSetQueries }
    }

    override fun insertStickerSet(StickerSetLocal: StickerSetLocal) {
        // A row that clashes on a unique key is replaced instead of failing, and values are bound
        // in table column order; for example, a true flag is stored as 1L.
        driver.execute(1184243472, """INSERT OR REPLACE INTO StickerSetLocal VALUES (?, ?, ?, ?)""", 4) {
            bindString(1, StickerSetLocal.name)
            bindLong(2, StickerSetLocal.createdAt)
            bindLong(3, if (StickerSetLocal.createdAtTelegram) 1L else 0L)
            bindString(4, StickerSetLocal.title)
        }
        notifyQueries(1184243472) { database.stickerSetDao.allStickerSetQueries +
                database.stickerSetDao.stickerSetQueries }
    }

    /**
     * Columns are read by position 0 to 3, and the flag is true only when stored as exactly 1; a
     * NULL in any column throws on !!.
     */
    override fun <T : Any> selectAllStickerSets(mapper: (
        name: String,
        createdAt: Long,
        isCreatedAtTelegram: Boolean,
        title: String
    ) -> T): Query<T> = Query(1442994496, stickerSetQueries, driver, "StickerSetLocal.sq", "selectStickerSets",
            "SELECT * FROM StickerSetLocal") { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getLong(1)!!,
            cursor.getLong(2)!! == 1L,
            cursor.getString(3)!!
        )
    }

    override fun <T : Any> selectStickerSetByName(stickerSetName: String, mapper: (
        name: String,
        createdAt: Long,
        isCreatedAtTelegram: Boolean,
        title: String
    ) -> T): Query<T> = StickerSetLocalQuery(stickerSetName) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getLong(1)!!,
            cursor.getLong(2)!! == 1L,
            cursor.getString(3)!!
        )
    }

    /**
     * Keeps the name so that execute binds it again on each re-run triggered by a notification.
     */
    private inner class StickerSetLocalQuery<out T : Any>(
        public val stickerSetName: String,
        mapper: (SqlCursor) -> T
    ) : Query<T>(allStickerSetQueries, mapper) {
        override fun execute(): SqlCursor = driver.executeQuery(1293474195, """SELECT * FROM StickerSetLocal WHERE name = ?""", 1) {
            bindString(1, stickerSetName)
        }

        override fun toString(): String = "StickerSetLocal.sq:selectStickerSet"
    }
}
