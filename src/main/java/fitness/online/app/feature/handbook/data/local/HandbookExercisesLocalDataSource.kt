/*
 * Reads and writes handbook exercises through the exercise DAO and picks the search query from
 * what the normalizer returns. When the query yields an FTS expression, it goes to the full-text
 * search together with its LIKE ranking patterns. Otherwise the raw query goes to the plain
 * lookup.
 */
package fitness.online.app.feature.handbook.data.local

import fitness.online.app.feature.handbook.data.local.dao.HandbookExerciseDao
import fitness.online.app.feature.handbook.data.local.entity.HandbookExerciseEntity

class HandbookExercisesLocalDataSource(
    private val exerciseDao: HandbookExerciseDao,
    private val ftsQueryNormalizer: HandbookDatabaseFtsQueryNormalizer,
) {
    suspend fun getExercises(query: String?, categoryId: Long?): List<HandbookExerciseEntity> {
        val ftsQuery = ftsQueryNormalizer.createFtsQuery(query)
        // Null means the query was null, blank or only FTS symbols. In that case the untouched
        // query string, not a normalized one, reaches the plain DAO call.
        if (ftsQuery == null) {
            return exerciseDao.getExercises(query, categoryId)
        }

        val exactPhrasePattern = ftsQueryNormalizer.createExactPhrasePattern(query)
        // On this path the normalized query is not blank, so the list holds one or two patterns,
        // and getOrNull passes null when the second is missing.
        val startsWithPatterns = ftsQueryNormalizer.createStartsWithPatterns(query)

        return exerciseDao.searchExercisesFts(
            ftsQuery = ftsQuery,
            exactPhrase = exactPhrasePattern,
            categoryId = categoryId,
            startsWith1 = startsWithPatterns.getOrNull(0),
            startsWith2 = startsWithPatterns.getOrNull(1),
        )
    }

    suspend fun getExerciseById(id: Long): HandbookExerciseEntity? {
        return exerciseDao.getExerciseById(id)
    }

    suspend fun getExercisesByIds(ids: List<Long>): List<HandbookExerciseEntity> {
        return exerciseDao.getExercisesByIds(ids)
    }

    suspend fun insertExercises(exercises: List<HandbookExerciseEntity>) {
        exerciseDao.insertExercises(exercises)
    }

    suspend fun deleteExerciseById(id: Long) {
        exerciseDao.deleteExerciseById(id)
    }
}
