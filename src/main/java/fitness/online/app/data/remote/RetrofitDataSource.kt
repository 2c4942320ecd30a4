package fitness.online.app.data.remote

import fitness.online.app.App
import fitness.online.app.core.domain.model.upload.PhotoUpload
import fitness.online.app.core.network.legacy.assets.AssetResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Legacy Retrofit data source for callers that are not coroutine based. One instance per process
 * ([getInstance]); the services come from the app's singleton component when a call is made.
 */
class RetrofitDataSource private constructor() : DataSource {

    /**
     * Uploads the local file of [photo] as an asset (POST api/v2/assets, the photo's guid as
     * `guid`). The listener is called on the main thread.
     */
    fun uploadPhoto(photo: PhotoUpload, listener: DataSource.CreateListener<AssetResponse>) {
        val file = File(photo.path)
        val guid = photo.guid.toString().toRequestBody(TEXT_MEDIA_TYPE.toMediaType())
        val filePart = MultipartBody.Part.createFormData(
            FILE_PART_NAME,
            file.name,
            file.asRequestBody(IMAGE_MEDIA_TYPE.toMediaType())
        )
        @Suppress("DEPRECATION")
        App.singletonEntryPoint.assetsApi()
            .uploadAssetRx(guid, filePart)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(listener::onSuccess, listener::onFailure)
    }

    companion object {
        private const val FILE_PART_NAME = "file"
        private const val TEXT_MEDIA_TYPE = "text/plain"
        private const val IMAGE_MEDIA_TYPE = "image/*"

        /**
         * Guards creation of the single instance.
         */
        @JvmField
        val lock = ReentrantLock()

        @Volatile
        private var instance: RetrofitDataSource? = null

        @JvmStatic
        fun getInstance(): RetrofitDataSource =
            instance ?: lock.withLock { instance ?: RetrofitDataSource().also { instance = it } }
    }
}
