/*
 * Holds the pro flag and the stickers left, which defaults to -1.
 */
package pro

data class ProStatusViewData(
  val pro: Boolean,
  val stickerLeft: Int = -1
)
