package app.ui

import android.net.Uri

/** A sticker pack handed to Telegram's import ([createStickerPack]): the images and their emojis. */
class StickerPackImport(val stickerUris: ArrayList<Uri>, val emojis: ArrayList<String>)
