/*
 * Stores fit points and reads them back by Long time, either between a start and end or from a
 * start onward.
 */
package fitness.online.app.database.api

import fitness.online.app.core.domain.model.fit.TrainingFitPoint

interface TrainingFitPointLocalDataSource {
    suspend fun insertPoint(point: TrainingFitPoint)
    suspend fun getPointsInRange(startTime: Long, endTime: Long): List<TrainingFitPoint>
    suspend fun getPointsFrom(startTime: Long): List<TrainingFitPoint>
    suspend fun deleteAllPoints()
}
