/*
 * Holds one text sticker's content and styling under its textId.
 */
package app.additional

data class TextElement (val textId: String, var text: String, var textColor: Int, var textSize: Float, var fontRes: Int, private var borderColor: Int, var backgroundColor: Int?)
