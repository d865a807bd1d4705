package telrolia.app.lib.error

/**
 * The server refused v1/setPrimarySticker with 429: the set is not exported to Telegram yet.
 */
class SetPrimaryStickerExportingException : Exception()
