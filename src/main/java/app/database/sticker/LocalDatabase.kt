/*
 * Factories that ignore their KClass argument and return LocalDatabaseImpl's Schema or a new
 * LocalDatabaseImpl on the given driver.
 */
package app.database.sticker

import com.squareup.sqldelight.db.SqlDriver
import telrolia.local.StickerDatabase
import kotlin.reflect.KClass

 fun getSchema(kClass: KClass<StickerDatabase>): SqlDriver.Schema = LocalDatabaseImpl.Schema

 fun newLocalDatabase(kClass: KClass<StickerDatabase>, driver: SqlDriver): StickerDatabase = LocalDatabaseImpl(driver)
