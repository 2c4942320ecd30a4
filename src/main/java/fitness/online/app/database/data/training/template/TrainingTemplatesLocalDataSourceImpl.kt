package fitness.online.app.database.data.training.template

import fitness.online.app.core.domain.model.training.template.TrainingTemplate
import fitness.online.app.database.api.TrainingTemplateLocalDataSource

internal class TrainingTemplatesLocalDataSourceImpl(
    private val dao: TrainingTemplateDao
) : TrainingTemplateLocalDataSource {

    override suspend fun getAllTemplates(): List<TrainingTemplate> {
        return dao.getAll().map { it.toDomain() }
    }

    override suspend fun getTemplateById(id: Long): TrainingTemplate? {
        // Returns null when the dao finds no row; the safe call then skips conversion.
        return dao.getById(id)?.toDomain()
    }

    override suspend fun getTemplatesByIds(ids: List<Long>): List<TrainingTemplate> {
        // Duplicate ids are dropped before the query, so [3, 3, 5] queries [3, 5].
        return dao.getByIds(ids.distinct()).map { it.toDomain() }
    }

    override suspend fun saveTemplate(trainingTemplate: TrainingTemplate) {
        dao.upsert(TrainingTemplateEntity.fromDomain(trainingTemplate))
    }

    override suspend fun updateTemplate(trainingTemplate: TrainingTemplate) {
        // Unlike saveTemplate, this goes through dao.update instead of dao.upsert.
        dao.update(TrainingTemplateEntity.fromDomain(trainingTemplate))
    }

    override suspend fun saveTemplates(trainingTemplates: List<TrainingTemplate>) {
        // The whole list is converted first and then written in one dao call.
        dao.upsert(trainingTemplates.map { TrainingTemplateEntity.fromDomain(it) })
    }

    override suspend fun deleteAllTemplates() {
        dao.deleteAll()
    }

    override suspend fun deleteTemplateById(id: Long) {
        dao.deleteById(id)
    }
}
