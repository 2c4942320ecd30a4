package fitness.online.app.util

import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.util.locale.LocaleHelper
import java.time.format.DateTimeFormatter

/**
 * The day a set was done, in the device's time zone and the app's language ("5 March 2024").
 */
fun ExerciseCompletedSet.getExecutedDateString(): String =
    completedAtWithTimeZone.format(DateTimeFormatter.ofPattern("d MMMM yyyy", LocaleHelper.getLocale()))

/**
 * The time of day a set was done, in the device's time zone ("14:05").
 */
fun ExerciseCompletedSet.getExecutedHoursMinutes(): String =
    completedAtWithTimeZone.format(DateTimeFormatter.ofPattern("HH:mm", LocaleHelper.getLocale()))

@JvmName("getExecutedHoursMinutesOf")
fun getExecutedHoursMinutes(completedSet: ExerciseCompletedSet): String = completedSet.getExecutedHoursMinutes()
