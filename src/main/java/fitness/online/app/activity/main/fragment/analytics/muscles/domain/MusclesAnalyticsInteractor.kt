/*
 * Gathers muscle-load analytics for a handbook exercise, a single workout result or a chosen
 * period, and turns them into the full form with the mapper, the muscle map and the hierarchy.
 * Period requests first resolve the active course. With no course, or no workout result, they
 * return empty analytics marked as network-sourced and never call the analytics repository. Before
 * each period fetch, the stored last-known course id is compared with the current one and the
 * repository cache is cleared on a change. Storage supplies the chosen period, the all-courses and
 * marker flags and saved group ids, each with a fallback when unset.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.domain

import fitness.online.app.activity.main.fragment.analytics.muscles.data.MusclesAnalyticsRepository
import fitness.online.app.activity.main.fragment.analytics.muscles.data.MusclesAnalyticsStorage
import fitness.online.app.activity.main.fragment.analytics.muscles.selection.MusclesGroupSelection
import fitness.online.app.activity.main.fragment.analytics.muscles.utils.standardMusclesTree
import fitness.online.app.activity.main.fragment.analytics.muscles.utils.sortedDescending
import fitness.online.app.activity.main.fragment.trainings.courses.ActiveCourseInteractor
import fitness.online.app.core.domain.model.analytics.Muscle
import fitness.online.app.core.domain.model.analytics.MusclesAnalytics
import fitness.online.app.core.domain.model.analytics.MusclesAnalyticsPeriod
import fitness.online.app.core.domain.model.analytics.MusclesAnalyticsRequest
import fitness.online.app.data.repository.CachePolicy
import fitness.online.app.data.repository.MuscleRepository
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.model.api.courses.results.PrileTecRepository
import fitness.online.app.util.extensions.unsafeLazy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * Интерактор для анализа мышц.
 *
 * Предоставляет упрощённые методы для получения данных анализа.
 */
