package fitness.online.app.feature.handbook.ui.exercises.list

/**
 * Подписывается на [HandbookExerciseTagFilterRepository.observeExerciseFilterFlow]
 * для текущего ключа фильтра.
 */
internal suspend fun HandbookExerciseListViewModel.observeTagFilter() {
    // Suspends until the flow completes or the calling coroutine is cancelled.
    handbookExerciseFilterRepository
        .observeExerciseFilterFlow(filterKey)
        .collect(TagFilterCollector(this))
}
