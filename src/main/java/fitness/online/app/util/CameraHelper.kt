package fitness.online.app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import java.io.File

/**
 * Taking a photo with the camera app: the camera writes into a file of the shared directory
 * ([FileProviderHelper]) and the result comes back through the fragment's onActivityResult.
 * Processing of a taken photo runs on [handler]; its outcome is posted to [mainHandler].
 */
object CameraHelper {

    const val REQUEST_TAKE_PHOTO = 3104

    private const val PREFS_NAME = "camera_helper"
    private const val PREF_PHOTO_PATH = "photo_path"

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Background handler for photo processing.
     */
    @JvmField
    val handler: Handler = HandlerThread("CameraHelper").let { thread ->
        thread.start()
        Handler(thread.looper)
    }

    /**
     * The file the camera app was asked to write; kept until its result arrives, and also stored
     * in preferences so that it survives the process being killed meanwhile.
     */
    private var photoPath: String? = null

    /**
     * Result of processing a taken photo: the path of the processed file or the failure.
     */
    interface ProcessListener {
        fun success(path: String)
        fun throwable(throwable: Throwable)
    }

    interface ResultListener {
        fun onSuccess(path: String)
        fun onCancel()
    }

    @JvmStatic
    fun takePhoto(fragment: Fragment) {
        val context = fragment.requireContext()
        val file = File(FileProviderHelper.getDir(context), "photo_${System.currentTimeMillis()}.jpg")
        photoPath = file.absolutePath
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString(PREF_PHOTO_PATH, file.absolutePath).commit()
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, FileProviderHelper.getUriForFile(context, file))
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        @Suppress("DEPRECATION")
        fragment.startActivityForResult(intent, REQUEST_TAKE_PHOTO)
    }

    /**
     * Results of other requests are ignored. A photo counts only when the camera returned OK and
     * wrote a non-empty file; otherwise the listener hears onCancel.
     */
    @JvmStatic
    fun handleActivityResult(requestCode: Int, resultCode: Int, context: Context, listener: ResultListener) {
        if (requestCode != REQUEST_TAKE_PHOTO) return
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val path = photoPath ?: prefs.getString(PREF_PHOTO_PATH, null)
        photoPath = null
        prefs.edit().remove(PREF_PHOTO_PATH).apply()
        val file = path?.let(::File)
        if (resultCode == Activity.RESULT_OK && file != null && file.length() > 0) {
            listener.onSuccess(file.absolutePath)
        } else {
            file?.delete()
            listener.onCancel()
        }
    }
}
