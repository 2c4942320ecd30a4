/*
 * Converts between the domain UserMeasurement and the stored head-plus-values form, and turns flat
 * point rows into chart points; it holds no state of its own.
 */
package fitness.online.app.database.data.measurement

import fitness.online.app.core.domain.model.measurement.MeasurementChartPoint
import fitness.online.app.core.domain.model.measurement.UserMeasurement
import fitness.online.app.core.domain.model.measurement.type.MeasurementImageType
import fitness.online.app.database.data.user.AssetEntityJson

class MeasurementEntityMapper {

    fun fromDomainList(models: List<UserMeasurement>): List<MeasurementFullJoin> =
        models.map { fromDomain(it) }

    fun toDomainList(entities: List<MeasurementFullJoin>): List<UserMeasurement> =
        entities.map { toDomain(it) }

    fun fromDomain(model: UserMeasurement): MeasurementFullJoin = MeasurementFullJoin(
        measurementEntity = MeasurementEntity(
            id = model.id,
            measuredAt = model.measuredAt,
            mission = model.mission,
            trainerName = model.trainerName,
            images = model.assets
                .map { (_, asset) -> AssetEntityJson.fromDomain(asset) }
        ),
        measurements = fromDomainToValues(model),
    )

    fun fromDomainToValues(model: UserMeasurement): List<MeasurementValueEntity> = model.values.map { (type, value) ->
        MeasurementValueEntity(
            id = model.id,
            type = type,
            value = value.toDouble()
        )
    }

    /**
     * If two value rows share a type, associate keeps the later one.
     */
    fun toDomain(entity: MeasurementFullJoin): UserMeasurement = UserMeasurement(
        id = entity.measurementEntity.id,
        measuredAt = entity.measurementEntity.measuredAt,
        mission = entity.measurementEntity.mission,
        trainerName = entity.measurementEntity.trainerName,
        values = entity.measurements.associate { it.type to it.value },
        assets = entity
            .measurementEntity
            .images
            .mapNotNull {
                // Images whose sequence has no MeasurementImageType are dropped instead of failing
                // the read.
                MeasurementImageType.fromSequence(it.sequence)?.to(it.toDomain())
            }
            .toMap()
    )

    fun toMeasurementPoints(rows: List<MeasurementPointRow>): List<MeasurementChartPoint> =
        rows.map {
            MeasurementChartPoint(
                id = it.measurementId,
                type = it.type,
                value = it.value,
                measuredAt = it.measuredAt,
            )
        }
}
