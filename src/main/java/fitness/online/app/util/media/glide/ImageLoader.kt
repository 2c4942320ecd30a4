/*
 * ImageLoader loads an image into an ImageView through Glide from a URL string, a drawable
 * resource or a Uri. A public loadImage call clears the view's tracked entry, then
 * loadImageInternal does the work. It turns the source into a Uri, optionally tries an asset Uri
 * first and chooses cache request options. It then chains downsampling, size override, the
 * scale-type and custom transformations, an optional transition and the signature. Loads over
 * http(s) are recorded per view in activeRemoteRequests until that same request succeeds or
 * another load for the view starts. The Glide listener restores or switches the view's scale type,
 * logs failures and can make the view reload on click.
 */
package fitness.online.app.util.media.glide

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.net.toUri
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import fitness.online.app.App
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.util.WeakDeviceHelper
import fitness.online.app.util.media.MediaCacheKey
import java.net.InetAddress
import java.util.Collections
import java.util.WeakHashMap
import timber.log.Timber

object ImageLoader {

    /**
     * Weak keys let entries for collected views disappear on their own; compound check-then-remove
     * steps still lock on this map in removeActiveRequest.
     */
    internal val activeRemoteRequests =
        Collections.synchronizedMap(WeakHashMap<ImageView, ImageLoadRequest>())
    internal val transitionFactory = ConditionalRemoteTransitionFactory()

    private fun applyDownsampleStrategy(
        builder: RequestBuilder<Drawable>,
        imageScaleType: ImageView.ScaleType
    ): RequestBuilder<Drawable> {
        // Maps the view's scale type to the decode strategy; FIT_XY, MATRIX, FIT_START and FIT_END
        // all fall to FIT_CENTER.
        val downsampleStrategy = when (imageScaleType) {
            ImageView.ScaleType.CENTER_CROP -> DownsampleStrategy.CENTER_OUTSIDE      // A cropping scale type:
            ImageView.ScaleType.FIT_CENTER -> DownsampleStrategy.FIT_CENTER          // A non-cropping scale type:
            ImageView.ScaleType.CENTER_INSIDE -> DownsampleStrategy.CENTER_INSIDE      // A non-cropping, center scale type
            ImageView.ScaleType.CENTER -> DownsampleStrategy.CENTER_OUTSIDE      // Center is a weird special case, but its closest equivalent is CENTER_OUTSIDE.
            else -> DownsampleStrategy.FIT_CENTER
        }
        return builder.downsample(downsampleStrategy)
    }

    private val avatarKeywords = setOf("avatar", "profile", "user")
    private val highQualityKeywords =
        setOf("background", "detail", "full", "original")

    /**
     * The context is read through a lambda each time the factory needs it rather than captured up
     * front.
     */
    private val transformationsFactory = GlideTransformationsFactory {
        App.appContext
    }

    /**
     * Applies the transformation matching the scale type, followed by the optional custom transformation
     */
    private fun applyTransformations(
        builder: RequestBuilder<Drawable>,
        scaleType: ImageView.ScaleType,
        transformation: Transformation?
    ): RequestBuilder<Drawable> {
        // The scale-type transform is always first and the custom one runs after it, so a Circle
        // is cut from the already cropped or fitted bitmap.
        val transformations = mutableListOf<com.bumptech.glide.load.Transformation<Bitmap>>()

        transformations.add(
            when (scaleType) {
                ImageView.ScaleType.CENTER_CROP -> CenterCrop()
                ImageView.ScaleType.FIT_CENTER -> FitCenter()
                ImageView.ScaleType.CENTER_INSIDE -> CenterInside()
                // CENTER crops here, matching the CENTER_OUTSIDE downsampling chosen above.
                ImageView.ScaleType.CENTER -> CenterCrop()
                else -> FitCenter()
            }
        )

        transformation?.let { transformations.add(transformationsFactory.createTransformation(it)) }

        // With no custom transformation the single transform is passed directly; otherwise
        // MultiTransformation applies the list in order.
        return if (transformations.size == 1) {
            builder.transform(transformations.first())
        } else {
            builder.transform(MultiTransformation(transformations))
        }
    }

