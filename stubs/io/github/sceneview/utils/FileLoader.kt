// Stand-in for SceneView (io.github.sceneview, not served on Maven Central): only what the app calls.
package io.github.sceneview.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import java.io.File
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads a whole file into a direct, native-order buffer. [fileLocation] is an asset path
 * ("models/x.glb"), a file path, or a content / android.resource URI. Null when it can't be read.
 */
suspend fun loadFileBuffer(context: Context, fileLocation: String): ByteBuffer? =
    withContext(Dispatchers.IO) {
        try {
            open(context, fileLocation).use { input ->
                val bytes = input.readBytes()
                ByteBuffer.allocateDirect(bytes.size).order(ByteOrder.nativeOrder()).apply {
                    put(bytes)
                    rewind()
                }
            }
        } catch (e: Exception) {
            null
        }
    }

private fun open(context: Context, fileLocation: String): InputStream {
    val scheme = Uri.parse(fileLocation).scheme
    return when {
        scheme == ContentResolver.SCHEME_CONTENT || scheme == ContentResolver.SCHEME_ANDROID_RESOURCE ->
            context.contentResolver.openInputStream(Uri.parse(fileLocation))
                ?: throw java.io.FileNotFoundException(fileLocation)
        scheme == ContentResolver.SCHEME_FILE -> File(Uri.parse(fileLocation).path!!).inputStream()
        fileLocation.startsWith("/") -> File(fileLocation).inputStream()
        else -> context.assets.open(fileLocation)
    }
}
