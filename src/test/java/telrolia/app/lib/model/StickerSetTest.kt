/*
 * Checks that a StickerSet takes its main sticker from the first sticker marked primary, or from
 * the first sticker when none is marked, and that an empty set has no remote URL.
 */
package telrolia.app.lib.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class StickerSetTest {

    private fun sticker(id: String, primary: Boolean) =
        Sticker(id, "set", "https://x/$id.png", "🙂", false, 0, primary, "/files/$id.png")

    private fun set(vararg stickers: Sticker) = StickerSet("set", 0, false, "Set", stickers.toList())

    @Test
    fun mainStickerIsThePrimaryOneElseTheFirst() {
        // Both b and c are primary, so the earlier one, b, is expected.
        val withPrimary = set(sticker("a", false), sticker("b", true), sticker("c", true))
        assertEquals("/files/b.png", withPrimary.getMainStickerLocalUrl())
        assertEquals("https://x/b.png", withPrimary.getMainStickerRemoteUrl())

        assertEquals("/files/a.png", set(sticker("a", false), sticker("b", false)).getMainStickerLocalUrl())
        assertNull(set().getMainStickerRemoteUrl())
    }
}