    /**
     * Used when there is nothing loadable; an error id of 0 leaves the current image in place, but
     * the listener is still told to fall back.
     */
    private fun clickFallbackTo(
        view: ImageView,
        request: ImageLoadRequest
    ) {
        view.scaleType = request.scaleTypes.errorScaleType

        if (request.placeholders.error != 0) {
            view.setImageResource(request.placeholders.error)
        }

        request.listener?.onFallback()
    }

    /**
     * A null request removes the entry unconditionally; a non-null one removes it only if the
     * stored entry is that same instance, so a late callback from an older load cannot drop a
     * newer load's entry.
     */
    internal fun removeActiveRequest(
        view: ImageView,
        request: ImageLoadRequest?,
    ) {
        synchronized(activeRemoteRequests) {
            if (request == null || activeRemoteRequests[view] === request) {
                activeRemoteRequests.remove(view)
            }
        }
    }

    @JvmStatic
    fun loadImage(view: ImageView, request: ImageLoadRequest) {
        // Clearing first means the entry only reappears if this load is remote.
        removeActiveRequest(view, null)
        loadImageInternal(view, request)
    }

    internal fun loadImageInternal(
        view: ImageView,
        request: ImageLoadRequest
    ) {
        val source = request.source
        // Null when building the Uri threw, which is handled the same as a missing source.
        val uri = source?.toAndroidUri()

        if (source == null || uri == null) {
            removeActiveRequest(view, null)
            clickFallbackTo(view, request)
            return
        }

        // The asset attempt carries assetUri = null, so it cannot re-enter this branch; its
        // fallback retries the original request with assetUri cleared, giving at most two
        // attempts, and its success is forwarded to the caller's listener.
        request.assetUri?.let { assetUri ->
            removeActiveRequest(view, null)
            // Load the asset first; on failure fall back to the original source
            val assetRequest = request.copy(
                source = LoadImageSource.FromUri(assetUri),
                listener = object : Listener {
                    override fun onFallback() {
                        loadImageInternal(view, request.copy(assetUri = null))
                    }

                    override fun success(bitmap: Bitmap?) {
                        request.listener?.success(bitmap)
                    }
                },
                assetUri = null,
            )
            loadImageInternal(view, assetRequest)
            return
        }

        val uriString = uri.toString()
        // Order decides priority: an avatar keyword wins even when isHighQuality is true, and a
        // null or false flag still lets high-quality keywords apply.
        val requestOptions = when {
            avatarKeywords.any { uriString.contains(it) } ->
                GlideCacheManager.createAvatarRequestOptions()

            request.isHighQuality == true ->
                GlideCacheManager.createHighQualityRequestOptions()

            highQualityKeywords.any { uriString.contains(it) } ->
                GlideCacheManager.createHighQualityRequestOptions()

            else -> GlideCacheManager.createDefaultRequestOptions()
        }

        // Captured before the placeholder scale type is set so a successful load can restore the
        // view's own scale type.
        val originScaleType = view.scaleType
        view.scaleType = request.scaleTypes.placeholderScaleType

        val glideCallback = object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable?>,
                isFirstResource: Boolean
            ): Boolean {

                // On failure the original scale type is not restored; the view keeps the error
                // scale type.
                view.scaleType = request.scaleTypes.errorScaleType

                // In the app-scope coroutine the host is resolved and the result or failure
                // logged, then a FailedToLoadImage wrapping Glide's exception is logged as an
                // error.
                App.singletonEntryPoint
                    .appScope()
                    .launchTracking {
                        coRunCatching {
                            InetAddress.getByName(uri.host)
                        }.onSuccess {
                            Timber.i(it.toString())
                        }.onFailure { throwable ->
                            Timber.i(throwable)
                        }

                        Timber.e(FailedToLoadImage(e, uri))
                    }

                request.listener?.onFallback()

                // The retry goes through the public loadImage with the same request, so tracking
                // is reset as for any new load.
                if (request.flags.reloadByClick) {
                    view.setOnClickListener { loadImage(view, request) }
                }

                // Returning false lets Glide still put the error drawable into the view.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable?>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                view.scaleType = originScaleType

                // Passing this request removes only its own entry, never one set by a newer load
                // on the same view.
                removeActiveRequest(view, request)

                if (request.flags.reloadByClick) {
                    view.setOnClickListener(null)
                }

                request.listener?.success(null)

                // Returning false lets Glide set the drawable and run the transition; success
                // always receives null here.
                return false
            }
        }

        // The comparison is case-insensitive, and a Uri with no scheme counts as local.
        val isRemoteImage =
            uri.scheme.equals("http", ignoreCase = true) || uri.scheme.equals("https", ignoreCase = true)
        val model = if (isRemoteImage) {
            // The entry is recorded before Glide starts so the success callback can match it by
            // identity.
            activeRemoteRequests[view] = request
            HostIndependentGlideUrl(uriString, MediaCacheKey.fromUri(uri))
        } else {
            removeActiveRequest(view, null)
            uri
        }
        try {
            // Glide throws IllegalArgumentException when asked to load into a view whose activity
            // is already destroyed; the catch below absorbs that and skips the load.
            val glideInstance = Glide.with(view)
            val builder = glideInstance.asDrawable()
                .load(model)
                .apply(requestOptions)

            val downsampledBuilder = applyDownsampleStrategy(
                builder = builder as RequestBuilder<Drawable>,
                imageScaleType = request.scaleTypes.imageScaleType
            )

            // A target size forces the decode dimensions, e.g. 200x200 whatever the view's
            // laid-out size.
            val sizedBuilder = request.targetSize?.let { size ->
                downsampledBuilder.override(size.width, size.height)
            } ?: downsampledBuilder

            val transformedBuilder = applyTransformations(
                builder = sizedBuilder,
                scaleType = request.scaleTypes.imageScaleType,
                transformation = request.transformation
            )

            // Transition only where allowed and not skipped by the request
            val animateBuilder = if (WeakDeviceHelper.canAnimate() && !request.flags.skipTransition) {
                transformedBuilder.transition(
                    DrawableTransitionOptions().transition(transitionFactory)
                )
            } else {
                transformedBuilder
            }

            // Adding the cache key to the signature makes a new key fetch again even for an
            // unchanged URL.
            val signedBuilder = request.cacheKey?.let { key ->
                animateBuilder.signature(key)
            } ?: animateBuilder

            signedBuilder
                .placeholder(request.placeholders.placeholder)
                .error(request.placeholders.error)
                .listener(glideCallback)
                .into(view)
        } catch (e: IllegalArgumentException) {
            //usually occurs at theme / locale change
            Timber.e(e, "Error on theme / locale change might be!")
        }
    }

    /**
     * The message carries the failing Uri; the cause may be null when Glide supplies no exception.
     */
    class FailedToLoadImage(cause: Throwable?, uri: Uri) :
        Exception("failed to load image=$uri", cause)

    /**
     * Each case is turned into a Glide bitmap transformation by transformationsFactory and applied
     * after the scale-type transform.
     */
    sealed class Transformation {
        data object Blur : Transformation()
        data class CornerRadius(val radius: Int? = null) : Transformation()
        data object Circle : Transformation()

        data class GranularCorners(
            val topLeftPx: Float,
            val topRightPx: Float,
            val bottomRightPx: Float,
            val bottomLeftPx: Float,
            val overlayColor: Int?,
            val intendedWidthPx: Int?,
        ) : Transformation()
    }

    sealed interface LoadImageSource {
        data class FromUrl(val url: String) : LoadImageSource
        data class FromResource(
            @param:DrawableRes @get:DrawableRes val resourceId: Int
        ) : LoadImageSource

        data class FromUri(val uri: Uri) : LoadImageSource

        fun toAndroidUri(): Uri? =
            runCatching {
                when (this) {
                    is FromUrl -> url.toUri()
                    is FromResource -> "android.resource://${App.appContext.packageName}/${this.resourceId}".toUri()
                    is FromUri -> this.uri
                }
            }.getOrNull()
    }

    /**
     * This loader passes null to success, and onFallback is called both when there is no source
     * and when Glide fails.
     */
    interface Listener {
        fun success(bitmap: Bitmap?)

        fun onFallback()
    }
}
