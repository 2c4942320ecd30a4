/*
 * Wire shape of a response whose "handbook" JSON key holds a single handbook object.
 */
package fitness.online.app.feature.handbook.data.api.response

import com.google.gson.annotations.SerializedName
import fitness.online.app.feature.handbook.data.api.dto.HandbookDto

class HandbookResponse(
    @SerializedName("handbook")
    val handbook: HandbookDto
)
