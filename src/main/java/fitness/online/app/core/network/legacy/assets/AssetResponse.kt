/*
 * Response to an asset upload, holding the returned asset or null.
 */
package fitness.online.app.core.network.legacy.assets

import com.google.gson.annotations.SerializedName

class AssetResponse {
    /** Объект ассета. */
    @SerializedName("asset")
    var asset: AlternativeAssetDto? = null
}
