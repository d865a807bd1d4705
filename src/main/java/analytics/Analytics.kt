package analytics

import android.content.Context
import logging.Logger
import shape.ShapeOption

/** Usage events of the app. No analytics service is joined, so they go to the log once init ran. */
object Analytics {
    private var enabled = false

    fun init(context: Context) {
        enabled = true
    }

    internal fun log(event: String) {
        if (enabled) Logger.debug("event: $event")
    }

    /** The crop way the user picked in the crop chooser. */
    fun track(cropType: CropType) = log("crop_way_${cropType.name.lowercase()}")
}

/** The three crop ways of the crop chooser. */
enum class CropType { SHAPE, TRACE, MAGIC }

/** The shape a shape crop was made with. */
fun logShapeCrop(shapeOption: ShapeOption) = Analytics.log("shape_crop_${shapeOption.name.lowercase()}")
