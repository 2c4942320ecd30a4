package fitness.online.app.measurement.data.model

import fitness.online.app.core.domain.model.converter.InstantStringConverter
import fitness.online.app.core.domain.model.measurement.UserMeasurement
import fitness.online.app.core.domain.model.measurement.type.MeasurementImageType
import fitness.online.app.core.domain.model.measurement.type.MeasurementType
import fitness.online.app.core.domain.model.user.AlternativeMediaAsset
import fitness.online.app.core.network.legacy.measurements.MeasurementBodyDto
import fitness.online.app.core.network.legacy.measurements.MeasurementDto
import fitness.online.app.core.network.legacy.measurements.MeasurementsBodyRequest
import fitness.online.app.model.api.user.AlternativeAssetDtoMapper
import javax.inject.Inject

/**
 * Maps measurements between the server's shape and the domain. Only values above zero are kept
 * in the domain; photos are keyed by their position (left, center, right).
 */
class MeasurementApiMapper @Inject constructor(
    private val alternativeAssetDtoMapper: AlternativeAssetDtoMapper,
) {

    private val instantConverter = InstantStringConverter()

    /**
     * A null list maps to an empty one, and the order of the DTOs is kept.
     */
    fun toDomainList(dtos: List<MeasurementDto>?): List<UserMeasurement> =
        dtos.orEmpty().map(::toDomain)

    fun toDomain(dto: MeasurementDto): UserMeasurement {
        // buildMap keeps insertion order, so values iterate in this body order with height first;
        // a type whose value is null, zero or negative gets no entry, so a weight of 0.0 leaves
        // WEIGHT out of the map.
        val values = buildMap {
            putValue(MeasurementType.HEIGHT, dto.height)
            putValue(MeasurementType.WEIGHT, dto.weight)
            putValue(MeasurementType.NECK, dto.neck)
            putValue(MeasurementType.SHOULDERS, dto.shoulders)
            putValue(MeasurementType.CHEST, dto.chest)
            putValue(MeasurementType.WAIST, dto.waist)
            putValue(MeasurementType.BUTTOCKS, dto.buttocks)
            putValue(MeasurementType.WRIST_LEFT, dto.wristLeft)
            putValue(MeasurementType.WRIST_RIGHT, dto.wristRight)
            putValue(MeasurementType.FOREARM_LEFT, dto.forearmLeft)
            putValue(MeasurementType.FOREARM_RIGHT, dto.forearmRight)
            putValue(MeasurementType.BICEPS_LEFT, dto.bicepsLeft)
            putValue(MeasurementType.BICEPS_RIGHT, dto.bicepsRight)
            putValue(MeasurementType.THIGH_LEFT, dto.thighLeft)
            putValue(MeasurementType.THIGH_RIGHT, dto.thighRight)
            putValue(MeasurementType.SHIN_LEFT, dto.shinLeft)
            putValue(MeasurementType.SHIN_RIGHT, dto.shinRight)
            putValue(MeasurementType.ANKLE_LEFT, dto.ankleLeft)
            putValue(MeasurementType.ANKLE_RIGHT, dto.ankleRight)
        }
        // Deleted photos are dropped; a position taken twice keeps the later photo.
        val assets = dto.photos.orEmpty()
            .mapNotNull(alternativeAssetDtoMapper::toDomain)
            .filter { it.mediaStatus != AlternativeMediaAsset.PublishStatus.DELETED }
            .mapNotNull { asset ->
                MeasurementImageType.fromSequence(asset.ordinalNumber)?.let { it to asset }
            }
            .toMap()
        return UserMeasurement(
            id = dto.id,
            measuredAt = instantConverter.requireFromStringToInstant(dto.measuredAt),
            mission = dto.mission,
            trainerName = dto.trainerFullName,
            values = values,
            assets = assets
        )
    }

    /**
     * The request for a create ([original] null) or an update. Photos are sent by id with their
     * position; on update a photo of [original] that is gone or replaced is sent as deleted.
     */
    fun fromDomain(measurement: UserMeasurement, original: UserMeasurement?): MeasurementsBodyRequest {
        // A type with no entry in values gives null, so that field is sent empty on both create
        // and update.
        fun value(type: MeasurementType): Double? = measurement.values[type]

        // Every photo the measurement holds is sent as new with its position's sequence, including
        // photos the server already has.
        val newPhotos = measurement.assets.map { (type, asset) ->
            MeasurementBodyDto.PhotoBodyDto.newPhotosBody(asset.id.toInt(), type.sequence)
        }
        // Photos are matched by id alone, so a photo moved to another position is only sent as
        // new, never as deleted.
        val keptIds = measurement.assets.values.map { it.id }.toSet()
        // With original null nothing is deleted; for example, if original has ids 7 and 9 and the
        // measurement has 9 and 12, the new photos are 9 and 12 and the deleted one is 7.
        val deletedPhotos = original?.assets?.values.orEmpty()
            .filter { it.id !in keptIds }
            .map { MeasurementBodyDto.PhotoBodyDto.deletedPhotosBody(it.id.toInt()) }

        // Trainer id is always sent as null here, and an empty photo list becomes null rather than
        // an empty list.
        return MeasurementsBodyRequest(
            MeasurementBodyDto(
                measuredAt = measurement.measuredAt,
                measurementTrainerId = null,
                measurementMission = measurement.mission,
                measurementTrainerName = measurement.trainerName,
                measurementHeight = value(MeasurementType.HEIGHT),
                measurementWeight = value(MeasurementType.WEIGHT),
                measurementNeck = value(MeasurementType.NECK),
                measurementShoulders = value(MeasurementType.SHOULDERS),
                measurementChest = value(MeasurementType.CHEST),
                measurementWaist = value(MeasurementType.WAIST),
                measurementButtocks = value(MeasurementType.BUTTOCKS),
                measurementWristLeft = value(MeasurementType.WRIST_LEFT),
                measurementWristRight = value(MeasurementType.WRIST_RIGHT),
                measurementForearmLeft = value(MeasurementType.FOREARM_LEFT),
                measurementForearmRight = value(MeasurementType.FOREARM_RIGHT),
                measurementBicepsLeft = value(MeasurementType.BICEPS_LEFT),
                measurementBicepsRight = value(MeasurementType.BICEPS_RIGHT),
                measurementThighLeft = value(MeasurementType.THIGH_LEFT),
                measurementThighRight = value(MeasurementType.THIGH_RIGHT),
                measurementShinLeft = value(MeasurementType.SHIN_LEFT),
                measurementShinRight = value(MeasurementType.SHIN_RIGHT),
                measurementAnkleLeft = value(MeasurementType.ANKLE_LEFT),
                measurementAnkleRight = value(MeasurementType.ANKLE_RIGHT),
                measurementPhotos = (newPhotos + deletedPhotos).takeIf { it.isNotEmpty() }
            )
        )
    }

    private fun MutableMap<MeasurementType, Double>.putValue(type: MeasurementType, value: Double?) {
        // NaN fails the greater-than-zero test, so it is dropped along with null, zero and
        // negative values.
        if (value != null && value > 0) put(type, value)
    }
}
