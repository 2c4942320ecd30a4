/*
 * Holds one mutable handbook local data source that is rebuilt per locale. recreateDataSource
 * opens a database for the given locale and wires exercise and product sources around it, both
 * using the same query normalizer. requireDataSource hands that instance out, so
 * recreateDataSource must run first.
 */
package fitness.online.app.feature.handbook.data

import fitness.online.app.feature.handbook.data.local.HandbookDatabaseFactory
import fitness.online.app.feature.handbook.data.local.HandbookDatabaseFtsQueryNormalizer
import fitness.online.app.feature.handbook.data.local.HandbookExercisesLocalDataSource
import fitness.online.app.feature.handbook.data.local.HandbookLocalDataSource
import fitness.online.app.feature.handbook.data.local.HandbookProductsLocalDataSource
import fitness.online.app.util.AppContextHolder

class HandbookLocalDataSourceProvider(
    private val contextHolder: AppContextHolder,
    private val ftsQueryNormalizer: HandbookDatabaseFtsQueryNormalizer,
) {

    /**
     * Null until the first recreateDataSource. Each recreate replaces it as a whole, and callers
     * still holding the old instance keep using the previous database.
     */
    private var dataSource: HandbookLocalDataSource? = null

    fun recreateDataSource(newLocale: String) {
        val database =
            HandbookDatabaseFactory.createDatabase(contextHolder.requireContext(), newLocale)
        dataSource = HandbookLocalDataSource(
            database,
            HandbookExercisesLocalDataSource(database.exerciseDao(), ftsQueryNormalizer),
            HandbookProductsLocalDataSource(database.productDao(), ftsQueryNormalizer),
        )
    }

    /**
     * Throws IllegalArgumentException instead of returning null.
     */
    fun requireDataSource(): HandbookLocalDataSource = dataSource
        ?: throw IllegalArgumentException("Handbook local data source is not initialized")
}
