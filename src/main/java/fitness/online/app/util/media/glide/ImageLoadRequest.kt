package fitness.online.app.util.media.glide

import android.content.Context
import android.net.Uri
import android.os.LocaleList
import android.widget.ImageView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.bumptech.glide.load.Key
import com.bumptech.glide.signature.ObjectKey

/**
 * This is the immutable result of Builder.build(). Its defaults match the Builder's, so a default
 * request equals builder().build().
 */
data class ImageLoadRequest(
    val source: ImageLoader.LoadImageSource? = null,
    val flags: LoadImageFlags = LoadImageFlags(),
    val placeholders: LoadImagePlaceholders = LoadImagePlaceholders(),
    val scaleTypes: LoadImageScaleTypes = LoadImageScaleTypes(),
    val listener: ImageLoader.Listener? = null,
    val transformation: ImageLoader.Transformation? = null,
    val assetUri: Uri? = null,
    val cacheKey: Key? = null,
    val isHighQuality: Boolean? = null,
    val targetSize: LoadImageSize? = null
) {
    companion object {
        /**
         * Lets Java callers write ImageLoadRequest.builder() without going through Companion.
         */
        @JvmStatic
        fun builder(): Builder = Builder()
    }

    /**
     * Every setter returns this builder, and the last call for a field wins. circle() and
     * cornerRadius() share transformation, the from* methods share source, and center, centerCrop,
     * centerInside and fitCenter share mainScaleType.
     */
    class Builder {
        private var source: ImageLoader.LoadImageSource? = null
        private var flags: LoadImageFlags = LoadImageFlags()
        private var placeholders: LoadImagePlaceholders = LoadImagePlaceholders()
        private var scaleTypes: LoadImageScaleTypes = LoadImageScaleTypes()
        private var listener: ImageLoader.Listener? = null
        private var transformation: ImageLoader.Transformation? = null
        private var assetUri: Uri? = null
        private var cacheKey: Key? = null
        private var highQuality: Boolean? = null
        private var targetSize: LoadImageSize? = null
        /***
         * Uri на локальное изображение, которое показывается,
         * когда **Glide** ещё не отрисовал реальное изображение.
         */
        fun assetUri(assetUri: Uri?) = apply {
            this.assetUri = assetUri
        }
        /**
         * Включает/выключает размытие изображения.
         */
        fun blur(blur: Boolean) = apply {
            // copy keeps the other flags. The placeholders and scaleTypes setters work the same
            // way.
            flags = flags.copy(blur = blur)
        }
        /**
         * Setters replace fields instead of mutating them, so changing the builder after build()
         * does not alter a request already built.
         */
        fun build() =
            ImageLoadRequest(
                source = source,
                flags = flags,
                placeholders = placeholders,
                scaleTypes = scaleTypes,
                listener = listener,
                transformation = transformation,
                assetUri = assetUri,
                cacheKey = cacheKey,
                isHighQuality = highQuality,
                targetSize = targetSize
            )
        /**
         * Задаёт ключ кеша для изображения.
         * @param cacheKey ключ, который идентифицирует изображение.
         */
        fun cacheKey(cacheKey: Key?) = apply {
            this.cacheKey = cacheKey
        }
        /**
         * Использует [ObjectKey] с уникальным ключом на основе текущего [Locale].
         * Используется для того, чтобы перерисовать изображение, например,
         * после смены языка, когда URL останется тем же
         */
        fun cacheKeyFromLocale(context: Context?) = apply {
            // A null context, an empty locale list or a blank language leaves any earlier cacheKey
            // in place.
            context?.resources?.configuration?.let { config ->
                val locales: LocaleList = config.locales
                if (locales.size() != 0) {
                    // Only the language is used, so the locales en-US and en-GB both give the key
                    // "en" and do not force a reload.
                    val language = locales[0].language
                    if (language.isNotBlank()) {
                        // This replaces a key set by cacheKey(), and a later cacheKey() call
                        // replaces this one.
                        cacheKey = ObjectKey(language)
                    }
                }
            }
        }
        /**
         * Режим скейла - центрирование без масштабирования если требуется.
         * Original size (no scaling)
         * The image will be centered in the ImageView if it is smaller than the bounds of the view,
         * and cropped if it is larger than the bounds of the view.
         */
        fun center() = apply {
            scaleTypes = scaleTypes.copy(mainScaleType = ImageView.ScaleType.CENTER)
        }
        /**
         * Режим скейла - Центр с масштабированием, обрезается,
         * но сохраняет пропорции и заполняет [ImageView].
         */
        fun centerCrop() = apply {
            scaleTypes = scaleTypes.copy(mainScaleType = ImageView.ScaleType.CENTER_CROP)
        }
        /**
         * Режим скейла -
         * Center inside
         * Scale the image uniformly (maintain the image's aspect ratio)
         * so that both dimensions (width and height) of the image will be equal to or less than the corresponding dimension
         * of the view (minus padding). The image is then centered in the view.
         */
        fun centerInside() = apply {
            scaleTypes = scaleTypes.copy(mainScaleType = ImageView.ScaleType.CENTER_INSIDE)
        }
        /**
         * [ImageLoader.Transformation.Circle]
         */
        fun circle() = apply {
            transformation = ImageLoader.Transformation.Circle
        }
        /**
         * [ImageLoader.Transformation.CornerRadius]
         */
        fun cornerRadius(@DimenRes radiusRes: Int) = apply {
            // radiusRes is a dimension resource id, not a pixel value.
            transformation = ImageLoader.Transformation.CornerRadius(radiusRes)
        }
        /**
         * Ресурс, когда не удалось загрузить основное изображение
         */
        fun error(@DrawableRes errorResId: Int) = apply {
            placeholders = placeholders.copy(errorResId = errorResId)
        }
        /**
         * Режим скейла - масштабирование с сохранением пропорций и центрированием в [ImageView].
         */
        fun fitCenter() = apply {
            scaleTypes = scaleTypes.copy(mainScaleType = ImageView.ScaleType.FIT_CENTER)
        }
        /**
         * Ресурс
         */
        fun fromResource(@DrawableRes resourceId: Int) = apply {
            source = ImageLoader.LoadImageSource.FromResource(resourceId)
        }
        /**
         * Можно использовать эту функцию при заполнении полей
         * (так как все равно в конечном счете создаётся [ImageLoadRequest])
         */
        fun fromSource(source: ImageLoader.LoadImageSource?) = apply {
            this.source = source
        }
        /**
         * Ссылка на изображение представляется как объект [Uri]
         * Аналогично [fromUrl] но можно задать ссылку как объект [Uri]
         */
        fun fromUri(uri: Uri) = apply {
            source = ImageLoader.LoadImageSource.FromUri(uri)
        }
        /**
         * Ссылка
         */
        fun fromUrl(url: String?) = apply {
            // A null url clears any source set before, rather than keeping it.
            source = url?.let { ImageLoader.LoadImageSource.FromUrl(it) }
        }
        /**
         * Слушатель загрузки
         */
        fun listener(listener: ImageLoader.Listener?) = apply {
            this.listener = listener
        }
        /**
         * Убирает анимацию заливки изображения при его появлении на View.
         */
        fun noTransition() = apply {
            flags = flags.copy(noTransition = true)
        }
        /**
         * Placeholder при загрузке
         */
        fun placeholder(@DrawableRes placeholderResId: Int) = apply {
            placeholders = placeholders.copy(placeholderResId = placeholderResId)
        }
        /**
         * Устанавливает один скейл для заглушки и ошибки
         */
        fun placeholderScaleTypes(scaleType: ImageView.ScaleType) = apply {
            placeholderScaleTypes(scaleType, scaleType)
        }
        fun placeholderScaleTypes(placeholderScaleType: ImageView.ScaleType, errorScaleType: ImageView.ScaleType) = apply {
            // mainScaleType is kept, so this and the main scale setters can be called in any
            // order.
            scaleTypes = scaleTypes.copy(
                placeholderScaleType = placeholderScaleType,
                errorScaleType = errorScaleType
            )
        }
        /**
         * Включает/Выключает возможность перезагрузки изображения при нажатии на элемент
         */
        fun reloadByClick(reloadByClick: Boolean) = apply {
            flags = flags.copy(reloadByClick = reloadByClick)
        }
        fun setHighQuality() = apply {
            // There is no way to reset this to false. Without this call the request carries null,
            // not false.
            this.highQuality = true
        }
        /**
         * Размер изображения в пикселях, чтобы GLide мог заранее проциммасштабировать изображение.
         */
        fun targetSize(widthPx: Int, heightPx: Int) = apply {
            // Sizes are stored as given, with no check for zero or negative values.
            targetSize = LoadImageSize(widthPx, heightPx)
        }
        fun transformation(transformation: ImageLoader.Transformation?) = apply {
            this.transformation = transformation
        }
    }
}
