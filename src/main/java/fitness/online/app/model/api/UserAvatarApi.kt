/*
 * Avatar calls for the current user: deletion is an Rx Completable, while upload is a suspend
 * multipart PATCH returning the updated UserV2Response.
 */
package fitness.online.app.model.api

import fitness.online.app.core.network.legacy.user.UserV2Response
import io.reactivex.Completable
import okhttp3.MultipartBody
import retrofit2.http.DELETE
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.Part

interface UserAvatarApi {

    @DELETE("api/v2/users/me/avatar")
    fun deleteApiV1UsersMeAvatar(): Completable

    @Multipart
    @PATCH("api/v2/users/me/about")
    suspend fun patchUserAvatar(@Part file: MultipartBody.Part?): UserV2Response

}
