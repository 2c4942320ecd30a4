/*
 * Declares the local store contract for training templates keyed by Long id; every method is a
 * suspend call, so reads and writes run once rather than being observed as Flows.
 */
package fitness.online.app.database.api

import fitness.online.app.core.domain.model.training.template.TrainingTemplate

interface TrainingTemplateLocalDataSource {
    suspend fun saveTemplate(trainingTemplate: TrainingTemplate)
    suspend fun saveTemplates(trainingTemplates: List<TrainingTemplate>)
    suspend fun getTemplateById(id: Long): TrainingTemplate?
    suspend fun getTemplatesByIds(ids: List<Long>): List<TrainingTemplate>
    suspend fun getAllTemplates(): List<TrainingTemplate>
    suspend fun updateTemplate(trainingTemplate: TrainingTemplate)
    suspend fun deleteTemplateById(id: Long)
    suspend fun deleteAllTemplates()
}
