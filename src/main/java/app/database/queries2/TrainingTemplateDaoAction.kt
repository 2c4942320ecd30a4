package app.database.queries2

import androidx.sqlite.SQLiteConnection
import fitness.online.app.database.data.training.template.TrainingTemplateDao_Impl
import fitness.online.app.database.data.training.template.TrainingTemplateEntity

// Runs the update (kind 0) or the upsert of the entity on the given connection.
class TrainingTemplateDaoAction(
    val dao: TrainingTemplateDao_Impl,
    val entity: TrainingTemplateEntity,
    val kind: Int,
) : (SQLiteConnection) -> Unit {
    /**
     * Any kind other than 0 upserts, so an unexpected kind writes the entity rather than failing.
     */
    override fun invoke(connection: SQLiteConnection) {
        when (kind) {
            0 -> dao.__updateAdapterOfTrainingTemplateEntity.handle(connection, entity)
            else -> dao.__upsertAdapterOfTrainingTemplateEntity.upsert(connection, entity)
        }
    }
}
