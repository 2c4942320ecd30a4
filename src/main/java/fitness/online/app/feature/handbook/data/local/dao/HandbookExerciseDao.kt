/*
 * Declares Room queries on the exercise table and its exercise_fts full-text index, with a plain
 * substring search and a full-text search that both cap results at 20 rows. Id lookups, replacing
 * inserts and deletes by id work on exercise alone.
 */
package fitness.online.app.feature.handbook.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import fitness.online.app.feature.handbook.data.local.entity.HandbookExerciseEntity

@Dao
interface HandbookExerciseDao {

    /**
     * A null categoryId or query turns that filter off. INSTR gives the 1-based match position, or
     * 0 when the text is absent, so a row passes if the lowered title or the tags contain the
     * lowered query. For example, query "Row" matches the title "Barbell row" at position 9.
     */
    @Query("SELECT * FROM exercise WHERE (:categoryId is null or :categoryId == category_id) AND (:query is null OR (INSTR(LOWER(title), LOWER(:query)) OR INSTR(tags, LOWER(:query)))) ORDER BY INSTR(LOWER(title), LOWER(:query)) DESC LIMIT 20")
    suspend fun getExercises(query: String?, categoryId: Long?): List<HandbookExerciseEntity>

    @Query(
        """
        SELECT ex.* FROM exercise_fts fts
        JOIN exercise ex ON ex.id = fts.rowid
                WHERE (:categoryId is null or ex.category_id == :categoryId) AND (
                    fts.exercise_fts MATCH :ftsQuery OR
                    INSTR(LOWER(ex.title), LOWER(:startsWith1)) OR
                    INSTR(LOWER(ex.title), LOWER(:startsWith2))
                )
        ORDER BY (fts.exercise_fts MATCH :exactPhrase) DESC, 
                 INSTR(LOWER(ex.title), LOWER(:startsWith1)) DESC
        LIMIT 20
    """
    )
    /**
     * fts.rowid is joined to exercise.id, and a row is kept if ftsQuery matches the index or the
     * title contains either startsWith string. Rows matching exactPhrase sort first, then rows by
     * the startsWith1 position. A null startsWith gives a null INSTR, which never admits a row on
     * its own. ftsQuery and exactPhrase must be valid FTS match expressions or SQLite raises an
     * error.
     */
    suspend fun searchExercisesFts(
        ftsQuery: String,
        exactPhrase: String,
        categoryId: Long?,
        startsWith1: String?,
        startsWith2: String?,
    ): List<HandbookExerciseEntity>

    /**
     * Returns null when no row has the id; the list query below returns rows in SQLite's order,
     * not the order of ids, and no rows for an empty list.
     */
    @Query("SELECT * FROM exercise where id = :id")
    suspend fun getExerciseById(id: Long): HandbookExerciseEntity?

    @Query("SELECT * FROM exercise where id in (:ids)")
    suspend fun getExercisesByIds(ids: List<Long>): List<HandbookExerciseEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertExercises(exercises: List<HandbookExerciseEntity>)

    @Query("DELETE FROM exercise WHERE id = :id")
    suspend fun deleteExerciseById(id: Long)
}
