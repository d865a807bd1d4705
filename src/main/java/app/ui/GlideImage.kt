/*
 * Wraps Glide bitmap loading in several forms: straight into an ImageView with an optional
 * callback, into a callback-only target, as a suspend call that returns the bitmap or throws, and
 * as cache preloading. Where both url and uri are accepted, a non-null url wins.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

fun ImageView.loadImageInto(
    url: String? = null,
    uri: Uri? = null,
    onLoaded: ((Bitmap?) -> Unit)? = null,
    diskCacheStrategy: DiskCacheStrategy = DiskCacheStrategy.ALL,
    transformations: Array<Transformation<Bitmap>> = arrayOf(),
    thumbnailUrl: String? = null,
    overrideSize: Int? = null
) {
    // The thumbnail request loads thumbnailUrl next to the main request, so a preview can appear
    // first.
    val imageRequester = Glide.with(this)
        .asBitmap()
        .load(url ?: uri)
        .diskCacheStrategy(diskCacheStrategy)
        .thumbnail(Glide.with(this).asBitmap().load(thumbnailUrl))
    (overrideSize?.let { imageRequester.override(it) } ?: imageRequester)
        .listener(object : RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>?,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false leaves failure handling to Glide's normal path, and onLoaded is
                // never called on failure.
                return false
            }

            override fun onResourceReady(
                resource: Bitmap?,
                model: Any?,
                target: Target<Bitmap>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                // onLoaded receives only non-null bitmaps. Returning false still lets Glide put
                // the bitmap into this ImageView.
                resource?.let { onLoaded?.invoke(it) }
                return false
            }
        })
        .transform(*transformations)
        .into(this)
}

fun Fragment.loadImageForFragment(
    url: String? = null,
    uri: Uri? = null,
    onLoaded: (Bitmap) -> Unit,
    onFailed: (() -> Unit)? = null,
    useThrottle: Boolean = true
) {
    loadImageWithManager(Glide.with(this), url, uri, onLoaded, onFailed, useThrottle)
}

fun loadImageWithManager(
    requestManager: RequestManager,
    url: String?,
    uri: Uri?,
    onLoaded: (Bitmap) -> Unit,
    onFailed: (() -> Unit)?,
    useThrottle: Boolean
) {
    requestManager
        .asBitmap()
        .load(url ?: uri)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .let { if (useThrottle) it.override(1500) else it }
        .into(object : CustomTarget<Bitmap>() {
            // The target holds no reference to the bitmap, so there is nothing to release when
            // Glide clears it.
            override fun onLoadCleared(placeholder: Drawable?) {}

            override fun onLoadFailed(errorDrawable: Drawable?) {
                onFailed?.invoke()
            }

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                onLoaded.invoke(resource)
            }
        })
}

suspend fun loadBitmap(context: Context, uri: Uri?, overrideSize: Int? = null): Bitmap {
    return awaitBitmap(Glide.with(context), uri, overrideSize)
}

suspend fun awaitBitmap(
    requestManager: RequestManager,
    uri: Uri?,
    overrideSize: Int?
): Bitmap {
    // Suspends until the target resumes with the loaded bitmap, or with an exception on failure,
    // so callers either get the bitmap or must catch the Exception.
    return suspendCancellableCoroutine { continuation ->
        requestManager
            .asBitmap()
            .load(uri)
            .encodeQuality(100)
            .let { if (overrideSize != null) it.override(overrideSize) else it }
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    continuation.resume(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // The isCompleted check stops a second resume, which would throw, if a failure
                    // arrives after the continuation has already finished.
                    if (!continuation.isCompleted)
                        continuation.resumeWithException(Exception("Image not loaded"))
                }
            })
    }
}

fun Context.preloadImages(list: List<Any?>) {
    // Each item goes to Glide as a model unchanged. Preload only warms the cache and displays or
    // returns nothing.
    list.forEach {
        Glide
            .with(this)
            .load(it)
            .preload()
    }
}
