/*
 * An Exception subclass that adds nothing beyond carrying the given message.
 */
package telrolia.stickers.creator.telegram.whatsapp.util

class TooLargeStickerException(message: String) : Exception(message)
