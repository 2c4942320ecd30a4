/*
 * Captures view contents as ARGB_8888 bitmaps. Plain views are drawn through a Canvas, while
 * SurfaceView pixels are copied asynchronously with PixelCopy. combineBitmaps then layers the
 * parts into one image. Each function returns null, rather than a bitmap, when the size is zero or
 * the surface is invalid.
 */
package fitness.online.app.analytics.modelviewer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.HandlerThread
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.View
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

fun View.getSnapshot(): Bitmap? {
  return if (width > 0 && height > 0) {
    Bitmap.createBitmap(
      width,
      height,
      Bitmap.Config.ARGB_8888,
    ).also { bitmap ->
      draw(Canvas(bitmap))
    }
  } else {
    null
  }
}

suspend fun SurfaceView.requestSnapshot(): Bitmap? {
  val surface = holder.surface
  val width = this.width
  val height = this.height

  return if (width <= 0 || height <= 0 || surface.isValid.not()) {
    null
  } else {
    val bitmap = Bitmap.createBitmap(
      width,
      height,
      Bitmap.Config.ARGB_8888,
    )

    // A dedicated thread receives the PixelCopy callback. Every exit path quits it, whether
    // through cancellation, an invalid surface, the callback or an exception, so no looper thread
    // is left running.
    val thread = HandlerThread("SnapshotThread").apply {
      start()
    }
    val handler = Handler(thread.looper)

    suspendCancellableCoroutine { continuation ->
      continuation.invokeOnCancellation {
        bitmap.recycle()
        thread.quitSafely()
      }

      // The surface is checked again inside the coroutine, because it can become invalid after the
      // first check.
      if (surface.isValid.not()) {
        bitmap.recycle()
        thread.quitSafely()
        continuation.resume(null)
      } else {
        try {
          PixelCopy.request(
            /* source = */ surface,
            /* dest = */ bitmap,
            /* listener = */ { copyResult ->
              thread.quitSafely()
              // On success the caller owns the bitmap. On failure the bitmap is recycled here.
              if (copyResult == PixelCopy.SUCCESS) {
                continuation.resume(bitmap)
              } else {
                bitmap.recycle()
                continuation.resume(null)
              }
            },
            /* listenerThread = */ handler,
          )
        } catch (exception: Throwable) {
          Timber.w(exception, "SurfaceView request snapshot is failed")

          bitmap.recycle()
          thread.quitSafely()
          continuation.resume(null)
        }
      }
    }
  }
}

/**
 * Bitmaps are drawn at the origin in argument order, so later parts cover earlier ones. Each input
 * is recycled, and callers must not use the inputs afterwards.
 */
fun combineBitmaps(
  width: Int,
  height: Int,
  vararg bitmaps: Bitmap,
): Bitmap {
  val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

  val canvas = Canvas(bitmap)
  for (bitmapPart in bitmaps) {
    canvas.drawBitmap(bitmapPart, 0f, 0f, null)
    bitmapPart.recycle()
  }

  return bitmap
}
