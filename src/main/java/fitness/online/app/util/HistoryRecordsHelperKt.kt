/*
 * Display helpers for a completed set. The first gives a friendly date with weekday, built from
 * the zoned completion time. The second gives a localized time string, built from the epoch
 * milliseconds.
 */
package fitness.online.app.util

import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet

val ExerciseCompletedSet.executedDateString: String
    get() = DateUtils.toFriendlyDateWithDayOfWeek(completedAtWithTimeZone.toString())

val ExerciseCompletedSet.executedHoursMinutes: String
    get() = DateUtils.getLocalizationTime(completedAt.toEpochMilli(), "-S")
