/*
 * Each extension sends a fixed event name through Analytics.log, so nothing is logged before init;
 * a null stickerCount logs as stickers=null.
 */
package analytics

/** Events of the sticker set screens. */
fun Analytics.logStickerPrimary() = log("sticker_primary")

fun Analytics.logStickerDeleted() = log("sticker_deleted")

fun Analytics.logStickerPackDeleted() = log("sticker_pack_deleted")

fun Analytics.logStickerShared() = log("sticker_shared")

fun Analytics.logExportToTelegram(loginNeeded: Boolean, stickerCount: Int?) =
    log("export_to_telegram login_needed=$loginNeeded stickers=$stickerCount")
