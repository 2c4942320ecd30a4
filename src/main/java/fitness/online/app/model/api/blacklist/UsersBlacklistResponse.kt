/*
 * Gson fills this from the full blacklist reply, keeping short profiles of blocked users and their
 * block records as two separate lists.
 */
package fitness.online.app.model.api.blacklist

import com.google.gson.annotations.SerializedName
import fitness.online.app.core.network.legacy.user.BlockedUserRecordDto
import fitness.online.app.model.api.user.UserShortResponse

class UsersBlacklistResponse(
  @SerializedName("users")
  val blacklistUsers: List<UserShortResponse>,
  @SerializedName("blacklist_records")
  val records: List<BlockedUserRecordDto>,
)
