/*
 * Shrinks a video so its longer side is at most 960 pixels with the Media3 Transformer, and
 * returns the output file with its dimensions. compressVideo works out a target size and calls
 * internalCompressVideo once with the primary transformer. On error it calls it again with the
 * fallback transformer, and if both attempts fail it copies the source file and reports that copy
 * as a success. internalCompressVideo turns the Transformer listener callbacks into a suspend
 * call, polls progress from a separate job and reports each attempt to analytics. The export start
 * and each progress poll run on the main dispatcher, and cancelling the caller stops both jobs and
 * the transformer.
 */
package fitness.online.app.util.video

import android.content.Context
import android.net.Uri

import androidx.media3.common.MediaItem
import androidx.media3.effect.Presentation
import androidx.media3.transformer.Composition
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.Effects
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.ProgressHolder
import androidx.media3.transformer.Transformer

import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.coroutines.DispatcherProvider
import fitness.online.app.util.file.FileHelper
import fitness.online.app.util.media.WidthHeight

import java.io.File

import kotlin.coroutines.resume

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import timber.log.Timber

class VideoCompressor(
    private val appIoScope: AppIoScope,
    private val context: Context,
    private val dispatcherProvider: DispatcherProvider,
    private val analytics: VideoCompressorAnalytics,
) {

    /**
     * Supplies the primary and fallback Transformer instances; a new one is built for each attempt
     * with that attempt's listener.
     */
    private val transformerFactory = VideoCompressMedia3TransformerFactory()

    /**
     * The result is always OnSuccess, because a double failure becomes a plain copy of the source;
     * if that copy fails, getOrThrow throws out of this method instead.
     */
    suspend fun compressVideo(
        videoUri: Uri,
        progressListener: CompressProgressListener,
        skipCrop: Boolean
    ): CompressResult {
        val sourceWidthHeight: WidthHeight = FileHelper.getVideoWidthHeight(videoUri)

        val maxSizeAfterCompress = 960
        val maxSize = maxOf(sourceWidthHeight.width, sourceWidthHeight.height)

        // Если размер видео меньше, чем maxSizeAfterCompress, не сжимаем
        val targetWidthHeight = if (maxSize < maxSizeAfterCompress) {
            // For example, 640x480 keeps its size, so internalCompressVideo sees no size change
            // and copies the file instead of exporting it.
            sourceWidthHeight
        } else if (sourceWidthHeight.width >= sourceWidthHeight.height) {
            // Landscape or square: width becomes 960, height scales by the same factor and is
            // rounded down to a multiple of 16. For 1920x1080, scaleFactor is 0.5, height64 is
            // 540, 540 % 16 is 12, so height16 is 528 and the target is 960x528.
            sourceWidthHeight.run {
                val scaleFactor = maxSizeAfterCompress.toFloat() / width.toFloat()
                val height64 = (height * scaleFactor).toInt()
                val height16 = if (height64 % 16 != 0) (height64 / 16) * 16 else height64
                WidthHeight(maxSizeAfterCompress, height16)
            }
        } else {
            // Portrait is the mirror case: 1080x1920 gives a target of 528x960.
            sourceWidthHeight.run {
                val scaleFactor = maxSizeAfterCompress.toFloat() / height.toFloat()
                val width64 = (width * scaleFactor).toInt()
                val width16 = if (width64 % 16 != 0) (width64 / 16) * 16 else width64
                WidthHeight(width16, maxSizeAfterCompress)
            }
        }

        // The first attempt uses the primary transformer (reserve = false).
        var result = internalCompressVideo(
            videoUri,
            sourceWidthHeight,
            targetWidthHeight,
            progressListener,
            false,
            skipCrop
        )
        if (result is CompressResult.OnError) {
            // Пробуем другой алгоритм сжатия, если не удалось
            Timber.w(
                result.throwable,
                "Compress for video failed, rollback to another compress algorithm"
            )
            result = internalCompressVideo(
                videoUri,
                sourceWidthHeight,
                targetWidthHeight,
                progressListener,
                true,
                skipCrop
            )
        }
        // Reached only when both attempts returned OnError.
        if (result is CompressResult.OnError) {
            // возвращаем исходный видеофайл
            val videoFile = FileHelper.copyToNewFileFromUri(videoUri, videoFileMaxSize).getOrThrow()
            Timber.w(
                result.throwable,
                "Compress failed twice, return original file."
            )
            // Reports the source dimensions because the copy is not re-encoded.
            result = CompressResult.OnSuccess(
                resultFile = videoFile,
                videoWidth = sourceWidthHeight.width,
                videoHeight = sourceWidthHeight.height,
            )
        }
        return result
    }

    private suspend fun internalCompressVideo(
        videoUri: Uri,
        sourceWidthHeight: WidthHeight,
        targetWidthHeight: WidthHeight,
        progressListener: CompressProgressListener,
        reserve: Boolean,
        skipCrop: Boolean
    ): CompressResult {
        // Если размеры сжатого видео равны размерам исходного видео,
        // то возвращаем не сжатый файл
        val isSizeChanged =
            sourceWidthHeight.width != targetWidthHeight.width && sourceWidthHeight.height != targetWidthHeight.height

        // isSizeChanged is true only when width and height both differ. For example, 960x540 maps
        // to 960x528; the width stays equal, so the source is copied. The copy branches resume the
        // continuation at once, while the export branch returns and resumes later from onCompleted
        // or onError.
        val result = suspendCancellableCoroutine<CompressResult> { continuation ->
            if (skipCrop) {
                val videoFile = FileHelper.copyToNewFileFromUri(videoUri, videoFileMaxSize).getOrThrow()
                Timber.i("Skipping crop for video: $videoUri, size: ${videoFile.length()}")
                continuation.resume(
                    CompressResult.OnSuccess(
                        resultFile = videoFile,
                        videoWidth = sourceWidthHeight.width,
                        videoHeight = sourceWidthHeight.height
                    )
                )
            } else if (!isSizeChanged) {
                val videoFile = FileHelper.copyToNewFileFromUri(videoUri, videoFileMaxSize).getOrThrow()
                Timber.i("No need to compress: $videoUri, target size is not changed, size: ${videoFile.length()}")
                continuation.resume(
                    CompressResult.OnSuccess(
                        resultFile = videoFile,
                        videoWidth = sourceWidthHeight.width,
                        videoHeight = sourceWidthHeight.height
                    )
                )
            } else {
                val fileName = FileHelper.getNewVideoFileName()
                // The export target is a fresh file name from FileHelper inside the app cache
                // directory.
                val resultFile = File(context.cacheDir, fileName)
                val resultFileUri = Uri.fromFile(resultFile)

                Timber.i("Compressing video: $videoUri to $resultFileUri. Size $sourceWidthHeight -> $targetWidthHeight")

                // The single Presentation effect outputs exactly the target size;
                // LAYOUT_SCALE_TO_FIT_WITH_CROP scales the frame to fill it and crops the
                // overflow, keeping the aspect ratio. The empty list means no audio processors.
                val editedMediaItem = EditedMediaItem
                    .Builder(MediaItem.fromUri(videoUri))
                    .setEffects(
                        Effects(
                            listOf(),
                            listOf(
                                Presentation.createForWidthAndHeight(
                                    targetWidthHeight.width,
                                    targetWidthHeight.height,
                                    Presentation.LAYOUT_SCALE_TO_FIT_WITH_CROP
                                )
                            )
                        )
                    )
                    .build()

                // Declared before the listener so its callbacks can cancel polling; it is assigned
                // only after the transformer is built.
                var progressJob: Job? = null

                val transformerListener = object : Transformer.Listener {
                    override fun onCompleted(
                        composition: Composition,
                        exportResult: ExportResult
                    ) {
                        super.onCompleted(composition, exportResult)

                        Timber.i("Compress completed to ${Uri.fromFile(resultFile)}, width=${exportResult.width}, height=${exportResult.height}")
                        Timber.i("Size after compression: ${resultFile.length()}")
                        val width: Int
                        val height: Int
                        // When the source is not wider than tall (square included), the exported
                        // width is reported as videoHeight and the exported height as videoWidth.
                        if (sourceWidthHeight.width > sourceWidthHeight.height) {
                            // видео горизонтальное
                            width = exportResult.width
                            height = exportResult.height
                        } else {
                            // видео вертикальное
                            width = exportResult.height
                            height = exportResult.width
                        }

                        // Stops polling before resuming, so no onProgress calls follow the result.
                        progressJob?.cancel()
                        continuation.resume(
                            CompressResult.OnSuccess(
                                resultFile = resultFile,
                                videoWidth = width,
                                videoHeight = height,
                            )
                        )
                    }

                    override fun onError(
                        composition: Composition,
                        exportResult: ExportResult,
                        exportException: ExportException
                    ) {
                        super.onError(composition, exportResult, exportException)

                        Timber.i(exportException, "Compress error for $videoUri")
                        progressJob?.cancel()
                        // Wraps the export failure with the tried target size; compressVideo logs
                        // it and then retries or copies the source.
                        val error = VideoCompressFailed(
                            "Compress failed for $videoUri, tried size $targetWidthHeight",
                            exportException
                        )
                        continuation.resume(
                            CompressResult.OnError(error)
                        )
                    }
                }

                // reserve picks the factory's fallback transformer, which compressVideo requests
                // only on the second attempt.
                val transformer = if (reserve) {
                    transformerFactory.createFallbackTransformer(context, transformerListener)
                } else {
                    transformerFactory.createTransformer(context, transformerListener)
                }

                // Polls every 500 ms until a listener callback or invokeOnCancellation cancels the
                // job. getProgress and the listener call run on the main dispatcher, the same
                // dispatcher that starts the export.
                progressJob = appIoScope.launch {
                    val progressHolder = ProgressHolder()
                    while (isActive) {
                        withContext(dispatcherProvider.main) {
                            transformer.getProgress(progressHolder)
                            progressListener.onProgress(progressHolder.progress)
                            Timber.d("Progress result: ${progressHolder.progress}")
                        }
                        delay(500)
                    }
                }

                // Starting the export does not wait for it; the listener fires later and resumes
                // the continuation.
                val startJob = appIoScope.launch(dispatcherProvider.main) {
                    transformer.start(editedMediaItem, resultFile.absolutePath)
                }

                // If the caller is cancelled mid-export, this stops the start job, the polling job
                // and the transformer export.
                continuation.invokeOnCancellation {
                    startJob.cancel()
                    progressJob?.cancel()
                    transformer.cancel()
                }
            }
        }
        // Called once per attempt, so a failed first attempt produces two analytics reports, each
        // with its own reserve flag.
        analytics.handleResult(videoUri, sourceWidthHeight, result, reserve)
        return result
    }

    companion object {
        /**
         * Passed as the second argument to every FileHelper.copyToNewFileFromUri call.
         */
        private const val videoFileMaxSize = 1048576
    }

    /**
     * Called on the main dispatcher with progressHolder.progress about every half second while an
     * export runs.
     */
    fun interface CompressProgressListener {
        fun onProgress(progress: Int)
    }

    /**
     * OnSuccess may hold either an exported file or a plain copy of the source, with dimensions
     * matching whichever it is.
     */
    sealed interface CompressResult {

        data class OnSuccess(
            val resultFile: File,
            val videoWidth: Int,
            val videoHeight: Int,
        ) : CompressResult

        data class OnError(
            val throwable: Throwable
        ) : CompressResult

    }


    /**
     * Carries the tried target size in the message and the export failure as its cause.
     */
    class VideoCompressFailed(
        message: String,
        cause: Throwable?,
    ) : Exception(message, cause)
}
