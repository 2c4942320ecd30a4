/*
 * Gives Room access to the training_template table, with upserts, updates, deletes and reads by
 * id, by a list of ids or of all rows.
 */
package fitness.online.app.database.data.training.template

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert

@Dao
interface TrainingTemplateDao {

    /**
     * Inserts the row, or replaces it when one with the same primary key exists.
     */
    @Upsert
    suspend fun upsert(trainingTemplate: TrainingTemplateEntity)

    /**
     * Changes only a row that already exists and inserts nothing.
     */
    @Update
    suspend fun update(trainingTemplate: TrainingTemplateEntity)

    @Query("DELETE FROM training_template WHERE id = :id")
    suspend fun deleteById(id: Long)

    @Query("DELETE FROM training_template")
    suspend fun deleteAll()

    @Query("SELECT * FROM training_template")
    suspend fun getAll(): List<TrainingTemplateEntity>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM training_template WHERE id = :id")
    suspend fun getById(id: Long): TrainingTemplateEntity?

    @Query("SELECT * FROM training_template WHERE id in (:ids)")
    suspend fun getByIds(ids: List<Long>): List<TrainingTemplateEntity>

    @Upsert
    suspend fun upsert(trainingTemplates: List<TrainingTemplateEntity>)
}
