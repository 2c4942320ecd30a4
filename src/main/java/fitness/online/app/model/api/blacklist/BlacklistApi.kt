/*
 * Retrofit contract for the current user's blacklist: one call reads the whole list, the other
 * patches one user's record.
 */
package fitness.online.app.model.api.blacklist

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path

interface BlacklistApi {

  @GET("/api/v2/users/me/blacklist")
  suspend fun getBlacklist(): UsersBlacklistResponse

  /**
   * The path id picks the blocked user; the reply uses the same wrapper type as the body.
   */
  @PATCH("/api/v2/users/me/blacklist/{blacklisted_user_id}")
  suspend fun patchBlacklistRecord(
    @Path("blacklisted_user_id") userId: Long,
    @Body body: UsersBlacklistSingleDto,
  ): UsersBlacklistSingleDto
}
