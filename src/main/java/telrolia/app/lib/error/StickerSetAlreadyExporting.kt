package telrolia.app.lib.error

/**
 * The server refused v2/exportStickerSet with 429: an export of the set is already running.
 */
class StickerSetAlreadyExporting(message: String) : Exception(message)