class MusclesAnalyticsInteractor(
	private val activeCourseInteractor: ActiveCourseInteractor,
	private val prileTecRepository: PrileTecRepository,
	private val musclesAnalyticsRepository: MusclesAnalyticsRepository,
	private val handbookRepository: HandbookRepository,
	private val musclesRepository: MuscleRepository,
	private val musclesAnalyticsFullMapper: MusclesAnalyticsFullMapper,
	val storage: MusclesAnalyticsStorage
) {

	companion object {
		/**
		 * Markers are on by default only in debug builds, unless a stored value overrides this.
		 * This is the prod_release build (see BuildConfigProviderImpl), so DEBUG is false.
		 */
		private val defaultMuscleMarkersEnabled = unsafeLazy { false }

		/**
		 * Used whenever storage holds no period, both for direct reads and as the initial value of
		 * the observed flow.
		 */
		private val defaultPeriod = MusclesAnalyticsPeriod.LAST_WORKOUT

		/**
		 * A null selectedIds means nothing was saved, so every muscle in the list counts as
		 * selected. For example, ids 1, 2, 3 with null give {1, 2, 3}, while an empty set stays
		 * empty, meaning none are selected.
		 */
		private fun buildMusclesGroupSelection(
			muscles: List<Muscle>,
			selectedIds: Set<Int>?
		): MusclesGroupSelection {
			val topMuscles = muscles
			val allTopMusclesIds = muscles
				.map(Muscle::id)
				.toSet()
			val resolvedIds = selectedIds ?: allTopMusclesIds

			return MusclesGroupSelection(
				muscles = topMuscles,
				allTopMusclesIds = allTopMusclesIds,
				selectedTopMuscleGroupIds = resolvedIds
			)
		}
	}

	/**
	 * Получить статический анализ упражнения по ID.
	 */
	suspend fun getExerciseAnalytics(postExerciseId: Long): MuscleAnalyticsFull {
		// A missing exercise yields empty analytics rather than null, so the caller still gets a
		// full result built from the current muscle data.
		val exercise = handbookRepository.getExercise(postExerciseId)
		val analytics = exercise?.muscleAnalytics ?: MusclesAnalytics.empty()
		return toFull(analytics)
	}

	suspend fun getActiveCourseIdOrNull(): Long? {
		return activeCourseInteractor.getActiveCourse().getOrNull()?.id
	}

	/**
	 * Получить ID последней тренировки.
	 */
	private suspend fun getLastWorkoutResultIdOrNull(
		allCoursesDataEnabled: Boolean
	): Long? {
		// With the all-courses flag on, the course id is null and the last workout of any course
		// is taken. Otherwise, having no active course ends the lookup with null before the
		// repository is asked.
		val courseId = if (allCoursesDataEnabled) {
			null
		} else {
			getActiveCourseIdOrNull() ?: return null
		}
		// Only the server id is kept, since analytics requests are keyed by it; a result without
		// one also gives null.
		val workoutResultId = prileTecRepository.getLastWorkoutResult(courseId)?.serverId
			?: return null
		return workoutResultId
	}

	fun getLastSelectedPeriod(): MusclesAnalyticsPeriod {
		return storage.lastSelectedPeriod
			?: defaultPeriod
	}

	fun saveLastSelectedPeriod(period: MusclesAnalyticsPeriod) {
		storage.setLastSelectedPeriod(period)
	}

	fun observeLastSelectedPeriod(): Flow<MusclesAnalyticsPeriod> =
		storage.observeLastSelectedPeriod(defaultPeriod)

	/**
	 * Defaults to false when nothing is stored, the same fallback getPeriodAnalyticsResult uses
	 * for this flag.
	 */
	fun observeAllCoursesDataEnabled(): StateFlow<Boolean> =
		storage.observeAllCoursesDataEnabled(false)

	/**
	 * A stored value wins; otherwise the companion default applies.
	 */
	fun isMuscleMarkersEnabled(): Boolean =
		storage.isMuscleMarkersEnabled ?: defaultMuscleMarkersEnabled.value

	fun observeMuscleMarkersEnabled(): StateFlow<Boolean> =
		storage.observeMuscleMarkersEnabled(defaultMuscleMarkersEnabled.value)

	/**
	 * Получить анализ за выбранный период.
	 */
	suspend fun getPeriodAnalytics(
		period: MusclesAnalyticsPeriod
	): MusclesAnalytics {
		// Keeps only the analytics and drops the data source.
		return getPeriodAnalyticsResult(period).data
	}

	suspend fun getWorkoutAnalytics(workoutResultId: Long): MusclesAnalytics {
		return musclesAnalyticsRepository.getMusclesAnalytics(
			request = MusclesAnalyticsRequest(
				workoutResultId = workoutResultId
			),
			cachePolicy = CachePolicy.NETWORK_THEN_CACHE
		).data
	}

	suspend fun getWorkoutAnalyticsFull(workoutResultId: Long): MuscleAnalyticsFull {
		return toFull(getWorkoutAnalytics(workoutResultId))
	}

	suspend fun getPeriodAnalyticsFull(
		period: MusclesAnalyticsPeriod
	): MuscleAnalyticsFull {
		return getPeriodAnalyticsFullFetchResult(period).data
	}

	suspend fun getPeriodAnalyticsFullFetchResult(
		period: MusclesAnalyticsPeriod
	): MuscleAnalyticsFullFetchResult {
		// The full result keeps the fetch source, but its hierarchy is replaced by one reordered
		// with sortedDescending against the pie chart map.
		val result = getPeriodAnalyticsResult(period)
		val analyticsFull = toFull(result.data)
		val sortedTree = getSortedTree(analyticsFull)

		return MuscleAnalyticsFullFetchResult(
			data = analyticsFull.copy(
				musclesHierarchy = sortedTree
			),
			source = result.source
		)
	}

	suspend fun getPeriodAnalyticsResult(
		period: MusclesAnalyticsPeriod
	): MusclesAnalyticsRepository.FetchResult {
		// Without an active course there is nothing to analyse
		val courseId = getActiveCourseIdOrNull()
			?: return MusclesAnalyticsRepository.FetchResult(
				data = MusclesAnalytics.Companion.empty(),
				source = MusclesAnalyticsRepository.DataSource.NETWORK
			)

		// Runs after the course check and before any fetch, so a course switch clears cached
		// analytics before new data is requested.
		invalidateCacheIfCourseChanged()

		return when (period) {
			MusclesAnalyticsPeriod.LAST_WORKOUT -> {
				// A missing flag counts as off, so by default only the active course's last
				// workout is used.
				val allCoursesDataEnabled = storage.isAllCoursesDataEnabled ?: false
				val workoutId = getLastWorkoutResultIdOrNull(allCoursesDataEnabled)
					?: return MusclesAnalyticsRepository.FetchResult(
						data = MusclesAnalytics.Companion.empty(),
						source = MusclesAnalyticsRepository.DataSource.NETWORK
					)
				musclesAnalyticsRepository.getMusclesAnalytics(
					request = MusclesAnalyticsRequest(
						workoutResultId = workoutId
					),
					cachePolicy = CachePolicy.NETWORK_THEN_CACHE
				)
			}

			MusclesAnalyticsPeriod.WEEK,
			MusclesAnalyticsPeriod.MONTH,
			MusclesAnalyticsPeriod.ALL_TIME -> {
				// Requires at least one workout result in any course before a period request is
				// made; the returned value itself is not used.
				prileTecRepository.getLastWorkoutResult(null)
					?: return MusclesAnalyticsRepository.FetchResult(
						data = MusclesAnalytics.Companion.empty(),
						source = MusclesAnalyticsRepository.DataSource.NETWORK
					)
				val allCoursesDataEnabled = storage.isAllCoursesDataEnabled ?: false
				// The course id is dropped when the all-courses flag is on, so the request is not
				// limited to the active course.
				musclesAnalyticsRepository.getMusclesAnalytics(
					request = MusclesAnalyticsRequest(
						period = period,
						courseId = courseId.takeUnless { allCoursesDataEnabled }
					),
					cachePolicy = CachePolicy.NETWORK_THEN_CACHE
				)
			}
		}
	}

	private suspend fun invalidateCacheIfCourseChanged() {
		val currentCourseId = getActiveCourseIdOrNull()
		val lastCourseId = storage.lastKnownCourseId

		// Nulls take part in the comparison: a missing stored id together with a current course
		// counts as a change and clears the cache.
		val hasChanged = lastCourseId != currentCourseId

		if (hasChanged) {
			musclesAnalyticsRepository.clearAllCache()
		}

		// Saved on every call, changed or not, so the next call compares against this course.
		storage.setLastKnownCourseId(currentCourseId)
	}

	suspend fun observeMusclesGroupFilter(): Flow<MusclesGroupSelection> =
		observeSelectedMuscleGroupIds().map { selectedIds ->
			val hierarchy = musclesRepository.getMuscleHierarchy()
			val standardTree = hierarchy.standardMusclesTree

			buildMusclesGroupSelection(standardTree, selectedIds)
		}

	fun getCachedMusclesGroupFilter(): MusclesGroupSelection? {
		val hierarchy = musclesRepository.getCachedMuscleHierarchy()
		// An empty cache gives null rather than a selection with no muscles, so callers can tell
		// that nothing is loaded yet.
		if (hierarchy.isEmpty()) {
			return null
		}

		val standardTree = hierarchy.standardMusclesTree

		// Saved ids are read directly from storage, not from the repository flow that
		// observeMusclesGroupFilter uses.
		return buildMusclesGroupSelection(
			muscles = standardTree,
			selectedIds = storage.selectedMuscleGroupIds
		)
	}

	fun observeSelectedMuscleGroupIds(): Flow<Set<Int>?> =
		musclesAnalyticsRepository.observeSelectedMuscleGroupIds()

	fun saveSelectedMuscleGroupIds(muscleGroupIds: Set<Int>) {
		musclesAnalyticsRepository.saveSelectedMuscleGroupIds(muscleGroupIds)
	}

	private suspend fun toFull(
		analytics: MusclesAnalytics
	): MuscleAnalyticsFull {
		// The muscle map and the hierarchy are both requested from the muscle repository on every
		// call.
		return musclesAnalyticsFullMapper.map(
			analytics = analytics,
			muscles = musclesRepository.getMuscleMap(),
			musclesHierarchy = musclesRepository.getMuscleHierarchy()
		)
	}

	private fun getSortedTree(analyticsFull: MuscleAnalyticsFull): List<Muscle> {
		return analyticsFull.musclesHierarchy
			.sortedDescending(analyticsFull.pieChartMap)
	}

	/**
	 * Pairs the full analytics with the source reported by the repository fetch they were built
	 * from.
	 */
	data class MuscleAnalyticsFullFetchResult(
		val data: MuscleAnalyticsFull,
		val source: MusclesAnalyticsRepository.DataSource
	)
}
