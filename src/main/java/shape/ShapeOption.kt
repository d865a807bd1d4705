package shape

/** The shapes of the shape crop, in the order ShapeCropFragment offers them. */
enum class ShapeOption {
    CIRCLE, SQUARE, SQUIRCLE, HEART, POOP, STAR, DIAMOND, FIRE, FLOWER, DIALOG
}
