/*
 * Gson reply to adding an order, with the user list and the order taken from the "finance" key,
 * which may be absent.
 */
package fitness.online.app.model.pojo.legacy.common.order

import com.google.gson.annotations.SerializedName
import fitness.online.app.model.pojo.legacy.common.user.User

class AddOrderResponse(
    @SerializedName("users")
    val users: List<User>,

    @SerializedName("finance")
    val order: OrderDto? = null
)
