/*
 * Converts an asset DTO into the domain AlternativeMediaAsset. It copies the id, photo, guid and
 * sequence fields across and resolves the publish status. An absent or unparseable status falls
 * back to PUBLISHED, and a parse failure is logged.
 */
package fitness.online.app.model.api.user

import fitness.online.app.core.domain.model.user.AlternativeMediaAsset
import fitness.online.app.core.network.legacy.assets.AlternativeAssetDto
import timber.log.Timber

class AlternativeAssetDtoMapper {

    fun toDomain(dto: AlternativeAssetDto): AlternativeMediaAsset? {
        // The asset id falls back to the record id, so a DTO with a null assetId and id 7 yields
        // assetId 7.
        val assetId = dto.assetId ?: dto.id
        val id = dto.id
        val url = dto.photo
        val guid = dto.guid
        val sequence = dto.sequence

        // If status is missing or unrecognized, we assume it is published.
        val status = dto.assetStatus?.let { assetStatus ->
            runCatching { AlternativeMediaAsset.PublishStatus.fromStringValue(assetStatus) }
                .onFailure { Timber.e(it, "Unrecognized asset status: $assetStatus") }
                .getOrNull()
        } ?: AlternativeMediaAsset.PublishStatus.PUBLISHED

        return AlternativeMediaAsset(
            id = id,
            assetId = assetId,
            photo = url,
            guid = guid,
            ordinalNumber = sequence,
            mediaStatus = status
        )
    }

}
