/*
 * Holds one alternative asset as Gson reads it from JSON, mapping snake_case keys such as asset_id
 * and status onto Kotlin properties.
 */
package fitness.online.app.model.api.user

import com.google.gson.annotations.SerializedName

class AlternativeAssetDto(
    @SerializedName("id")
    var id: Long,
    @SerializedName("asset_id") val assetId: Long?,
    @SerializedName("photo") val photo: String,
    @SerializedName("guid") val guid: String?,
    @SerializedName("sequence") val sequence: Int?,
    @SerializedName("status") val assetStatus: String
)
