/*
 * Unwraps a response body: Gson reads its "handbook" key into handbook and ignores any other keys.
 */
package fitness.online.app.core.network.legacy.handbook

import com.google.gson.annotations.SerializedName

class HandbookResponse(
    @SerializedName("handbook") val handbook: HandbookDto,
)
