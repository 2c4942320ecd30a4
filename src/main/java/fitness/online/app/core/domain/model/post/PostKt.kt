/*
 * Filters a media asset list by type into images or videos, keeping the original order; the JVM
 * class name is fixed as PostKt.
 */
@file:JvmName("PostKt")

package fitness.online.app.core.domain.model.post

import fitness.online.app.core.domain.model.media.MediaAsset
import fitness.online.app.core.domain.model.media.MediaAssetType

fun List<MediaAsset>.getImagesAssets(): List<MediaAsset> = filter { it.type == MediaAssetType.IMAGE }
fun List<MediaAsset>.getVideoAssets(): List<MediaAsset> = filter { it.type == MediaAssetType.VIDEO }
