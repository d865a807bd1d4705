/*
 * Holds a sticker set's name, title, creation time and Telegram flag, with toString printing one
 * field per line.
 */
package telrolia.local

data class StickerSetLocal(
    val name: String,
    val createdAt: Long,
    val createdAtTelegram: Boolean,
    val title: String
) {
    override fun toString(): String = """
        |StickerSetLocal [
        |  name: $name
        |  createdAt: $createdAt
        |  createdAtTelegram: $createdAtTelegram
        |  title: $title
        |]
        """.trimMargin()
    }
