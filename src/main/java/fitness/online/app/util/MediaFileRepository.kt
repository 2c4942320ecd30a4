/*
 * Turns user-picked image and video URIs into saved media files and reads image dimensions. Image
 * saving hands the work to the image compressor and also has an RxJava wrapper. Video saving runs
 * on the IO dispatcher: it compresses the video, then compares the compressed and original sizes
 * against a remote upload limit to choose which file to return. Each save calls get() on a
 * Provider to obtain a compressor instance.
 */
package fitness.online.app.util

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import com.lannera.online.app.common.UriSizeResolver
import fitness.online.app.config.feature_toggles.toggles.remote.MaxUploadVideoSizeFeatureToggle
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.util.coroutines.DispatcherProvider
import fitness.online.app.util.file.FileHelper
import fitness.online.app.util.media.WidthHeight
import fitness.online.app.util.video.VideoCompressor
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Provider
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.rxSingle
import timber.log.Timber

class MediaFileRepository(
    private val context: Context,
    private val videoCompressor: Provider<VideoCompressor>,
    private val imageCompressor: Provider<ImageCompressor>,
    private val uriSizeResolver: UriSizeResolver,
    private val dispatcherProvider: DispatcherProvider,
    private val maxUploadVideoSizeToggle: MaxUploadVideoSizeFeatureToggle
) {
    /**
     * Decodes only the bounds, so no pixels are loaded. Returns null if the stream cannot be
     * opened, if the data cannot be decoded (the width and height never become positive), or if
     * any exception is thrown.
     */
    suspend fun getImageSizeFromUri(uri: Uri): WidthHeight? = withContext(dispatcherProvider.io) {
        try {
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }

            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                BitmapFactory.decodeStream(inputStream, null, options)
            }

            return@withContext if (options.outWidth > 0 && options.outHeight > 0) {
                WidthHeight(width = options.outWidth, height = options.outHeight)
            } else {
                null
            }
        } catch (error: Exception) {
            Timber.e(error, "Unable to define WidthHeight of image: $uri")
            return@withContext null
        }
    }

    /**
     * A failure is logged as a warning and returned unchanged.
     */
    suspend fun saveSingleImage(uri: Uri, cropForFeed: Boolean): Result<SavedMediaFile> {
        val result = imageCompressor.get().compressImage(uri, cropForFeed)
        result.onFailure { Timber.w(it, "Failed to compress image: $uri") }
        return result
    }

    /**
     * The Result is unwrapped with getOrThrow, so a compression failure reaches subscribers as an
     * error of the Single. subscribeOn makes the work start on the Rx IO scheduler.
     */
    fun saveSingleImageRx(
        uri: Uri,
        cropForFeed: Boolean
    ): Single<SavedMediaFile> =
        rxSingle(EmptyCoroutineContext) {
            saveSingleImage(uri, cropForFeed)
        }
            .map { result -> result.getOrThrow() }
            .subscribeOn(Schedulers.io())

    suspend fun saveSingleVideo(
        uri: Uri,
        progressListener: (Int) -> Unit,
        skipCrop: Boolean
    ): Result<SavedMediaFile> = withContext(dispatcherProvider.io) {
        // coRunCatching wraps the whole block, so a compressor error, a copy failure or
        // VideoTooLargeException is returned as a failed Result.
        coRunCatching {
            when (val result = videoCompressor.get().compressVideo(
                videoUri = uri,
                progressListener = { progressListener(it) },
                skipCrop = skipCrop
            )) {
                is VideoCompressor.CompressResult.OnError -> throw result.throwable
                is VideoCompressor.CompressResult.OnSuccess -> {
                    val maxVideoSize = maxUploadVideoSizeToggle.value

                    // If a size cannot be resolved, it becomes Long.MAX_VALUE. That file then can
                    // neither be the smaller one nor pass the limit.
                    val compressedFileSize = uriSizeResolver.getSizeInBytes(
                        uri = Uri.fromFile(result.resultFile)
                    ) ?: Long.MAX_VALUE

                    val originalFileSize = uriSizeResolver.getSizeInBytes(
                        uri = uri
                    ) ?: Long.MAX_VALUE

                    val fileSizesMessage = "compressedFileSize = $compressedFileSize, " +
                            "originalFileSize = $originalFileSize, " +
                            "maxVideoSize = $maxVideoSize"

                    Timber.i("Checking for validation file sizes: $fileSizesMessage")

                    // The smaller file is chosen if it is strictly under the limit, and a tie goes
                    // to the compressed file. With a 50 MB limit: compressed 40 and original 60
                    // gives the compressed file; compressed 60 and original 45 gives the original;
                    // compressed 45 and original 55 with a 40 MB limit gives neither. If the
                    // smaller file is over the limit, the larger one is too.
                    val fileSizeValidation = when {
                        compressedFileSize <= originalFileSize && compressedFileSize < maxVideoSize -> {
                            FileSizeValidation.UseCompressedFile(compressedFile = result.resultFile)
                        }
                        originalFileSize <= compressedFileSize && originalFileSize < maxVideoSize -> {
                            FileSizeValidation.UseOriginalFile(fileUri = uri)
                        }
                        else -> FileSizeValidation.NoFileValidToReturn
                    }

                    when (fileSizeValidation) {
                        is FileSizeValidation.UseCompressedFile -> {
                            Timber.i("Return compressed file")

                            SavedMediaFile(
                                uri = Uri.fromFile(fileSizeValidation.compressedFile),
                                width = result.videoWidth,
                                height = result.videoHeight,
                                isVideo = true
                            )
                        }
                        is FileSizeValidation.UseOriginalFile -> {
                            Timber.i("Return original file")

                            // The compressed output is deleted because it will not be used. The
                            // original is copied into a new file with a 1 MiB buffer. Its
                            // dimensions are read from the original URI, since the compressor's
                            // width and height describe the compressed output.
                            result.resultFile.delete()
                            val newFile = FileHelper.copyToNewFileFromUri(
                                videoUri = fileSizeValidation.fileUri,
                                bufferSize = 1024 * 1024
                            ).getOrThrow()

                            val videoWidthHeight = FileHelper.getVideoWidthHeight(
                                videoUri = fileSizeValidation.fileUri
                            )

                            SavedMediaFile(
                                uri = Uri.fromFile(newFile),
                                width = videoWidthHeight.width,
                                height = videoWidthHeight.height,
                                isVideo = true
                            )
                        }
                        FileSizeValidation.NoFileValidToReturn -> {
                            Timber.w("No file sizes found to return")

                            // The compressed output is removed before failing. The limit is
                            // converted from bytes to whole megabytes by integer division, so
                            // 104857600 becomes 100.
                            result.resultFile.delete()
                            throw VideoTooLargeException(
                                maxFileSizeMb = maxUploadVideoSizeToggle.value / 1024 / 1024
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds the outcome of the size comparison, with the file or URI that should be returned.
     */
    sealed class FileSizeValidation {
        class UseCompressedFile(val compressedFile: File) : FileSizeValidation()
        class UseOriginalFile(val fileUri: Uri) : FileSizeValidation()
        data object NoFileValidToReturn : FileSizeValidation()
    }
}
