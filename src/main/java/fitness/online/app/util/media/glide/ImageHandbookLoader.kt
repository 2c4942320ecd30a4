/*
 * Loads handbook icons and backgrounds into ImageViews. Each load normalizes the URL and derives a
 * webp asset name and asset URI from it through ImageHandbookUtils. It then sends the original URL
 * and that asset URI to ImageLoader with fit-center scaling and rounded corners, 6dp for icons and
 * 8dp for backgrounds. HandbookIconBuilder, HandbookBackgroundBuilder and their factory methods
 * are fluent front ends to these two loaders.
 */
package fitness.online.app.util.media.glide

import android.widget.ImageView
import androidx.annotation.DrawableRes
import fitness.online.app.R
import fitness.online.app.util.UrlHelper

/**
 * Специализированный загрузчик иконок и фонов для справочника
 */
object ImageHandbookLoader {

    /**
     * Загружает иконку элемента справочника
     */
    @JvmStatic
    @JvmOverloads
    fun loadHandbookIcon(
        view: ImageView,
        url: String?,
        @DrawableRes placeholderResId: Int = 0,
        @DrawableRes errorResId: Int = R.drawable.ic_load_failed_handbook,
    ) {
        // The icon's asset name comes from the _thumb_3x thumbnail form of the normalized URL. If
        // any step returns null, assetUri stays null.
        val assetUri = UrlHelper.normalizeUrl(url)
            ?.let { loadUrl ->
                ImageHandbookUtils.getHandbookIconNameWebp(UrlHelper.formatThumbUrl(loadUrl, "_thumb_3x"))
            }
            ?.let(ImageHandbookUtils::getHandbookAssetUri)

        // The request gets the raw url, not the normalized one used for the asset.
        ImageLoadRequest.Builder()
            .fromUrl(url)
            .assetUri(assetUri)
            .placeholder(placeholderResId)
            .error(errorResId)
            .fitCenter()
            .cornerRadius(R.dimen.dp6)
            .build()
            .also { request -> ImageLoader.loadImage(view, request) }
    }

    /**
     * Загружает фоновое изображение элемента справочника
     */
    @JvmStatic
    @JvmOverloads
    fun loadHandbookBackground(
        view: ImageView,
        url: String?,
        @DrawableRes placeholderResId: Int = 0,
        @DrawableRes errorResId: Int = R.drawable.ic_load_failed_handbook,
    ) {
        // Unlike the icon path, the asset name comes from the normalized URL with no thumbnail
        // suffix.
        val assetUri = UrlHelper.normalizeUrl(url)
            ?.let(ImageHandbookUtils::getHandbookIconNameWebp)
            ?.let(ImageHandbookUtils::getHandbookAssetUri)

        ImageLoadRequest.Builder()
            .fromUrl(url)
            .assetUri(assetUri)
            .placeholder(placeholderResId)
            .error(errorResId)
            .fitCenter()
            .cornerRadius(R.dimen.dp8)
            .build()
            .also { request -> ImageLoader.loadImage(view, request) }
    }

    /**
     * Fluent builder для загрузки иконки справочника
     */
    class HandbookIconBuilder {
        private var url: String? = null

        @DrawableRes
        private var placeholderResId: Int = 0

        @DrawableRes
        private var errorResId: Int = 0

        fun url(url: String?): HandbookIconBuilder {
            this.url = url
            return this
        }

        fun placeholder(@DrawableRes resId: Int): HandbookIconBuilder {
            placeholderResId = resId
            return this
        }

        fun error(@DrawableRes resId: Int): HandbookIconBuilder {
            errorResId = resId
            return this
        }

        /**
         * Values are passed explicitly, so an unset placeholder or error goes in as 0 instead of
         * the method's defaults.
         */
        fun into(view: ImageView) {
            loadHandbookIcon(view, url, placeholderResId, errorResId)
        }
    }

    /**
     * Presets the failed-load drawable so a builder from here matches loadHandbookIcon's default
     * error.
     */
    @JvmStatic
    fun handbookIcon(): HandbookIconBuilder =
        HandbookIconBuilder()
            .error(R.drawable.ic_load_failed_handbook)

    @JvmStatic
    fun handbookBackground(): HandbookBackgroundBuilder =
        HandbookBackgroundBuilder()
            .error(R.drawable.ic_load_failed_handbook)
}
