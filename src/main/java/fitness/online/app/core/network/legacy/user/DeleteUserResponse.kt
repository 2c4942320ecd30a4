/*
 * Gson model of the sign-out reply; its id is private and has no getter.
 */
package fitness.online.app.core.network.legacy.user

import com.google.gson.annotations.SerializedName

class DeleteUserResponse {

    @SerializedName("id")
    private var id: Long = 0

}
