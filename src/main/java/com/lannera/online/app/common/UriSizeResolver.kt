/*
 * Finds the byte size behind a Uri by branching on its lowercased scheme, returning null for other
 * schemes or missing parts. Each lookup runs inside runCatching, so provider, IO and lookup
 * exceptions become null instead of propagating. For android.resource Uris it first picks the
 * owning package's Resources, then resolves the path to an id before measuring. The megabyte
 * variant floors by 1048576, so 1.5 MB reports 1.
 */
package com.lannera.online.app.common

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * Resolves sizes for local Uris (content/file/android.resource).
 * For content Uris, tries OpenableColumns.SIZE first, then AssetFileDescriptor.
 */
class UriSizeResolver(private val context: Context) {

    /** Returns size in bytes, or null if unknown. */
    fun getSizeInBytes(uri: Uri): Long? {
        val scheme = uri.scheme?.lowercase() ?: return null
        return when (scheme) {
            "content" -> {
                // 1) Try OpenableColumns.SIZE
                val viaColumn = runCatching {
                    context.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)
                        ?.use { c ->
                            val idx = c.getColumnIndex(OpenableColumns.SIZE)
                            // idx is -1 when the provider has no SIZE column, and an empty cursor
                            // also yields null; either way the descriptor fallback below runs.
                            if (idx >= 0 && c.moveToFirst()) c.getLong(idx) else null
                        }
                }.getOrNull()

                // 2) Fallback: AssetFileDescriptor length
                viaColumn ?: runCatching {
                    context.contentResolver.openAssetFileDescriptor(uri, "r")?.use { afd ->
                        if (afd.length >= 0) afd.length else null
                    }
                }.getOrNull()
            }

            "file" -> {
                val path = uri.path ?: return null
                runCatching {
                    if ("/android_asset/" in path) {
                        // packaged asset
                        context.assets.open(path.substringAfter("/android_asset/")).use { it.available().toLong() }
                    } else {
                        // File.length() returns 0 for a missing file, so that case yields 0 rather
                        // than null.
                        File(path).length()
                    }
                }.getOrNull()
            }

            "android.resource" -> {
                // Figure out owner package and resolver resources
                val pkg = uri.authority ?: return null
                val appInfo = runCatching { context.packageManager.getApplicationInfo(pkg, 0) }
                    .getOrNull()
                val resolverRes = runCatching {
                    // When the package lookup failed, this app's own resources are used.
                    if (appInfo != null) context.createPackageContext(pkg, 0).resources
                    else context.resources
                }.getOrElse { context.resources }

                // Parse resource id
                val resId: Int? = run r@{
                    val segs = uri.pathSegments ?: return@r null
                    when {
                        // .../{id}
                        segs.size == 1 -> segs[0].takeIf { it.all(Char::isDigit) }?.toIntOrNull()
                        // .../{type}/{name}
                        segs.size >= 2 -> {
                            val type = segs[0]
                            val name = segs[1]
                            // For .../drawable/icon, getIdentifier looks up icon of type drawable
                            // in pkg, and its 0 for not found becomes null.
                            resolverRes.getIdentifier(name, type, pkg).takeIf { it != 0 }
                        }
                        else -> null
                    }
                }
                if (resId == null) return null

                runCatching {
                    resolverRes.openRawResourceFd(resId)?.use { afd ->
                        if (afd.length >= 0) afd.length else null
                    }
                }.recoverCatching {
                    resolverRes.openRawResource(resId).use { ins -> ins.available().toLong() }
                }.getOrNull()
            }

            else -> null
        }
    }

    /** Convenience: size in megabytes (floor). */
    fun getSizeInMegaBytes(uri: Uri): Long? = getSizeInBytes(uri)?.let { it / (1024 * 1024) }
}
