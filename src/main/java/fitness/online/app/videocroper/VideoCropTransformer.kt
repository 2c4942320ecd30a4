package fitness.online.app.videocroper

import android.content.Context
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.Clock
import androidx.media3.common.util.UnstableApi
import androidx.media3.effect.Crop
import androidx.media3.effect.MatrixTransformation
import androidx.media3.effect.Presentation
import androidx.media3.transformer.Composition
import androidx.media3.transformer.DefaultAssetLoaderFactory
import androidx.media3.transformer.DefaultDecoderFactory
import androidx.media3.transformer.DefaultEncoderFactory
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.Effects
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import androidx.media3.transformer.VideoEncoderSettings
import fitness.online.app.core.extensions.recoverCoCatching
import fitness.online.app.util.media.WidthHeight
import java.io.File
import kotlin.math.min
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Service for cropping videos using Media3 Transformer API
 */
class VideoCropTransformer(private val context: Context) {

    /**
     * Every field is nullable. A null field means the source did not report that value, and the
     * encoder or Transformer default is used instead.
     */
    data class VideoEncodingAttributes(
        val mimeType: String? = null,
        val bitrate: Int? = null,
        val profile: Int? = null,
        val level: Int? = null,
        val iFrameIntervalSeconds: Float? = null,
    )

