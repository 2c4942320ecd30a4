/*
 * Uploads a file with a guid part as multipart to api/v2/assets.
 */
package fitness.online.app.core.network.legacy.assets

import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface AssetsApi {

	@POST("api/v2/assets")
	@Multipart
	suspend fun uploadAsset(
		@Part("guid") guid: RequestBody,
		@Part file: MultipartBody.Part
	): AssetResponse

	/**
	 * Same request as uploadAsset, delivered through an RxJava Observable instead of suspending.
	 */
	@Deprecated("Use suspend method")
	@POST("api/v2/assets")
	@Multipart
	fun uploadAssetRx(
		@Part("guid") guid: RequestBody,
		@Part file: MultipartBody.Part
	): Observable<AssetResponse>
}
