/*
 * Retrofit endpoints for issues: a multipart POST creating an issue from a category id, message
 * body, optional reply email and optional photo parts, plus a GET returning the category list.
 */
package fitness.online.app.core.network.internal.feature.issues

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface IssuesApi {

    @Multipart
    @POST("api/v2/issues")
    suspend fun createIssue(
        @Part("issue[category_id]") issueCategoryId: Long,
        @Part("issue[message]") issueMessage: RequestBody,
        @Part("issue[response_email]") responseEmail: String?,

        @Part issuePhotosPhoto: List<MultipartBody.Part>?
    ): CreateIssuesResponse

    @GET("api/v2/issues/categories")
    suspend fun getIssuesCategories(

    ): IssuesResponse
}
