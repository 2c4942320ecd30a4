/*
 * Contract for deciding which weekdays or dates fall on a training schedule; FrequencyType
 * supplies the implementations.
 */
package fitness.online.app.model.pojo.legacy.common.trainings

import java.time.DayOfWeek
import java.time.LocalDate

interface FrequencyScheduleMatcher {

    val size : Int

    fun match(dayOfWeek: DayOfWeek) : Boolean

    fun match(from: LocalDate, target: LocalDate) : Boolean

    fun getSizeBefore(dayOfWeek: DayOfWeek) : Int
}
