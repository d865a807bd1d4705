/*
 * Builds and starts intents that hand work to other apps: opening Telegram links, importing a
 * sticker pack, sharing an image, taking a photo and picking one from the gallery. Local files
 * leave the app as content URIs from one FileProvider authority. Camera and gallery results return
 * to the calling fragment under request codes 347 and 346.
 */
package app.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File
import java.util.UUID
import telrolia.stickers.creator.telegram.whatsapp.R
import logging.ErrorLogger

fun Context.openTelegram(uri: String, flags: Int? = null) {
  val intent = Intent(Intent.ACTION_VIEW).apply {
    data = Uri.parse(uri)
    flags?.let { addFlags(it) }
  }
  // Tries the Telegram app first. If it cannot be started, a toast is shown and the package limit
  // is cleared, so any app that handles the URI can open it.
  try {
    intent.setPackage("org.telegram.messenger")
    startActivity(intent)
  } catch (e: Exception) {
    Toast.makeText(this, R.string.telegram_not_installed, Toast.LENGTH_SHORT).show()
    intent.setPackage(null)
    startActivity(intent)
  }
}
/**
 * Sends the sticker URIs, their emojis and this app's package name to Telegram's create-pack
 * action. If no activity accepts it, Telegram's store page opens instead.
 */
fun createStickerPack(context: Context, stickerPackImport: StickerPackImport) {
  try {
    context.startActivity(
      Intent("org.telegram.messenger.CREATE_STICKER_PACK").apply {
        putExtra(Intent.EXTRA_STREAM, stickerPackImport.stickerUris)
        putExtra("IMPORTER", context.packageName)
        putExtra("STICKER_EMOJIS", stickerPackImport.emojis)
        type = "image/*"
      }
    )
  } catch (e: ActivityNotFoundException) {
    context.openMarketPage()
  }
}
fun Context.openMarketPage() {
  startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=org.telegram.messenger")))
}
fun Context.shareImage(imageUrl: String) {
  startActivity(Intent.createChooser(Intent().apply {
    action = Intent.ACTION_SEND
    // The path is wrapped in a content URI from the provider authority rather than passed as a raw
    // file path.
    putExtra(
      Intent.EXTRA_STREAM,
      FileProvider.getUriForFile(this@shareImage, fileProviderAuthority(), File(imageUrl))
    )
    type = "image/png"
  }, "Share image"))
}
fun Fragment.captureImage(onFileCreated: (File) -> Unit) {
  val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
  try {
    // An empty file with a random name is created first, so the camera has an EXTRA_OUTPUT target
    // to write into.
    val image = File(requireContext().picturesDir(), UUID.randomUUID().toString()).also {
      it.createNewFile()
    }
    intent.putExtra(
      MediaStore.EXTRA_OUTPUT,
      FileProvider.getUriForFile(requireContext(), fileProviderAuthority(), image)
    )
    // The caller gets the file before the camera starts, so it can keep the path until the result
    // arrives. Any exception is only logged.
    onFileCreated(image)
    startActivityForResult(intent, 347)
  } catch (e: Exception) {
    ErrorLogger.log("Unable to capture image from camera", e)
  }
}
fun Fragment.pickImage() = requireActivity().startActivityFromFragment(this, pickImageIntent(), 346)
private fun pickImageIntent() =
  Intent(Intent.ACTION_PICK).apply { setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*") }
fun Context.picturesDir() = getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
private fun fileProviderAuthority() = "telrolia.stickers.creator.telegram.whatsapp" + ".fileProvider"
val botUrl get() = "https://t.me/example_bot"
/**
 * For example, id 42 adds start=restoreReq-42 to the bot address.
 */
fun restoreLink(id: Long) = "$botUrl?start=restoreReq-$id"
fun loginLink(id: Int) = "$botUrl?start=loginReq-$id"
