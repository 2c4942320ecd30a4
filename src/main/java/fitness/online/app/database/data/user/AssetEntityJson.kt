package fitness.online.app.database.data.user

import com.google.gson.annotations.SerializedName
import fitness.online.app.core.domain.model.user.AlternativeMediaAsset

/**
 * Вспомогательный класс для хранения медиа-ассета в БД (JSON)
 */
data class AssetEntityJson(
	@SerializedName("id")
	val id: Long,
	@SerializedName("asset_id")
	val assetId: Long,
	@SerializedName("photo")
	val photo: String,
	@SerializedName("guid")
	val guid: String?,
	@SerializedName("sequence")
	val sequence: Int?,
	@SerializedName("media_status")
	val mediaStatus: AlternativeMediaAsset.PublishStatus
) {
    /**
     * Маппер в доменную сущность
     */
    fun toDomain(): AlternativeMediaAsset {
        // Copies each field unchanged, except that the stored sequence becomes ordinalNumber; a
        // null sequence stays null.
        return AlternativeMediaAsset(
            id = id,
            assetId = assetId,
            photo = photo,
            guid = guid,
            ordinalNumber = sequence,
            mediaStatus = mediaStatus
        )
    }

    companion object {
        /**
         * Маппер в сущность хранения
         */
        fun fromDomain(domain: AlternativeMediaAsset): AssetEntityJson {
            return AssetEntityJson(
                id = domain.id,
                assetId = domain.assetId,
                photo = domain.photo,
                guid = domain.guid,
                sequence = domain.ordinalNumber,
                mediaStatus = domain.mediaStatus
            )
        }
    }
}
