/*
 * Holds one stored sticker row: the sticker set it belongs to, its remote image, emoji, creation
 * time and two flags. Equality, hashing and printing all cover all seven fields, so it behaves
 * like a data class.
 */
package telrolia.local

public class StickerLocal(
  public val id: String,
  public val stickerSetName: String,
  public val remoteImage: String,
  public val emoji: String,
  public val createdAtTelegram: Boolean,
  public val createdAt: Long,
  public val primaryFlag: Boolean,
) {
  /**
   * Checks cheap identity first, then returns false at the first field that differs.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StickerLocal) return false
    if (this.id != other.id) return false
    if (this.stickerSetName != other.stickerSetName) return false
    if (this.remoteImage != other.remoteImage) return false
    if (this.emoji != other.emoji) return false
    if (this.createdAtTelegram != other.createdAtTelegram) return false
    if (this.createdAt != other.createdAt) return false
    if (this.primaryFlag != other.primaryFlag) return false
    return true
  }

  /**
   * Each step multiplies the running total by 31 in wrapping Int arithmetic and adds the next
   * field's hash; the booleans add 1 or 0, so flipping only primaryFlag changes the result by
   * exactly 1.
   */
  public override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + stickerSetName.hashCode()
    result = 31 * result + remoteImage.hashCode()
    result = 31 * result + emoji.hashCode()
    result = 31 * result + (if (createdAtTelegram) 1 else 0)
    result = 31 * result + createdAt.hashCode()
    result = 31 * result + (if (primaryFlag) 1 else 0)
    return result
  }

  /**
   * Prints one field per line, which is handy for log output.
   */
  public override fun toString(): String  = """
  |StickerLocal [
  |  id: $id
  |  stickerSetName: $stickerSetName
  |  remoteImage: $remoteImage
  |  emoji: $emoji
  |  createdAtTelegram: $createdAtTelegram
  |  createdAt: $createdAt
  |  primaryFlag: $primaryFlag
  |]
  """.trimMargin()
}
