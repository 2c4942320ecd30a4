/*
 * Keeps a local cache of course pharmacy entries in step with the server. Each write goes to the
 * remote source first, and the value the server returns is then stored locally. Screens read from
 * the local flow, which loadPharmaciesByCourseId refreshes with the remote list. Clearing a whole
 * course touches only local storage.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy.data

import fitness.online.app.core.domain.model.training.course.CourseHandbookItem
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.extensions.mapCoCatching
import fitness.online.app.core.network.api.feature.pharmacies.CoursePharmacyRemoteDataSource
import fitness.online.app.database.api.CoursePharmacyLocalDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

class CoursePharmacyRepository(
    private val coursePharmacyLocalDataSource: CoursePharmacyLocalDataSource,
    private val coursePharmacyRemoteDataSource: CoursePharmacyRemoteDataSource
) {
    suspend fun createPharmacy(
        pharmacy: CourseHandbookItem.CoursePharmacy
    ): Result<CourseHandbookItem.CoursePharmacy> {
        // The cache stores the object the server returns, not the argument, so any fields the
        // server fills in reach local storage.
        return coursePharmacyRemoteDataSource.createPharmacy(pharmacy)
            .mapCoCatching { savedPharmacy ->
                coursePharmacyLocalDataSource.savePharmacy(savedPharmacy)
                savedPharmacy
            }
    }

    suspend fun deletePharmacy(
        courseId: Long,
        pharmacyId: Long
    ): Result<Unit> {
        return coursePharmacyRemoteDataSource.deletePharmacy(courseId, pharmacyId)
            .mapCoCatching {
                // Removes just this one entry from the cache, while the one-argument overload
                // below clears the whole course.
                coursePharmacyLocalDataSource.removeByCourseId(courseId, pharmacyId)
            }
    }

    suspend fun deletePharmacy(
        courseId: Long
    ): Result<Unit> {
        // This makes no remote call and only drops the cached entries for the course.
        return coRunCatching {
            coursePharmacyLocalDataSource.removeByCourseId(courseId)
        }
    }

    suspend fun isCourseFilled(courseId: Long): Result<Boolean> {
        return loadPharmaciesByCourseId(courseId)
            .mapCoCatching {
                // Checks the locally stored list after it has been refreshed
                val pharmacies = observePharmaciesByCourseId(courseId).firstOrNull()
                // An empty list, or a flow that ends without emitting, counts as not filled.
                pharmacies?.isNotEmpty() == true
            }
    }

    suspend fun loadPharmaciesByCourseId(
        courseId: Long
    ): Result<List<CourseHandbookItem.CoursePharmacy>> {
        return coursePharmacyRemoteDataSource.getPharmaciesByCourseId(courseId)
            .mapCoCatching { pharmacies ->
                coursePharmacyLocalDataSource.savePharmaciesByCourseId(courseId, pharmacies)
                pharmacies
            }
    }

    /**
     * This does not suspend and never contacts the server, so it shows only what the load and
     * write methods have cached.
     */
    fun observePharmaciesByCourseId(
        courseId: Long
    ): Flow<List<CourseHandbookItem.CoursePharmacy>> {
        return coursePharmacyLocalDataSource.observeByCourseId(courseId)
    }

    suspend fun updatePharmacy(
        pharmacy: CourseHandbookItem.CoursePharmacy
    ): Result<CourseHandbookItem.CoursePharmacy> {
        return coursePharmacyRemoteDataSource.updatePharmacy(pharmacy)
            .mapCoCatching { savedPharmacy ->
                coursePharmacyLocalDataSource.savePharmacy(savedPharmacy)
                savedPharmacy
            }
    }
}
