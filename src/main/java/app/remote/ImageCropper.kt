package app.remote

/**
 * Cuts the subject out of the image at [inputFilePath] and writes the result to [outputFilePath].
 */
interface ImageCropper {
    suspend fun autoImageCrop(inputFilePath: String, outputFilePath: String)
}
