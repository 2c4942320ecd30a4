/*
 * Pairs the user object with an optional blacklist record from the same JSON body.
 */
package fitness.online.app.core.network.legacy.user

import com.google.gson.annotations.SerializedName

class UserV2Response(
    @SerializedName("user") val user: UserV2Dto,
    @SerializedName("blacklist_record") val blacklistRecord: BlockedUserRecordDto?,
)
