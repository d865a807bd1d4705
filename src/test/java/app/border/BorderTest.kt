/*
 * Plain JVM tests of outline, which paints a border colour in place into an ARGB int array around
 * the opaque pixels, and of borderWidth.
 */
package app.border

import org.junit.Assert.assertEquals
import org.junit.Test

class BorderTest {
    private val white = 0xFFFFFFFF.toInt()
    private val blue = 0xFF0000FF.toInt()

    @Test
    fun outlineCoversPixelsWithinTheRadiusOfOpaquePixelsOnly() {
        // 9 x 9 transparent pixels with one opaque pixel in the middle.
        val pixels = IntArray(81).also { it[4 * 9 + 4] = blue }
        // Width 9, height 9 and radius 2. The 12 pixels within distance 2 of the centre must turn
        // white.
        outline(pixels, 9, 9, 2, white)

        val covered = (0 until 81).filter { pixels[it] == white }
            .map { (it % 9 - 4) to (it / 9 - 4) }.toSet()
        val expected = (-2..2).flatMap { dx -> (-2..2).map { dy -> dx to dy } }
            .filter { (dx, dy) -> dx * dx + dy * dy <= 4 && (dx != 0 || dy != 0) }.toSet()
        assertEquals(expected, covered)
        assertEquals(blue, pixels[4 * 9 + 4])
        assertEquals(0, pixels[0])
    }

    @Test
    fun halfTransparentEdgeIsDrawnOverTheBorderColour() {
        val pixels = intArrayOf(blue, 0x400000FF, 0)
        outline(pixels, 3, 1, 1, white)
        // Alpha 0x40 is 64 of 255, so over the white border red and green become 255 × (1 −
        // 64/255) = 191, which is 0xBF. Blue stays 255 and the result is opaque.
        assertEquals(0xFFBFBFFF.toInt(), pixels[1])
        assertEquals(0, pixels[2])
    }

    @Test
    fun largerSizesDrawWiderOutlines() {
        // With the other two arguments held at 512 and 300, sizes 1 to 3 give widths 8, 15 and 23.
        assertEquals(listOf(8, 15, 23), (1..3).map { borderWidth(it, 512, 300) })
    }
}
