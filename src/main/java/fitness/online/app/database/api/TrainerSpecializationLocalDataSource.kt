/*
 * Local cache of trainer specializations, observed or read as a whole list and written only
 * through replaceAll.
 */
package fitness.online.app.database.api

import fitness.online.app.core.domain.model.user.TrainerSpecialization
import kotlinx.coroutines.flow.Flow

interface TrainerSpecializationLocalDataSource {
    fun observeAll(): Flow<List<TrainerSpecialization>>

    suspend fun getAll(): List<TrainerSpecialization>

    suspend fun replaceAll(items: List<TrainerSpecialization>)
}
