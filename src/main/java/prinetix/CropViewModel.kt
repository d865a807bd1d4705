package prinetix

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.livedata.SingleEventLiveData
import app.remote.ImageCropper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import telrolia.stickers.creator.telegram.whatsapp.R

/**
 * The automatic crop: copies the photo to a temp file, has [imageCropper] cut it out into another
 * temp file and tells the screen where the result is, or what went wrong.
 */
class CropViewModel(
    private val context: Context,
    private val imageCropper: ImageCropper,
) : ViewModel() {

    /** True while the crop runs. */
    val processing = MutableLiveData<Boolean>()

    /** The path of the cut-out image. */
    val resultPath = MutableLiveData<String>()

    val cropDone = SingleEventLiveData<Unit>()

    /** Why the crop failed. */
    val message = SingleEventLiveData<String>()

    /** Crops the photo at [uri]; each temp file made on the way goes to [onTempFile] for cleanup. */
    fun cropImage(uri: Uri, onTempFile: (Uri) -> Unit) {
        viewModelScope.launch {
            processing.value = true
            try {
                val input = withContext(Dispatchers.IO) { copyToTempFile(uri) }
                onTempFile(Uri.fromFile(input))
                val output = withContext(Dispatchers.IO) { File.createTempFile("autocrop", ".png", context.cacheDir) }
                imageCropper.autoImageCrop(input.absolutePath, output.absolutePath)
                resultPath.value = output.absolutePath
                cropDone.value = Unit
            } catch (e: Exception) {
                Logger.error(e, "Automatic crop failed")
                message.value = context.getString(R.string.magic_crop_failed)
            } finally {
                processing.value = false
            }
        }
    }

    private fun copyToTempFile(uri: Uri): File {
        val file = File.createTempFile("autocrop", ".img", context.cacheDir)
        val input = context.contentResolver.openInputStream(uri) ?: error("Cannot read $uri")
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file
    }
}
