package app.database.sticker

import com.squareup.sqldelight.db.SqlDriver
import telrolia.local.StickerDatabase
import kotlin.reflect.KClass

 /**
  * Exposes the schema and constructor through StickerDatabase::class for driver setup.
  */
 val KClass<StickerDatabase>.Schema: SqlDriver.Schema get() = LocalDatabaseImpl.Schema

 fun KClass<StickerDatabase>.newInstance(driver: SqlDriver): StickerDatabase = LocalDatabaseImpl(driver)
