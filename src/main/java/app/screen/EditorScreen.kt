package app.screen

import crop.CropSizes

/** Side of the square image in the text and border editor: the crop area, so all of it is kept. */
fun editorImageSize(): Float = CropSizes.cropAreaSize().toFloat()
