/*
 * Holds a sticker id and the local path of its image, with value equality and a multi-line debug
 * string.
 */
package telrolia.local

public class LocalImage(
  public val stickerId: String,
  public val localImageUrl: String,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LocalImage) return false
    if (this.stickerId != other.stickerId) return false
    if (this.localImageUrl != other.localImageUrl) return false
    return true
  }

  /**
   * Mixes the two string hashes with the usual 31 multiplier, so equal objects hash equally.
   */
  public override fun hashCode(): Int {
    var result = stickerId.hashCode()
    result = 31 * result + localImageUrl.hashCode()
    return result
  }

  /**
   * trimMargin removes everything up to each bar, which leaves one field per line.
   */
  public override fun toString(): String  = """
  |LocalImage [
  |  stickerId: $stickerId
  |  localImageUrl: $localImageUrl
  |]
  """.trimMargin()
}
