package fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.measurement

import fitness.online.app.core.domain.model.measurement.type.MeasurementType
import fitness.online.app.model.pojo.legacy.common.measurement.MeasurementParameter

/**
 * Paired measurements (biceps, forearm, wrist, hip, shin, ankle) have a left and a right chart;
 * a parameter's own type is its left one.
 */
object MeasurementChartPairResolver {

    private val rightTypes = mapOf(
        MeasurementType.BICEPS_LEFT to MeasurementType.BICEPS_RIGHT,
        MeasurementType.FOREARM_LEFT to MeasurementType.FOREARM_RIGHT,
        MeasurementType.WRIST_LEFT to MeasurementType.WRIST_RIGHT,
        MeasurementType.THIGH_LEFT to MeasurementType.THIGH_RIGHT,
        MeasurementType.SHIN_LEFT to MeasurementType.SHIN_RIGHT,
        MeasurementType.ANKLE_LEFT to MeasurementType.ANKLE_RIGHT,
    )

    fun isPaired(parameter: MeasurementParameter): Boolean = parameter.type in rightTypes

    fun getAvailableSides(parameter: MeasurementParameter): List<MeasurementChartSide> =
        if (isPaired(parameter)) {
            listOf(MeasurementChartSide.LEFT, MeasurementChartSide.RIGHT)
        } else {
            listOf(MeasurementChartSide.LEFT)
        }

    /**
     * The stored side when the parameter has it, otherwise its first side.
     */
    fun resolveSelectedSide(
        parameter: MeasurementParameter,
        storedSide: MeasurementChartSide
    ): MeasurementChartSide {
        val sides = getAvailableSides(parameter)
        return if (storedSide in sides) storedSide else sides.first()
    }

    fun resolveMeasurementType(
        parameter: MeasurementParameter,
        side: MeasurementChartSide
    ): MeasurementType = when (side) {
        MeasurementChartSide.LEFT -> parameter.type
        MeasurementChartSide.RIGHT -> rightTypes[parameter.type] ?: parameter.type
    }
}
