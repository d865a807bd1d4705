/*
 * Lets the user place an image over a crop area, pick a shape, and export the image cut to that
 * shape. When the view is created, the image is shown at crop size for interaction while a
 * full-size bitmap loads into preloadedBitmap; the Next button has no effect until that load
 * succeeds. On Next, the on-screen image bounds are mapped into the crop area's coordinates. The
 * full bitmap is then rendered through the shape view using the image view's scale, rotation and
 * pivot, and saved to a Uri on the IO dispatcher before the next fragment is added and the chosen
 * shape is logged.
 */
package telrolia.stickers.creator.telegram.whatsapp.editor.shapeCrop

import app.additional.AdditionalStuffFragment
import analytics.logShapeCrop
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import crop.cropSize
import crop.makeDraggable
import app.ui.getImageBounds
import app.ui.launchOnViewLifecycle
import app.ui.loadBitmap
import app.ui.loadImageInto
import app.ui.saveToUri
import app.ui.setDarkStatusBar
import app.ui.translatedBounds
import app.ui.translatedPivot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import shape.ShapeOption
import shape.ShapeOptionAdapter
import telrolia.stickers.creator.telegram.whatsapp.R
import app.binding.ShapeCropBinding
import telrolia.stickers.creator.telegram.whatsapp.util.navigation.add

class ShapeCropFragment : Fragment(R.layout.fragment_shape_crop) {

    private val binding by viewBinding(ShapeCropBinding::bind)

    /**
     * Stays null until the background load finishes, and stays null for good if that load throws,
     * so cropAndContinue must tolerate null.
     */
    private var preloadedBitmap: Bitmap? = null

    /**
     * Resolved on first access. It throws IllegalStateException if the argument is missing or is
     * not a Uri, so the fragment must be created through newInstance.
     */
    private val inputImageUri: Uri by lazy {
        arguments?.get(ARG_INPUT_IMAGE_URI) as? Uri
            ?: throw IllegalStateException("Missing argument ($ARG_INPUT_IMAGE_URI) in $this")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val imageView = binding.draggableImage
        val container = binding.contentLayout
        makeDraggable(imageView, container)
        showImage(inputImageUri)
        preloadFullSizeImage(inputImageUri)
        binding.nextCard.setOnClickListener {
            cropAndContinue()
        }
        // Each option is a pair; its first element is the ShapeOption that cropAndContinue later
        // logs.
        binding.optionsList.adapter = ShapeOptionAdapter(shapeOptions) { shapeOption ->
            binding.shapeView.shapeOption = shapeOption
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDarkStatusBar()
    }

    private fun cropAndContinue() {
        // Returns silently while the full-size bitmap has not loaded, so repeated taps before then
        // do nothing.
        val bitmap = preloadedBitmap ?: return
        setLoading(true)
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val imageView = binding.draggableImage
            val shapeView = binding.shapeView
            // Both the crop computation and the render-and-save run on the IO dispatcher; only the
            // resulting Uri comes back to the main dispatcher for navigation.
            val uri = withContext(Dispatchers.IO) {
                val (region, pivot) = computeCropRegion(shapeView.cropAreaCoordinates, imageView)
                shapeView
                    .renderShapedBitmap(
                        bitmap,
                        region,
                        imageView.scaleX,
                        imageView.rotation,
                        pivot.x,
                        pivot.y
                    )
                    .saveToUri()
            }
            add(AdditionalStuffFragment.newInstance(uri))
            logShapeCrop(binding.shapeView.shapeOption.first)
            setLoading(false)
        }
    }

    /**
     * Returns the image rect relative to the crop area's top-left corner, together with the
     * translated pivot unchanged. Example: bounds (0,0,400,400) shifted by translation (50,30)
     * become (50,30,450,430); with the crop area at left 100 and top 80 the result is
     * (-50,-50,350,350), meaning the image starts 50px left of and above the crop corner.
     */
    private fun computeCropRegion(
        cropAreaCoordinates: RectF,
        imageView: AppCompatImageView
    ): Pair<RectF, PointF> {
        val imageTranslated = imageView.translatedBounds()
        val imageTranslatedPivot = imageView.translatedPivot()
        // Only the left and top of the translated bounds act as an offset, so the image keeps its
        // own width and height.
        val imageFinalBounds = imageView.getImageBounds().apply {
            left += imageTranslated.left
            top += imageTranslated.top
            right += imageTranslated.left
            bottom += imageTranslated.top
        }

        val cropRectWithinImage = imageFinalBounds.run {
            // Must build the rect with the top-left corner coordinates being 0
            RectF(
                left - cropAreaCoordinates.left,
                top - cropAreaCoordinates.top,
                right - cropAreaCoordinates.left,
                bottom - cropAreaCoordinates.top,
            )
        }
        return Pair(cropRectWithinImage, imageTranslatedPivot)
    }

    private fun showImage(uri: Uri) {
        binding.draggableImage.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Width and height both use cropSize, so the view is square and matches the crop area
            // before the image is loaded into it.
            width = cropSize()
            height = cropSize()
        }
        binding.draggableImage.loadImageInto(uri = uri)
    }

    private fun preloadFullSizeImage(uri: Uri) {
        launchOnViewLifecycle {
            try {
                // Any failure is logged and swallowed, leaving preloadedBitmap null.
                preloadedBitmap = loadBitmap(requireContext(), uri)
            } catch (e: Exception) {
                Logger.error(e, "Unable to preload image")
            }
        }
    }

    private fun setLoading(loading: Boolean) {
        // The text is made invisible rather than gone, so it keeps its space and the button does
        // not resize while the progress indicator shows.
        binding.nextCard.isEnabled = !loading
        binding.nextProgress.isVisible = loading
        binding.nextText.isInvisible = loading
    }

    companion object {

        /**
         * The adapter shows the shapes in this order, each paired with its icon.
         */
        val shapeOptions = listOf(
            ShapeOption.CIRCLE to R.drawable.ic_crop_circle_white_24dp,
            ShapeOption.SQUARE to R.drawable.ic_crop_square_white_24dp,
            ShapeOption.SQUIRCLE to R.drawable.ic_crop_squircle_white_24dp,
            ShapeOption.HEART to R.drawable.ic_crop_heart_white_24dp,
            ShapeOption.POOP to R.drawable.ic_crop_poop_white_24dp,
            ShapeOption.STAR to R.drawable.ic_crop_star_white_24dp,
            ShapeOption.DIAMOND to R.drawable.ic_crop_diamond_white_24dp,
            ShapeOption.FIRE to R.drawable.ic_crop_fire_white_24dp,
            ShapeOption.FLOWER to R.drawable.ic_crop_flower_white_24dp,
            ShapeOption.DIALOG to R.drawable.ic_crop_dialog_white_24dp,
        )

        private const val ARG_INPUT_IMAGE_URI = "inputImageUri"

        fun newInstance(inputImageUri: Uri) = ShapeCropFragment().apply {
            arguments = bundleOf(ARG_INPUT_IMAGE_URI to inputImageUri)
        }
    }
}
