/*
 * Builds the sticker database on one SqlDriver. Each DAO accessor returns a query object that is
 * created once at construction and shares this database and driver. Schema.create makes four
 * tables and an index on StickerLocal.stickerSetName. The version is 1, and migrate runs nothing
 * for any pair of versions.
 */
package app.database.sticker

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import telrolia.local.StickerDatabase

/**
 * The constructor passes `this` to each query object before all fields are set. This works because
 * those objects only read the database's DAOs later, inside their notify lambdas, after
 * construction has finished.
 */
internal class LocalDatabaseImpl(
  driver: SqlDriver
) : TransacterImpl(driver), StickerDatabase {
  /**
   * The return types decide which query object each accessor gives. For example,
   * stickerDao gives StickerLocalQueries.
   */
  public override val userDao: UserQueries get() = userLocal

  public override val stickerDao: StickerLocalQueries get() = stickerLocal

  public override val stickerSetDao: StickerSetQueries get() = stickerSetLocal

  public override val localImageDao: LocalImageQueries get() = localImage

  /**
   * The getters above read these fields, so every accessor call returns the same instance.
   * Notifications depend on this, because a write notifies the lists held by the instance the
   * accessor returns.
   */
  private val localImage: LocalImageQueries = LocalImageQueries(this, driver)

  private val stickerLocal: StickerLocalQueries = StickerLocalQueries(this, driver)

  private val stickerSetLocal: StickerSetQueries = StickerSetQueries(this, driver)

  private val userLocal: UserQueries = UserQueries(this, driver)

  public object Schema : SqlDriver.Schema {
    public override val version: Int
      get() = 1

    // Each statement has no cache identifier (null) and zero bound parameters. They run in order,
    // so the tables exist before the index is created on StickerLocal.
    public override fun create(driver: SqlDriver) {
      driver.execute(null, """
          |CREATE TABLE UserLocal(
          |    loggedInWithTelegram INTEGER NOT NULL DEFAULT 0,
          |    firstName TEXT DEFAULT NULL,
          |    lastName TEXT DEFAULT NULL,
          |    telegramUsername TEXT DEFAULT NULL,
          |    token TEXT DEFAULT NULL,
          |    loggedIn INTEGER NOT NULL DEFAULT 0
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE StickerSetLocal(
          |    name TEXT PRIMARY KEY,
          |    createdAt INTEGER NOT NULL,
          |    createdAtTelegram INTEGER NOT NULL DEFAULT 0,
          |    title TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE LocalImage(
          |    stickerId TEXT PRIMARY KEY,
          |    localImageUrl TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // createdAtTelegram and primaryFlag hold booleans as 0 or 1. StickerLocalQueries binds them
      // that way and reads them back by comparing with 1L.
      driver.execute(null, """
          |CREATE TABLE StickerLocal(
          |    id TEXT PRIMARY KEY NOT NULL,
          |    stickerSetName TEXT NOT NULL,
          |    remoteImage TEXT NOT NULL,
          |    emoji TEXT NOT NULL,
          |    createdAtTelegram INTEGER NOT NULL DEFAULT 0,
          |    createdAt INTEGER NOT NULL,
          |    primaryFlag INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // This index serves the `WHERE stickerSetName = ?` lookups in selectStickersOfSet and
      // deleteStickersOfSet.
      driver.execute(null, """
          |CREATE INDEX Sticker_stickerSetId ON StickerLocal(stickerSetName)
          """.trimMargin(), 0)
    }

    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ) {
    }
  }
}
