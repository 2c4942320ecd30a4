/*
 * Shows a video, lets the user choose a crop region, and returns either the cropped file or the
 * original video to the calling activity through setResult. On creation it sets up edge-to-edge
 * bars, the toolbar, the crop view and the back handler. parseIntent then reads the input and
 * output URIs, a crop type and a byte limit, rejects files that are too large, picks a crop ratio
 * from the video's dimensions and loads the video. The crop view reports rectangles into
 * currentCropRect, and the confirm menu item passes that rectangle to VideoCropTransformer on a
 * coroutine. While cropping, the visible progress overlay acts as a busy flag that blocks back and
 * close, and every exit path sets RESULT_OK or RESULT_CANCELED before calling finish().
 */
package fitness.online.app.videocroper

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import fitness.online.app.R
import fitness.online.app.databinding.ActivityVideoCropBinding
import fitness.online.app.util.media.WidthHeight
import fitness.online.app.videocroper.VideoCropHelper.CropType
import java.io.File
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class VideoCropActivity : AppCompatActivity() {
    companion object {
        const val EXTRA_INPUT_URI = "fitness.online.app.videocroper.InputUri"
        const val EXTRA_OUTPUT_URI = "fitness.online.app.videocroper.OutputUri"
        const val EXTRA_CROP_TYPE = "fitness.online.app.videocroper.CropType"
        const val EXTRA_MAX_VIDEO_SIZE_BYTES = "fitness.online.app.videocroper.MaxVideoSizeBytes"

        /**
         * 50 MiB, that is 52,428,800 bytes; used when the caller passes no
         * EXTRA_MAX_VIDEO_SIZE_BYTES.
         */
        private const val DEFAULT_MAX_VIDEO_SIZE_BYTES = 50L * 1024L * 1024L

        /**
         * Largest pixel difference between width and height for a video to count as square in
         * determineCropType; for example, 1080x1075 differs by 5 and gets RATIO_1_1.
         */
        const val SQUARE_THRESHOLD = 10
    }

    private lateinit var binding: ActivityVideoCropBinding
    /**
     * Created lazily, so it is only built when a crop is actually performed.
     */
    private val transformer: VideoCropTransformer by lazy {
        VideoCropTransformer(applicationContext)
    }

    private var inputUri: Uri? = null
    private var outputUri: Uri? = null
    /**
     * Starts as RATIO_5_4, can be replaced by the intent value and then by the ratio detected from
     * the video's dimensions; performCrop reads it.
     */
    private var currentCropType: CropType = CropType.RATIO_5_4
    /**
     * Last rectangle reported by the crop view's listener; it stays null until the view reports
     * one, and performCrop ends with an error while it is null.
     */
    private var currentCropRect: CropRectangle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityVideoCropBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupWindowInsets()
        setupToolbar()
        setupVideoView()
        setupBackPressHandler()

        // Runs after the view setup, so the crop-rect and error listeners are already attached
        // before a video is loaded.
        parseIntent()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.video_crop_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // A visible progress overlay means a crop is running, so the close button is
                // swallowed and no cancel result overwrites the pending one.
                if (binding.progressOverlay.isVisible) {
                    return true
                }
                setResultCancel()
                true
            }
            R.id.action_confirm -> {
                performCrop()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        // Frees the crop view's player; performCrop also releases it before the transform starts.
        binding.videoCropView.release()

        super.onDestroy()
    }

    private fun setupWindowInsets() {
        window.statusBarColor = Color.BLACK
        window.navigationBarColor = Color.BLACK
        window.setFlags(
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
        )

        ViewCompat.getWindowInsetsController(window.decorView)?.apply {
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = false
        }

        // Content draws behind the system bars, so the inset listener below has to push the app
        // bar down by the top inset.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Pad the app bar below the system bars
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBar) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(0, systemBars.top, 0, 0)
            insets
        }

        // Sets the black status bar and dark-background icon appearance again after the decor
        // view's queued work has run.
        window.decorView.post {
            window.statusBarColor = Color.BLACK
            ViewCompat.getWindowInsetsController(window.decorView)?.isAppearanceLightStatusBars = false
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_actionbar_close)
            title = ""
        }
    }

    private fun setupVideoView() {
        binding.videoCropView.setCropRectChangeListener { rect ->
            Timber.d("setupVideoView: Crop rect changed: $rect")
            currentCropRect = rect
        }

        binding.videoCropView.setPlaybackErrorListener { exception ->
            Timber.e(exception, "setupVideoView: Playback error occurred")
            // Only out-of-memory failures end the screen; other playback errors are only logged.
            if (exception is OutOfMemoryError) {
                Timber.e(exception, "setupVideoView: OutOfMemoryError during video playback")
                setResultError(exception)
            }
        }
    }

    private fun setupBackPressHandler() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (binding.progressOverlay.isVisible) {
                        return
                    }
                    setResultCancel()
                }
            },
        )
    }

    /**
     * Returns the byte size for file and content URIs on the IO dispatcher, or null when it can't
     * be found; parseIntent treats null as unknown and skips the size limit.
     */
    suspend fun getVideoSizeByUri(uri: Uri): Long? {
        return withContext(Dispatchers.IO) {
            val scheme = uri.scheme ?: return@withContext null
            when (scheme.lowercase()) {
                "file" -> {
                    try {
                        // File.length() returns 0 for a missing file, so a missing path gives 0
                        // rather than null.
                        uri.path?.let { File(it).length() }
                    } catch (_: Throwable) {
                        null
                    }
                }

                "content" -> {
                    try {
                        val projection = arrayOf(MediaStore.MediaColumns.SIZE)
                        // A null cursor or a missing SIZE column gives null without trying the
                        // fallback, which runs only when the query throws.
                        contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
                            val idx = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)
                            if (idx >= 0 && cursor.moveToFirst()) {
                                cursor.getLong(idx)
                            } else {
                                null
                            }
                        }
                    } catch (e: Throwable) {
                        Timber.e(e, "Error on getting video size!")
                        // fallback
                        runCatching {
                            // A negative descriptor length means the length is unknown and maps to
                            // null; any exception here also gives null.
                            contentResolver
                                .openAssetFileDescriptor(uri, "r")
                                ?.use { afd ->
                                    if (afd.length >= 0) afd.length else null
                                }
                        }.getOrNull()
                    }
                }

                else -> null
            }
        }
    }

    private fun parseIntent() {
        val inputUriString = intent.getStringExtra(EXTRA_INPUT_URI)
        inputUri = inputUriString?.toUri()

        // Without an input there is nothing to show, so the screen ends at once; the output URI is
        // checked only later, in performCrop.
        if (inputUri == null) {
            Timber.e("Input URI is null")
            setResultError(Exception("Input URI is null"))
            finish()
            return
        }

        val outputUriString = intent.getStringExtra(EXTRA_OUTPUT_URI)
        outputUri = outputUriString?.toUri()

        val cropTypeString = intent.getStringExtra(EXTRA_CROP_TYPE)
        // A missing or unknown enum name falls back to RATIO_5_4 instead of failing.
        currentCropType = try {
            if (cropTypeString != null) {
                CropType.valueOf(cropTypeString)
            } else {
                CropType.RATIO_5_4
            }
        } catch (_: Exception) {
            CropType.RATIO_5_4
        }

        val maxVideoSizeBytes =
            intent.getLongExtra(EXTRA_MAX_VIDEO_SIZE_BYTES, DEFAULT_MAX_VIDEO_SIZE_BYTES)

        lifecycleScope.launch {
            // The size check runs before any dimensions are read, so an oversize file is rejected
            // before the video is touched.
            val videoSize = getVideoSizeByUri(inputUri!!)
            if (videoSize != null) {
                if (videoSize > maxVideoSizeBytes) {
                    Timber.w(
                        "parseIntent: Video file size ($videoSize bytes) exceeds maximum ($maxVideoSizeBytes bytes)",
                    )
                    // Integer division rounds down to whole MiB; for example, 62,914,560 bytes
                    // gives 60.
                    val videoSizeMb = videoSize / 1024 / 1024
                    val maxSizeMb = maxVideoSizeBytes / 1024 / 1024
                    val errorMessage =
                        "Video file size ($videoSizeMb" +
                            "MB) exceeds maximum allowed size (${maxSizeMb}MB)"
                    // Wrapped in VideoCropOutOfMemoryException so that setResultError reports it
                    // through the out-of-memory flag rather than as a message.
                    setResultError(VideoCropOutOfMemoryException(errorMessage))
                    finish()
                    return@launch
                }
            }

            try {
                val videoSizeWh =
                    getVideoWidthHeight(
                        this@VideoCropActivity,
                        inputUri!!,
                    )

                // The detected type overrides whatever crop type the intent asked for.
                val detectedCropType = determineCropType(videoSizeWh)
                currentCropType = detectedCropType

                // When the video can't be cropped to the chosen ratio, it is returned unchanged
                // with wasCropped false, and the crop view never loads it.
                if (!canVideoBeCroppedToRatio(videoSizeWh, detectedCropType)) {
                    Timber.d(
                        "parseIntent: Video cannot be cropped to ratio $detectedCropType, skipping crop",
                    )
                    setResultSuccess(inputUri!!, false)
                    return@launch
                }

                binding.videoCropView.setAspectRatio(getAspectRatio(detectedCropType))
                binding.videoCropView.setVideoSize(videoSizeWh.width, videoSizeWh.height)
                Timber.d(
                    "parseIntent: Auto-detected crop type: $detectedCropType for video size: $videoSizeWh",
                )
            } catch (e: Exception) {
                // If reading the dimensions fails, currentCropType still holds the intent or
                // default value, and the video loads without setVideoSize.
                Timber.e(e, "Failed to detect crop type, using default")
                binding.videoCropView.setAspectRatio(getAspectRatio(currentCropType))
            }

            // Reached on both the detected path and the fallback path, but not after the oversize
            // or skip-crop early returns.
            binding.videoCropView.setVideoUri(inputUri!!)
        }
    }

    private fun determineCropType(videoSize: WidthHeight): CropType {
        val width = videoSize.width
        val height = videoSize.height

        return when {
            // 1920x1080 differs by 840 and is wider, so it gets RATIO_5_4; 1080x1920 gets
            // RATIO_4_5; 1000x995 differs by 5 and gets RATIO_1_1.
            abs(width - height) < SQUARE_THRESHOLD -> CropType.RATIO_1_1
            width > height -> CropType.RATIO_5_4
            else -> CropType.RATIO_4_5
        }
    }

    private fun canVideoBeCroppedToRatio(videoSize: WidthHeight, cropType: CropType): Boolean {
        val videoAspectRatio = videoSize.width.toFloat() / videoSize.height
        val targetAspectRatio = getAspectRatio(cropType)

        return when (cropType) {
            // The landscape ratio is accepted only when the video is no wider than the target
            // ratio; portrait and square types always pass.
            CropType.RATIO_5_4 -> videoAspectRatio <= targetAspectRatio
            CropType.RATIO_4_5, CropType.RATIO_1_1 -> true
        }
    }

    private fun performCrop() {
        Timber.d("performCrop: called")

        val input = inputUri
        if (input == null) {
            Timber.e("performCrop: Input URI is null")
            setResultError(Exception("Input URI is null"))
            return
        }

        val output = outputUri
        if (output == null) {
            Timber.e("performCrop: Output URI is null")
            setResultError(Exception("Output URI is null"))
            return
        }

        val rect = currentCropRect
        if (rect == null) {
            Timber.e("performCrop: Crop rect is null")
            setResultError(Exception("Crop rect is null"))
            return
        }

        // The ratio comes from currentCropType, which parseIntent may have replaced with the
        // detected type.
        val aspectRatio = getAspectRatio(currentCropType)

        Timber.d(
            "performCrop: input=$input, output=$output, cropRect=$rect, aspectRatio=$aspectRatio",
        )

        // The player is released and hidden before the transform starts, so after this point the
        // screen can only finish with a result, not go back to the preview.
        binding.videoCropView.release()
        binding.videoCropView.isVisible = false

        // Only a request to the runtime; a collection is not guaranteed.
        System.gc()

        // From here on, back and close are ignored until the transform returns.
        showProgressOverlay()

        lifecycleScope.launch {
            Timber.d("performCrop: Starting crop in coroutine")
            val result = transformer.cropVideo(
                sourceUri = input,
                destinationUri = output,
                cropRect = rect,
                aspectRatio = aspectRatio,
            )

            Timber.d("performCrop: Crop result received")

            // Both branches hide the overlay and then set a result that finishes the activity.
            result.fold(
                onSuccess = { uri ->
                    Timber.i("performCrop: Video crop success: $uri")

                    hideProgressOverlay()
                    setResultSuccess(uri, true)
                },
                onFailure = { exception ->
                    Timber.e(exception, "performCrop: Failed to crop video")

                    hideProgressOverlay()
                    setResultError(exception)
                },
            )

            Timber.d("performCrop: Coroutine finished")
        }
    }

    private fun setResultSuccess(uri: Uri, wasCropped: Boolean) {
        Timber.d("setResultSuccess: uri=$uri, wasCropped=$wasCropped")
        val resultIntent = Intent().apply {
            putExtra(EXTRA_OUTPUT_URI, uri.toString())
            // Tells the caller whether the returned URI is a newly cropped file or the untouched
            // input.
            putExtra("fitness.online.app.videocroper.WasCropped", wasCropped)
        }
        setResult(RESULT_OK, resultIntent)
        Timber.d("setResultSuccess: Result set, finishing activity")

        finish()
    }

    private fun setResultError(exception: Throwable) {
        Timber.e(exception, "setResultError: ${exception.message}")
        val resultIntent = Intent().apply {
            // Out-of-memory errors, whether direct or as the cause, and oversize rejections are
            // reported only as a boolean flag, with no message.
            if (exception is OutOfMemoryError ||
                exception is VideoCropOutOfMemoryException ||
                exception.cause is OutOfMemoryError
            ) {
                putExtra("fitness.online.app.videocroper.ErrorOutOfMemory", true)
                Timber.d("setResultError: OutOfMemoryError detected, setting special error flag")
            } else {
                // Falls back to toString() when the exception has no message, so the extra is
                // never null.
                val errorMessage = exception.message ?: exception.toString()
                putExtra("fitness.online.app.videocroper.Error", errorMessage)
                Timber.d("setResultError: Result set with error: $errorMessage")
            }
        }
        setResult(RESULT_CANCELED, resultIntent)
        Timber.d("setResultError: Finishing activity")

        finish()
    }

    private fun setResultCancel() {
        // Cancel is ignored while the overlay shows a running crop.
        if (binding.progressOverlay.isVisible) {
            return
        }

        setResult(RESULT_CANCELED)
        finish()
    }

    private fun showProgressOverlay() {
        binding.progressOverlay.isVisible = true
        binding.videoCropView.isEnabled = false
    }

    private fun hideProgressOverlay() {
        binding.progressOverlay.isVisible = false
        binding.videoCropView.isEnabled = true
    }

}
