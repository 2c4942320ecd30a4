package fitness.online.app.feature.handbook.ui.exercises.details.tabs.history

import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import kotlin.uuid.Uuid

/**
 * [ru]
 * Вычисления для экрана истории упражнения.
 *
 * Содержит функции расчета нумерации подходов (1 - подход, 2 - второй подход, 3 - третий подход ...)
 * и контрольной суммы содержимого.
 *
 * [en]
 * Computations for the exercise history screen.
 *
 * Contains functions for calculating the numbering of sets (1 - set, 2 - second set, 3 - third set ...)
 * and the content checksum.
 */
class ExerciseHistoryComputations {

    /**
     * [ru]
     * Возвращает Map, ключ - uuid сделанного подхода, значение - номер подхода в пределах его дня.
     *
     * [en]
     * Returns a Map, the key is the uuid of the set made, the value is the number of the set within its day.
     */
    fun buildSetNumberByUuid(completedSets: List<ExerciseCompletedSet>): Map<Uuid, Int> {
        // Sets are grouped by the local date of their zoned completion time, so numbering restarts
        // at each day.
        val completedSetsByDate = completedSets
            .groupBy { id -> id.completedAtWithTimeZone.toLocalDate() }

        return buildMap {
            completedSetsByDate.values.forEach { completedSetsInDay ->
                val sortedSets = completedSetsInDay.sortedWith(
                    compareByDescending<ExerciseCompletedSet> { it.completedAt }
                        .thenByDescending { it.id }
                )
                // Sets are sorted newest first, so the latest set gets count and the earliest gets
                // 1. For example, three sets in a day become 3, 2, 1. Sets with equal completedAt
                // are ordered by id.
                val count = sortedSets.size
                sortedSets.forEachIndexed { index, completedSet ->
                    put(completedSet.completedSetUuid, count - index)
                }
            }
        }
    }

    /**
     * [ru]
     * Вычисляет "контрольную сумму" из размера списка и его первого и последнего элементов.
     *
     * [en]
     * Calculates a "checksum" from the list size and its first and last elements.
     */
    fun contentFingerprint(completedSets: List<ExerciseCompletedSet>): Long {
        // An empty list always yields 0.
        if (completedSets.isEmpty()) return 0L
        val first = completedSets.first()
        val last = completedSets.last()
        val size = completedSets.size.toLong()
        // Only the size and the two end elements count, so a change confined to middle elements
        // leaves the value unchanged.
        return size * 31L +
                (first.completedSetUuid.hashCode() * 17L) +
                (last.completedSetUuid.hashCode() * 13L) +
                first.completedAt.toEpochMilli() +
                last.completedAt.toEpochMilli()
    }
}
