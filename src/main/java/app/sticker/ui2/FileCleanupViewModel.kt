/*
 * Records Uris through addFile, then deleteFiles removes each one as a file and empties the list.
 */
package app.sticker.ui2

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.file.toFile

class FileCleanupViewModel : ViewModel() {

    private val files = mutableListOf<Uri>()

    fun addFile(file: Uri) {
        files.add(file)
    }

    fun deleteFiles() {
        for (file in files) {
            try {
                // A failing file is skipped so the rest are still tried.
                file.toFile().delete()
            } catch (e: Exception) {
            }
        }

        files.clear()
    }
}
