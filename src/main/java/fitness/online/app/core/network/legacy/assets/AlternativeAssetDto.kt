package fitness.online.app.core.network.legacy.assets

import com.google.gson.annotations.SerializedName

/**
 * Объект альтернатив.
 */
class AlternativeAssetDto(
	/** Идентификатор. */
	@SerializedName("id")
	var id: Long,
	/** Идентификатор объекта. */
	@SerializedName("asset_id")
	val assetId: Long?,
	/** Наименование файла. */
	@SerializedName("photo")
	val photo: String,
	/** Ключ клиента. */
	@SerializedName("guid")
	val guid: String?,
	/** Порядок сортировки. */
	@SerializedName("sequence")
	val sequence: Int?,
	/** Статус. */
	@SerializedName("status")
	val assetStatus: String?
)
