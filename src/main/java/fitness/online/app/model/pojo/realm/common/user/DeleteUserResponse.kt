/*
 * Gson-mapped response holding the integer id from the "id" field.
 */
package fitness.online.app.model.pojo.realm.common.user

import com.google.gson.annotations.SerializedName

class DeleteUserResponse(
    @SerializedName("id")
    val id: Int
)
