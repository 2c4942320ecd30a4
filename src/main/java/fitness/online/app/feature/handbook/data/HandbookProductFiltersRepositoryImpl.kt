/*
 * Serves handbook product filters from the local data source and passes an enabled flag on to
 * observers. Default and saved filters load concurrently, saved ones replace defaults with the
 * same id, and the merged values are mapped to domain models. The flag goes through a shared flow
 * without replay, so late observers miss earlier values.
 */
package fitness.online.app.feature.handbook.data

import fitness.online.app.feature.handbook.domain.model.HandbookProductFilter
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.supervisorScope

class HandbookProductFiltersRepositoryImpl(
	private val handbookLocalDataSourceHolder: HandbookLocalDataSourceProvider,
	private val mapper: HandbookDataMapper
): HandbookProductFiltersRepository {

	private val productFiltersEnabled = MutableSharedFlow<Boolean>()

	override suspend fun enableProductFilters(isEnabled: Boolean) {
		productFiltersEnabled.emit(isEnabled)
	}

	/**
	 * Example: defaults {1: a, 2: b} plus saved {2: c} yields a and c; a failed load rethrows at
	 * its await.
	 */
	override suspend fun getProductFilters(): List<HandbookProductFilter> = supervisorScope {
		val defaultFiltersDeferred = async { handbookLocalDataSourceHolder.requireDataSource().getDefaultProductFiltersMap() }
		val savedFiltersDeferred = async { handbookLocalDataSourceHolder.requireDataSource().getProductFilters().associateBy { it.id } }
		val defaultFilters = defaultFiltersDeferred.await()
		val savedFilters = savedFiltersDeferred.await()
		// Saved filters replace the default ones with the same id
		defaultFilters + savedFilters
	}.values.map { it.toDomain() }

	override fun observeIsProductFiltersEnabled(): Flow<Boolean> = productFiltersEnabled

	override suspend fun saveProductFilter(filter: HandbookProductFilter) {
		handbookLocalDataSourceHolder.requireDataSource().saveProductFilter(mapper.mapToProductFilterEntity(filter))
	}
}
