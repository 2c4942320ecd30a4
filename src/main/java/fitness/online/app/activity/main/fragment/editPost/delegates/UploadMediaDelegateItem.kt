/*
 * Describes one media entry for a delegate-based list, deriving the server-asset and video flags
 * once from path and type at construction.
 */
package fitness.online.app.activity.main.fragment.editPost.delegates

import fitness.online.app.core.domain.model.media.MediaAssetType
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class UploadMediaDelegateItem(
   val mediaId: Long,
   val path: String,
   val type: MediaAssetType,
   val width: Int?,
   val height: Int?
) : AdapterDelegateItem {

   override val id: Long get() = mediaId
   val serverAsset = isServerAsset(path)
   val video: Boolean = type == MediaAssetType.VIDEO

   companion object Companion {
      fun isServerAsset(path: String?): Boolean {
         return path?.startsWith("http") ?: false
      }
   }
}
