/*
 * Response whose only field is the referral link's "url" string.
 */
package fitness.online.app.model.api.courses

import com.google.gson.annotations.SerializedName

class CreateReferralLinkResponse(
    @SerializedName("url")
    val url: String
)
