/*
 * Provides a debug screen for video compression. When the view is created, it lists every device
 * encoder's video MIME types with their hardware status and capability ranges. The button opens a
 * media picker, and the picker's video results go to startCompression. startCompression saves the
 * video through the media file repository inside the fragment's lifecycle scope. Each start,
 * progress and result event goes through updateCompressionStatus, which prepends a line to the
 * shared status log, shows it and drives the progress bar on the UI thread.
 */
package fitness.online.app.activity.debug

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.lannera.online.app.common.UriSizeResolver
import fitness.online.app.databinding.FragmentDebugVideoCompressBinding
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.MediaFileRepository
import fitness.online.app.util.MediaPickerDelegate
import fitness.online.app.util.SavedMediaFile
import fitness.online.app.util.extensions.runOnUiThread
import fitness.online.app.util.extensions.setDefaultDebounceOnClickListener
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

class DebugVideoCompressFragment: Hilt_DebugVideoCompressFragment(), ToolBarController {
    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentDebugVideoCompressBinding::class)

    @Inject lateinit var mediaFileRepository: MediaFileRepository
    @Inject lateinit var fileSizeResolver: UriSizeResolver

    override val title: String = "Compress video test"

    /**
     * This holds the compression log with the newest entry first. It outlives the view, because
     * updateCompressionStatus writes it even when no view exists.
     */
    private var status: String = ""
    /**
     * The delegate is built at construction with up to 5 selections. Its video results are routed
     * to startCompression, which handles one Uri per call.
     */
    private val mediaPicker = MediaPickerDelegate(fragment = this, maxSelectionCount = 5).apply {
        onVideoResult(::startCompression)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bar stays hidden until the first status update of a compression run makes it
        // visible.
        binding.progressBar.isVisible = false
        binding.selectVideoButton.setDefaultDebounceOnClickListener {
            mediaPicker.pickVideo()
        }
        // For each encoder, only its "video/" MIME types produce entries. A codec that supports
        // one video type and one audio type yields one entry. This text is replaced by the status
        // log on the first compression update.
        binding.infoTextView.text = buildString {
            append("Available Video Encoders:\n")
            MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos
                .filter { it.isEncoder }
                .forEach { codecInfo ->
                    val supportedTypes =
                        codecInfo.supportedTypes.filter { it.startsWith("video/") }
                    supportedTypes.forEach { mimeType ->
                        val hardwareStatus = when {
                            // The hardware and software flags are only queried from API 29 (Q).
                            // Older devices always show "Unknown *ware", as does a Q+ codec with
                            // neither flag set.
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                                if (codecInfo.isHardwareAccelerated) "Hardware" else if (codecInfo.isSoftwareOnly) "Software" else "Unknown *ware"
                            }

                            else -> "Unknown *ware"
                        }
                        append("- ${codecInfo.name} (${mimeType}) [$hardwareStatus]")
                        append('\n')
                        // When a type has no video capabilities, its entry gets only the name line
                        // and the separator.
                        val videoCaps = codecInfo.getCapabilitiesForType(mimeType).videoCapabilities
                        if (videoCaps != null) {
                            append(
                                "    - Resolution min range: ${videoCaps.supportedWidths.lower} x ${videoCaps.supportedHeights.lower}"
                            )
                            append('\n')
                            append(
                                "    - Resolution max range: ${videoCaps.supportedWidths.upper} x ${videoCaps.supportedHeights.upper}"
                            )
                            append('\n')
                            append(
                                "    - Bitrate range: ${videoCaps.bitrateRange}"
                            )
                            append('\n')
                            append(
                                "    - Frame Rates range: ${videoCaps.supportedFrameRates}"
                            )
                            append('\n')
                        }
                        append("----------------")
                        append('\n')
                    }
                }
        }
    }

    private fun startCompression(uri: Uri) {
        // This uses the fragment's own lifecycle scope rather than the view's, so saving can
        // continue after the view is gone. That is why updateCompressionStatus checks for a view.
        lifecycleScope.launch {
            // The first update has progress and success both null, which shows the bar in
            // indeterminate mode before any progress arrives.
            updateCompressionStatus(this@DebugVideoCompressFragment, uri)
            mediaFileRepository.saveSingleVideo(uri, { progress ->
                updateCompressionStatus(fragment = this@DebugVideoCompressFragment, uri = uri, progress = progress)
            }, false).onSuccess { savedFile ->
                updateCompressionStatus(fragment = this@DebugVideoCompressFragment, uri = uri, progress = null, success = true, savedFile = savedFile)
            }.onFailure {
                // A failure is logged and then reported with success = false. That hides the bar
                // in the same way a success does.
                Timber.e(it)
                updateCompressionStatus(fragment = this@DebugVideoCompressFragment, uri = uri, progress = null, success = false, savedFile = null)
            }
        }
    }

    // Checks whether any decoder on the device supports the video's MIME type and resolution
    private fun checkDecoderSupport(uri: Uri): Pair<Boolean, String> {
        val mmr = MediaMetadataRetriever()
        try {
            mmr.setDataSource(requireContext(), uri)

            val mime = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
            val widthValue = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            val heightValue = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)

            if (mime == null || widthValue == null || heightValue == null) {
                return false to "Could not retrieve all required metadata (mime, width, height, frameRate)."
            }
            val width = widthValue.toInt()
            val height = heightValue.toInt()

            // Query all codecs available on the device
            val codecList = MediaCodecList(MediaCodecList.ALL_CODECS)

            // Find all decoders that support the required MIME type
            val matchingDecoders = codecList.codecInfos.filter { codecInfo ->
                !codecInfo.isEncoder && codecInfo.supportedTypes.contains(mime)
            }

            if (matchingDecoders.isEmpty()) {
                return false to "No decoder found for MIME type ${mime}."
            }

            // Iterate through the found decoders to check if any of them support the video specs
            for (decoderInfo in matchingDecoders) {
                val videoCaps = decoderInfo.getCapabilitiesForType(mime).videoCapabilities
                if (videoCaps != null) {
                    val isSizeSupported = videoCaps.isSizeSupported(width, height)
                    // Check if resolution is supported
                    if (isSizeSupported) {
                        return true to "Supported by decoder: ${decoderInfo.name}"
                    }
                }
            }

            // If we've checked all decoders and none support the specs
            return false to "No decoder supports ${width}x${height}."

        } catch (e: Exception) {
            // Catch any potential exceptions during codec querying
            Timber.e(e, "Failed to check codec profile support")
            return false to "Exception during check: ${e.message}"
        } finally {
            // Ensure the retriever is always released
            mmr.release()
        }
    }

    private fun checkMimeSupport(mimeType: String): Pair<Boolean, String> {
        val supportedMimes = listOf("video/mp4", "video/avc", "video/hevc")
        return if (supportedMimes.contains(mimeType)) {
            true to "MIME type $mimeType is supported"
        } else {
            false to "MIME type $mimeType is likely not supported"
        }
    }

    companion object {

        /**
         * Each call adds one line of the form "updated: <uri> - <progress> - <success> -
         * <savedFile>". For example, a progress callback of 40 adds "updated: <uri> - 40 - null -
         * null".
         */
        fun updateCompressionStatus(
            fragment: DebugVideoCompressFragment,
            uri: Uri,
            progress: Int? = null,
            success: Boolean? = null,
            savedFile: SavedMediaFile? = null,
        ) {
            fragment.runOnUiThread {
                // The new line is prepended before the view check, so the log keeps growing even
                // while the fragment has no view.
                fragment.status = "updated: $uri - $progress - $success - $savedFile\n" + fragment.status
                // Without a view the binding is not touched, and only the status string changes.
                fragment.view ?: return@runOnUiThread
                fragment.binding.infoTextView.text = fragment.status
                // Any result, success or failure, hides the bar, while it stays visible as long as
                // success is null.
                fragment.binding.progressBar.isVisible = success == null
                // A null progress switches the bar to indeterminate before saving starts; once a
                // result is known the bar is hidden.
                if (progress != null) {
                    fragment.binding.progressBar.isIndeterminate = false
                    fragment.binding.progressBar.progress = progress
                } else {
                    fragment.binding.progressBar.isIndeterminate = true
                }
            }
        }
    }

}
