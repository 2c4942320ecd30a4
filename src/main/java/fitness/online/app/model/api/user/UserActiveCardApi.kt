/*
 * Declares Retrofit calls that read or delete the current user's card, and fetch card/new.
 */
package fitness.online.app.model.api.user

import fitness.online.app.model.pojo.realm.common.user.AddCardResponse
import fitness.online.app.model.pojo.realm.common.user.CardsResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET

interface UserActiveCardApi {

    @GET("api/v2/users/me/card")
    suspend fun getActiveCard(): CardsResponse

    @DELETE("api/v2/users/me/card")
    suspend fun deleteActiveCard(): Response<Unit>

    /**
     * This is a GET on card/new and sends no card data; the result is parsed as an
     * AddCardResponse.
     */
    @GET("api/v2/users/me/card/new")
    suspend fun setActiveCard(): AddCardResponse
}
