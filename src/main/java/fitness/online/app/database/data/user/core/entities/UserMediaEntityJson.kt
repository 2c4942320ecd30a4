/*
 * Wraps a user's profile photos as a list of AssetEntityJson under the JSON key profile_photos.
 */
package fitness.online.app.database.data.user.core.entities

import com.google.gson.annotations.SerializedName

import fitness.online.app.database.data.user.AssetEntityJson

data class UserMediaEntityJson(
	@SerializedName("profile_photos")
	val profilePhotos: List<AssetEntityJson>
)
