/*
 * Declares the SQLDelight database root, which exposes four query objects. Its companion builds
 * the schema and new instances through generic factory functions keyed on this interface.
 */
package telrolia.local

import app.database.sticker.getSchema
import app.database.sticker.newLocalDatabase
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver

/**
 * Root of the local database, giving access to its query objects.
 */
public interface StickerDatabase : Transacter {
  public val userDao: UserDao

  public val stickerDao: StickerDao

  public val stickerSetDao: StickerSetDao

  public val localImageDao: LocalImageQueriesApi

  public companion object {
    public val schema: SqlDriver.Schema
      get() = getSchema(StickerDatabase::class)

    /**
     * The driver decides where rows are stored; DependencyModule passes an Android SQLite driver.
     */
    public fun newInstance(driver: SqlDriver): StickerDatabase =
      newLocalDatabase(StickerDatabase::class, driver)
  }
}