    /**
     * MediaFormat.getInteger throws when the key holds a non-integer value, such as a float
     * i-frame interval. This returns null in that case so one odd key cannot fail the whole
     * extraction.
     */
    private fun MediaFormat.safeGetInt(key: String): Int? {
        return try {
            if (containsKey(key)) getInteger(key) else null
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * Crop video to specified region with memory protection and OOM handling
     * @param sourceUri Source video URI
     * @param destinationUri Destination URI
     * @param cropRect Crop rectangle in pixel coordinates
     * @param aspectRatio Aspect ratio (width / height) to maintain during crop
     * @return Result<Uri> - success with destination URI or failure with error (including OOM)
     */
    suspend fun cropVideo(
        sourceUri: Uri,
        destinationUri: Uri,
        cropRect: CropRectangle,
        aspectRatio: Float,
        convertToH264: Boolean = false,
    ): Result<Uri> = runCatching {
        Timber.d("cropVideo: Starting, sourceUri=$sourceUri, destinationUri=$destinationUri")

        // Get actual video size - use it as source of truth
        val videoSize = withContext(Dispatchers.IO) {
            // The crop rectangle is normalised against this size in createEditedMediaItem, so it
            // must be the size of the decoded frames.
            getVideoWidthHeight(context, sourceUri)
        }
        Timber.i("cropVideo: Video size: $videoSize, cropRect: $cropRect, aspectRatio: $aspectRatio")

        // Extract encoding attributes from source to reuse when re-encoding
        val encodingAttributes: VideoEncodingAttributes = withContext(Dispatchers.IO) {
            extractVideoEncodingAttributes(context, sourceUri)
        }

        Timber.d("cropVideo: Encoding attributes: $encodingAttributes")

        // Calculate output dimensions based on crop size (preserving aspect ratio)
        val outputDimensions = calculateOutputSize(cropRect, aspectRatio)

        Timber.d("cropVideo: Calculated output size: $outputDimensions")

        // Create deferred to wait for transformation completion
        val transformationResult = CompletableDeferred<Result<Unit>>()

        // Create transformer configured to mirror source characteristics, on the Main dispatcher
        val transformer = withContext(Dispatchers.Main) {
            // Transformer is built and started on the same Main thread. Its listener callbacks,
            // which complete transformationResult, are then delivered on that thread too.
            createTransformer(
                convertToH264 = convertToH264,
                result = transformationResult,
                encodingAttributes = encodingAttributes
            )
        }

        Timber.d("cropVideo: Transformer created")

        // Create edited media item with crop and presentation matrix transformations
        val editedMediaItem = createEditedMediaItem(sourceUri, outputDimensions, videoSize, cropRect)
        Timber.d("cropVideo: EditedMediaItem created")

        // Resolve destination file
        val destinationPath = destinationUri.path
            ?: throw IllegalStateException("Invalid destination URI: $destinationUri")

        val destinationFile = File(destinationPath)

        Timber.d("cropVideo: Destination file: ${destinationFile.absolutePath}, exists: ${destinationFile.exists()}")
        Timber.d("cropVideo: Starting transformer.start() on main thread")

        // Start transformation on main thread
        // Wrap in try-catch to catch OOM during start()
        try {
            withContext(Dispatchers.Main) {
                // This call only starts the export. Success or failure comes later through the
                // listener, and this block only covers errors thrown by start() itself.
                transformer.start(editedMediaItem, destinationFile.absolutePath)
            }
        } catch (error: OutOfMemoryError) {
            Timber.e(error, "cropVideo: OutOfMemoryError during transformer.start()")
            // This wrapper is not an OutOfMemoryError, so recoverCoCatching rethrows it unchanged.
            throw VideoCropOutOfMemoryException(
                "Video cropping failed due to insufficient memory. Video file may be too large.",
                error,
            )
        }

        Timber.d("cropVideo: transformer.start() called, waiting for completion")

        // Wait for transformation completion; stop the export if the caller stops waiting
        try {
            transformationResult.await().getOrThrow()
        } catch (e: CancellationException) {
            withContext(NonCancellable + Dispatchers.Main) { transformer.cancel() }
            throw e
        }

        Timber.d("cropVideo: transformer.start() completed")

        // Verify file was created
        val fileExists = destinationFile.exists()
        val fileSize = if (fileExists) destinationFile.length() else 0L

        Timber.i("cropVideo: Video cropped successfully: $destinationUri, file exists: $fileExists, size: $fileSize bytes")

        // A completed export with no file is still treated as a failure, so callers never receive
        // a URI for a missing file.
        if (!fileExists) {
            throw IllegalStateException("Destination file was not created: ${destinationFile.absolutePath}")
        }

        destinationUri
    }.recoverCoCatching { e ->
        // Catch any OutOfMemoryError that might occur during the process
        if (e is OutOfMemoryError) {
            Timber.e(e, "cropVideo: OutOfMemoryError occurred during video cropping")
            throw VideoCropOutOfMemoryException(
                "Video cropping failed due to insufficient memory. Video file may be too large.",
                e,
            )
        }
        throw e
    }

    /**
     * Calculates output video size based on crop rectangle dimensions
     * Preserves aspect ratio and rounds dimensions to a multiple of SIZE_MULTIPLE_VALUE
     */
    private fun calculateOutputSize(cropRect: CropRectangle, aspectRatio: Float): WidthHeight {
        val videoWidth = cropRect.width
        val videoHeight = cropRect.height

        // Calculate size based on crop size while preserving aspect ratio
        // This ensures we output at maximum resolution possible from the cropped region
        var outputWidth: Int
        var outputHeight: Int

        // The crop is reduced to the largest region with the target ratio. For example, crop
        // 1000x800 with aspectRatio 1.0 gives 1.25 > 1, so the output is 800x800.
        if (videoWidth / videoHeight > aspectRatio) {
            // Crop is wider than target aspect - constrain by height
            outputHeight = videoHeight.toInt()
            outputWidth = (videoHeight * aspectRatio).toInt()
        } else {
            // Crop is taller than target aspect - constrain by width
            outputWidth = videoWidth.toInt()
            outputHeight = (videoWidth / aspectRatio).toInt()
        }

        // CRITICAL: Prevent OOM by limiting output dimensions
        // First check max dimensions, then check total pixel count
        if (outputWidth > MAX_OUTPUT_WIDTH || outputHeight > MAX_OUTPUT_HEIGHT) {
            // Both axes are scaled by the same factor to keep the ratio. For example, 3000x2000
            // gives min(0.64, 0.96) = 0.64, so the result is 1920x1280.
            val scaleFactor = min(
                MAX_OUTPUT_WIDTH.toFloat() / outputWidth,
                MAX_OUTPUT_HEIGHT.toFloat() / outputHeight
            )
            outputWidth = (outputWidth * scaleFactor).toInt()
            outputHeight = (outputHeight * scaleFactor).toInt()
            Timber.d("calculateOutputSize: Scaled down to prevent max dimensions: ${outputWidth}x${outputHeight}")
        }

        // Check total pixel count after scaling
        val pixelCount = outputWidth * outputHeight
        // This step runs after the width and height clamp, so pixelCount is at most 1920*1920 and
        // cannot overflow Int. For example, 1920x1280 = 2,457,600 > 2,073,600 (1920*1080). The
        // factor is sqrt(0.84375) ≈ 0.9186, giving 1763x1175 before rounding.
        if (pixelCount > MAX_PIXEL_COUNT) {
            val pixelScaleFactor = kotlin.math.sqrt(MAX_PIXEL_COUNT.toFloat() / pixelCount)
            outputWidth = (outputWidth * pixelScaleFactor).toInt()
            outputHeight = (outputHeight * pixelScaleFactor).toInt()
            Timber.d("calculateOutputSize: Scaled down to prevent OOM (max pixels): ${outputWidth}x${outputHeight}")
        }

        // Round to a multiple of SIZE_MULTIPLE_VALUE (dimensions are already within limits)
        outputWidth = outputWidth.toMultipleValue(SIZE_MULTIPLE_VALUE)
        outputHeight = outputHeight.toMultipleValue(SIZE_MULTIPLE_VALUE)

        return WidthHeight(width = outputWidth, height = outputHeight)
    }

    /**
     * Creates asset loader factory for reading video input
     */
    @OptIn(UnstableApi::class)
    private fun createAssetLoaderFactory(): DefaultAssetLoaderFactory {
        val decoderFactory = DefaultDecoderFactory
            .Builder(context)
            .setEnableDecoderFallback(true)
            .build()

        return DefaultAssetLoaderFactory(
            context,
            decoderFactory,
            Clock.DEFAULT,
        )
    }

    /**
     * Creates EditedMediaItem with crop and presentation matrix transformations
     */
    @OptIn(UnstableApi::class)
    private fun createEditedMediaItem(
        sourceUri: Uri,
        outputSize: WidthHeight,
        videoSize: WidthHeight,
        cropRect: CropRectangle
    ): EditedMediaItem {
        Timber.d("createEditedMediaItem: videoSize=$videoSize, outputSize=$outputSize, cropRect=$cropRect")

        // Convert pixel coordinates to NDC (Normalized Device Coordinates)
        // Video coordinates: (0,0) top-left to (videoSize.width, videoSize.height) bottom-right
        // NDC coordinates: (-1,-1) bottom-left to (1,1) top-right
        val cropLeftNdc = ((cropRect.xPx / videoSize.width).coerceIn(0f, 1f) * 2f) - 1f
        // The y axis is flipped because NDC grows upward. For example, yPx 0 gives top 1, and yPx
        // equal to the height gives -1.
        val cropTopNdc = 1f - ((cropRect.yPx / videoSize.height).coerceIn(0f, 1f) * 2f)
        val cropRightNdc = (((cropRect.xPx + cropRect.width) / videoSize.width).coerceIn(0f, 1f) * 2f) - 1f
        val cropBottomNdc = 1f - (((cropRect.yPx + cropRect.height) / videoSize.height).coerceIn(0f, 1f) * 2f)

        Timber.d("createEditedMediaItem: ndc crop bounds left=$cropLeftNdc, right=$cropRightNdc, top=$cropTopNdc, bottom=$cropBottomNdc")

        // Crop constructor order: left, right, bottom, top (despite NDC having top > bottom)
        val cropMatrix = Crop(cropLeftNdc, cropRightNdc, cropBottomNdc, cropTopNdc)

        val presentationMatrix =
            Presentation.createForWidthAndHeight(outputSize.width, outputSize.height, 0)

        // The list order is the order applied: the crop is taken first, then Presentation scales
        // the cropped region to outputSize.
        val matrixTransformations: List<MatrixTransformation> = listOf(cropMatrix, presentationMatrix)

        val effects = Effects(
            emptyList(), // No audio processors
            matrixTransformations, // Crop and scale matrix transformations
        )

        return EditedMediaItem.Builder(
            MediaItem.fromUri(sourceUri)
        )
            .setEffects(effects)
            .setRemoveAudio(false) // Keep audio
            .build()
    }

    /**
     * Creates encoder factory with settings derived from source video
     */
    @OptIn(UnstableApi::class)
    private fun createEncoderFactory(encodingAttributes: VideoEncodingAttributes): DefaultEncoderFactory {
        val settingsBuilder = VideoEncoderSettings.Builder()

        // Apply bitrate from source if available and positive
        // Limit bitrate to prevent OOM
        encodingAttributes.bitrate?.let { b ->
            if (b > 0) {
                // Source bitrates above this cap are lowered to it. Non-positive values are
                // skipped so the encoder default applies.
                val limitedBitrate = MAX_BITRATE
                if (b > limitedBitrate) {
                    Timber.d("createEncoderFactory: Limiting bitrate from $b to $limitedBitrate to prevent OOM")
                }
                settingsBuilder.setBitrate(min(b, limitedBitrate))
            }
        }
        // Apply i-frame interval from source
        encodingAttributes.iFrameIntervalSeconds?.let { i ->
            if (i > 0f) settingsBuilder.setiFrameIntervalSeconds(i)
        }
        // Apply profile/level if both available
        if (encodingAttributes.profile != null && encodingAttributes.level != null) {
            // Profile and level are set only as a pair, because the setter takes both.
            settingsBuilder.setEncodingProfileLevel(
                encodingAttributes.profile,
                encodingAttributes.level
            )
        }

        val settings = settingsBuilder.build()

        return DefaultEncoderFactory.Builder(context)
            .setRequestedVideoEncoderSettings(settings)
            .build()
    }

    /**
     * Creates Transformer instance with all required configurations
     */
    @OptIn(UnstableApi::class)
    private fun createTransformer(
        convertToH264: Boolean,
        result: CompletableDeferred<Result<Unit>>,
        encodingAttributes: VideoEncodingAttributes,
    ): Transformer {
        val builder = Transformer.Builder(context)
            .setEncoderFactory(createEncoderFactory(encodingAttributes))
            .setAssetLoaderFactory(createAssetLoaderFactory())
            .addListener(createTransformerListener(result))

        // convertToH264 overrides the source MIME type. Without it and with no source type, the
        // Transformer default is used.
        if (convertToH264) {
            builder.setVideoMimeType(MimeTypes.VIDEO_H264)
        } else {
            // Preserve source video MIME type
            encodingAttributes.mimeType?.let { builder.setVideoMimeType(it) }
        }

        return builder.build()
    }

    /**
     * Creates Transformer.Listener to handle completion and errors
     * Logs OutOfMemoryError separately
     */
    @OptIn(UnstableApi::class)
    private fun createTransformerListener(result: CompletableDeferred<Result<Unit>>): Transformer.Listener {
        return object : Transformer.Listener {
            override fun onCompleted(composition: Composition, exportResult: ExportResult) {
                super.onCompleted(composition, exportResult)

                val width = exportResult.width
                val height = exportResult.height
                val durationMs = exportResult.durationMs
                // Log output size and duration
                Timber.i("Transformer.Listener.onCompleted: ${width}x${height}, duration: ${durationMs}ms")

                result.complete(Result.success(Unit))
            }

            override fun onError(
                composition: Composition,
                exportResult: ExportResult,
                exportException: ExportException
            ) {
                super.onError(composition, exportResult, exportException)

                val cause = exportException.cause
                Timber.e(exportException, "Transformer.Listener.onError: cause=${cause?.message}, errorCode=${exportException.errorCode}")

                // Check for OutOfMemoryError in the cause chain or the exception message
                val oomError = when {
                    // A direct OutOfMemoryError cause is wrapped as-is. For a deeper cause or a
                    // message match, the ExportException itself is wrapped.
                    cause is OutOfMemoryError -> cause
                    cause?.cause is OutOfMemoryError -> exportException
                    exportException.message?.contains("OutOfMemory") == true -> exportException
                    else -> null
                }

                if (oomError != null) {
                    Timber.e(cause ?: exportException, "Transformer.Listener.onError: OutOfMemoryError detected")
                    // Convert to meaningful error message
                    val errorMessage = "Video cropping failed due to insufficient memory. Video file may be too large."
                    val exception = VideoCropOutOfMemoryException(
                        errorMessage,
                        oomError,
                    )
                    // Only the first complete() takes effect, so later callbacks cannot change the
                    // result.
                    result.complete(Result.failure(exception))
                } else {
                    result.complete(Result.failure(exportException))
                }
            }
        }
    }

    private fun extractVideoEncodingAttributes(context: Context, uri: Uri): VideoEncodingAttributes {
        val extractor = MediaExtractor()
        return try {
            extractor.setDataSource(context, uri, null)
            val trackCount = extractor.trackCount
            // Reads every track format, but only the first track whose MIME starts with "video/"
            // is used.
            val formats = (0 until trackCount).map { idx -> extractor.getTrackFormat(idx) }
            val videoFormat = formats.firstOrNull { fmt ->
                fmt.getString(MediaFormat.KEY_MIME)?.startsWith("video/") == true
            }
            if (videoFormat != null) {
                VideoEncodingAttributes(
                    mimeType = videoFormat.getString(MediaFormat.KEY_MIME),
                    bitrate = videoFormat.safeGetInt(MediaFormat.KEY_BIT_RATE),
                    profile = videoFormat.safeGetInt(MediaFormat.KEY_PROFILE),
                    level = videoFormat.safeGetInt(MediaFormat.KEY_LEVEL),
                    iFrameIntervalSeconds = videoFormat.safeGetInt(MediaFormat.KEY_I_FRAME_INTERVAL)?.toFloat()
                )
            } else {
                VideoEncodingAttributes()
            }
        } catch (e: Exception) {
            Timber.w(e, "Failed to extract encoding attributes for $uri")
            // Any extraction failure yields empty attributes, so cropping still proceeds with
            // encoder defaults.
            VideoEncodingAttributes()
        } finally {
            // Release runs on every path. Its own failure is only logged, so it cannot replace the
            // value being returned.
            try { extractor.release() } catch (e: Exception) {
                Timber.w(e, "Failed to release MediaExtractor for $uri")
            }
        }
    }

    companion object {
        // Output dimensions are rounded to a multiple of this value
        private const val SIZE_MULTIPLE_VALUE = 16

        // Resource protection limits to prevent OOM
        private const val MAX_OUTPUT_WIDTH = 1920
        private const val MAX_OUTPUT_HEIGHT = 1920
        private const val MAX_PIXEL_COUNT = 2_073_600
        private const val MAX_BITRATE = 10_000_000 // 10 Mbps to prevent OOM
    }
}
