/*
 * Wraps one block record, serving as PATCH body and reply; the record defaults to null.
 */
package fitness.online.app.model.api.blacklist

import com.google.gson.annotations.SerializedName
import fitness.online.app.core.network.legacy.user.BlockedUserRecordDto

class UsersBlacklistSingleDto(
  @SerializedName("blacklist_record")
  val record: BlockedUserRecordDto? = null
)
