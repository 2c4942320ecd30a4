/*
 * Deprecated enum that ties each legacy numeric id from 1 to 13 to a MeasurementType and a
 * WidgetType. Its companion lookups throw IllegalArgumentException, rather than returning null,
 * when nothing matches. For entries marked as pairs, only the left-side MeasurementType is stored.
 */
package fitness.online.app.model.pojo.legacy.common.measurement

import fitness.online.app.core.domain.model.measurement.type.MeasurementType
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType

@Deprecated("Just for history. Use type: fitness.online.app.core.domain.model.measurement.type.MeasurementType")
enum class MeasurementParameter(val id: Int, val type: MeasurementType, val widgetType: WidgetType) {
    Weight(1, MeasurementType.WEIGHT, WidgetType.WEIGHT),
    Height(2, MeasurementType.HEIGHT, WidgetType.HEIGHT),
    Neck(3, MeasurementType.NECK, WidgetType.NECK),
    Shoulders(4, MeasurementType.SHOULDERS, WidgetType.SHOULDERS),
    Chest(5, MeasurementType.CHEST, WidgetType.CHEST),
    Waist(6, MeasurementType.WAIST, WidgetType.WAIST),
    Biceps(7, MeasurementType.BICEPS_LEFT, WidgetType.BICEPS), //pair
    Forearm(8, MeasurementType.FOREARM_LEFT, WidgetType.FOREARM), //pair
    Wrist(9, MeasurementType.WRIST_LEFT, WidgetType.WRIST), //pair
    Buttocks(10, MeasurementType.BUTTOCKS, WidgetType.BUTTOCKS),
    /**
     * The widget type is HIP, but the measurement type is THIGH_LEFT.
     */
    Hip(11, MeasurementType.THIGH_LEFT, WidgetType.HIP), //pair
    Shin(12, MeasurementType.SHIN_LEFT, WidgetType.SHIN), //pair
    Ankle(13, MeasurementType.ANKLE_LEFT, WidgetType.ANKLE); //pair

    companion object {
        /**
         * This does a linear scan over a freshly allocated values() array. For example, 6 yields
         * Waist, and 0 or 14 throws.
         */
        fun findById(id: Int) = values().firstOrNull { it.id == id }
                ?: throw IllegalArgumentException("Error to get MeasurementParameter by id=" + id)

        /**
         * No two entries share a type, so at most one can match. BICEPS_LEFT yields Biceps, and
         * any type not listed above throws.
         */
        fun fromMeasurementType(type: MeasurementType)
                = values().firstOrNull { it.type == type }
                ?: throw IllegalArgumentException("Error to get MeasurementParameter by type=$type")


        /**
         * Widget types are also distinct per entry, so WidgetType.HIP returns Hip.
         */
        fun fromWidgetType(type: WidgetType)
                = values().firstOrNull { it.widgetType == type }
                ?: throw IllegalArgumentException("Error to get MeasurementParameter by widget type=$type")
    }
}
