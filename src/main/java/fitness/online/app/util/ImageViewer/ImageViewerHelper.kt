package fitness.online.app.util.ImageViewer

import android.app.Activity
import fitness.online.app.R
import fitness.online.app.core.domain.model.user.AlternativeMediaAsset
import fitness.online.app.imageviewer.GlideImageViewer

/**
 * Opens images full screen in [GlideImageViewer]. Nothing is shown for an empty list or a
 * finishing activity.
 */
object ImageViewerHelper {

    /**
     * Pages through [urls], starting at [startPosition].
     */
    fun showImageViewer(
        urls: List<String>,
        startPosition: Int,
        hideStatusBar: Boolean,
        activity: Activity,
    ) {
        if (activity.isFinishing || activity.isDestroyed) return
        GlideImageViewer.Builder(activity, urls, R.drawable.ic_bg_photo)
            .setStartPosition(startPosition.coerceIn(0, (urls.size - 1).coerceAtLeast(0)))
            .hideStatusBar(hideStatusBar)
            .show()
    }

    /**
     * Pages through the photos of [assets], starting at [currentAsset] (the first one when it is
     * not in the list).
     */
    fun showImageViewer(
        assets: List<AlternativeMediaAsset>,
        currentAsset: AlternativeMediaAsset,
        activity: Activity,
    ) {
        if (activity.isFinishing || activity.isDestroyed) return
        GlideImageViewer.Builder(activity, assets, R.drawable.ic_bg_photo)
            .setFormatter(object : GlideImageViewer.Formatter<AlternativeMediaAsset> {
                override fun format(item: AlternativeMediaAsset): String = item.photo
            })
            .setStartPosition(assets.indexOf(currentAsset).coerceAtLeast(0))
            .show()
    }
}
