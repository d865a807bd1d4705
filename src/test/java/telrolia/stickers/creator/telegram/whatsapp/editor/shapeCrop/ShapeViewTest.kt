/*
 * Renders one blue 400 x 400 photo through a single ShapeView for several ShapeOptions and samples
 * pixels to check each mask. The crop side comes from CropSizes after it is configured with a
 * margin resource. render swaps the view's shapeOption and passes the whole crop square as the
 * crop rect each time.
 */
package telrolia.stickers.creator.telegram.whatsapp.editor.shapeCrop

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import crop.CropSizes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import shape.ShapeOption
import telrolia.stickers.creator.telegram.whatsapp.R

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application::class)
class ShapeViewTest {

    @Test
    fun theShapeFillsTheOutputSquareAndEachShapeCutsItsOwnOutline() {
        val context = RuntimeEnvironment.getApplication()
        CropSizes.configure(context, R.dimen.crop_area_margin)
        val view = ShapeView(context)
        val side = CropSizes.cropAreaSize().toFloat()
        // A 400-pixel photo exactly under the crop area.
        val photo = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        fun render(option: ShapeOption): Bitmap {
            // first throws if no pair in shapeOptions carries the option, so a shape missing from
            // that list fails here.
            view.shapeOption = ShapeCropFragment.shapeOptions.first { it.first == option }
            return view.renderShapedBitmap(photo, RectF(0f, 0f, side, side), 1f, 0f, side / 2, side / 2)
        }
        val circle = render(ShapeOption.CIRCLE)
        val star = render(ShapeOption.STAR)

        // The output keeps the photo's 400-pixel size.
        assertEquals(400, circle.width)
        assertEquals(400, circle.height)
        // (200,3) is at the top middle, inside the circle. (3,3) is about 279 pixels from the
        // centre (200,200), past the 200 radius.
        assertEquals(Color.BLUE, circle.getPixel(200, 3))
        assertEquals(Color.TRANSPARENT, circle.getPixel(3, 3))
        assertEquals(Color.BLUE, star.getPixel(200, 200))
        // Between the star's two lower points: inside the circle, outside the star.
        assertEquals(Color.BLUE, circle.getPixel(200, 330))
        assertEquals(Color.TRANSPARENT, star.getPixel(200, 330))
        // The speech bubble's bounds are wider than tall: each axis keeps its own scale.
        val bubble = render(ShapeOption.DIALOG)
        // The bubble is sampled at two points: one near the right edge that must stay transparent,
        // and one below the centre that must stay blue.
        assertEquals(Color.TRANSPARENT, bubble.getPixel(375, 100))
        assertEquals(Color.BLUE, bubble.getPixel(200, 272))
    }
}
