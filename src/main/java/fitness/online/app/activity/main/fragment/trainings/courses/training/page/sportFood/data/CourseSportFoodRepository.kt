/*
 * Keeps a course's sport food in step between a remote source and a local store. Create, update
 * and delete go to the remote source first, and their result is then mirrored into the local
 * store. Reads for the UI come only from the local store's Flow. isCourseFilled relies on this
 * order: it refreshes from the remote source, which saves the list locally, before reading the
 * local data. Outcomes are reported through a Result.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.sportFood.data

import fitness.online.app.core.domain.model.training.course.CourseHandbookItem
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.extensions.mapCoCatching
import fitness.online.app.core.network.api.feature.sportfood.CourseSportFoodRemoteDataSource
import fitness.online.app.database.api.CourseSportFoodLocalDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

class CourseSportFoodRepository(
    private val localDataSource: CourseSportFoodLocalDataSource,
    private val remoteDataSource: CourseSportFoodRemoteDataSource,
) {

    suspend fun createSportFood(
        sportFood: CourseHandbookItem.CourseSportFood,
    ): Result<CourseHandbookItem.CourseSportFood> {
        // The local store is written with the item the remote source returns, not the argument, so
        // the cache holds the server's version of it.
        return remoteDataSource.createSportFood(sportFood)
            .mapCoCatching { responseSportFood ->
                localDataSource.saveSportFood(responseSportFood)
                responseSportFood
            }
    }

    suspend fun deleteSportFood(
        courseId: Long,
        sportFoodId: Long,
    ): Result<Unit> {
        return remoteDataSource.deleteSportFood(
            courseId = courseId,
            sportFoodId = sportFoodId,
        )
            .mapCoCatching {
                // The local removal runs inside the mapping of the remote result, so the cached
                // copy is dropped only after the remote delete.
                localDataSource.removeByCourseId(
                    courseId = courseId,
                    sportFoodId = sportFoodId,
                )
            }
    }

    // Clears only the locally stored sport food of the course.
    suspend fun deleteSportFood(
        courseId: Long,
    ): Result<Unit> {
        return coRunCatching {
            localDataSource.removeAllByCourseId(courseId = courseId)
        }
    }

    // Refreshes from the remote source, then checks whether any sport food is stored locally.
    suspend fun isCourseFilled(
        courseId: Long,
    ): Result<Boolean> {
        return refreshSportFoodsByCourseId(courseId = courseId)
            .mapCoCatching {
                // firstOrNull takes one snapshot of the local list instead of collecting the Flow.
                // If the Flow ends without emitting, orEmpty gives an empty list, so the answer is
                // false.
                observeSportFoodsByCourseId(courseId = courseId)
                    .firstOrNull()
                    .orEmpty()
                    .isNotEmpty()
            }
    }

    fun observeSportFoodsByCourseId(
        courseId: Long,
    ): Flow<List<CourseHandbookItem.CourseSportFood>> {
        return localDataSource.observeByCourseId(courseId)
    }

    suspend fun refreshSportFoodsByCourseId(
        courseId: Long,
    ): Result<List<CourseHandbookItem.CourseSportFood>> {
        // The list is saved under the given courseId and also returned, so callers need not read
        // the store again.
        return remoteDataSource.getSportFoodsByCourseId(
            courseId = courseId,
        )
            .mapCoCatching { responseSportFoods ->
                localDataSource.saveSportFoodsByCourseId(
                    courseId = courseId,
                    sportFoods = responseSportFoods,
                )
                responseSportFoods
            }
    }

    suspend fun updateSportFood(
        sportFood: CourseHandbookItem.CourseSportFood,
    ): Result<CourseHandbookItem.CourseSportFood> {
        // Works like createSportFood: the item returned by the remote source is cached and handed
        // back.
        return remoteDataSource.updateSportFood(sportFood)
            .mapCoCatching { responseSportFood ->
                localDataSource.saveSportFood(responseSportFood)
                responseSportFood
            }
    }
}
