/*
 * Fetches calorie products from the handbook repository, narrowing them by search text, category
 * and, when switched on, the enabled saved product filters. It also switches those filters off,
 * streams their on/off state and looks up categories.
 */
package fitness.online.app.feature.handbook.ui.calories.domain

import fitness.online.app.feature.handbook.data.HandbookProductFiltersRepository
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.feature.handbook.domain.model.HandbookCategory
import fitness.online.app.feature.handbook.domain.model.HandbookProduct
import kotlinx.coroutines.flow.Flow

class HandbookProductCaloriesInteractor(
        private val handbookRepository: HandbookRepository,
        private val handbookProductFiltersRepository: HandbookProductFiltersRepository
) {
	suspend fun getProducts(filter: HandbookProductCaloriesFilter): List<HandbookProduct> =
			if (!filter.query.isNullOrBlank() || filter.categoryId != null || filter.isProductFilterEnabled)
				getFilteredProducts(filter)
			else
				handbookRepository.getProducts(null, null, emptyList())

	private suspend fun getFilteredProducts(filter: HandbookProductCaloriesFilter): List<HandbookProduct> {
		// Saved filters are read only while the switch is on; otherwise an empty filter list is
		// passed.
		val productFilters = if (filter.isProductFilterEnabled)
			handbookProductFiltersRepository.getProductFilters()
		else emptyList()

		// Only entries marked enabled reach the repository, so disabled saved filters never narrow
		// results.
		return handbookRepository.getProducts(
				filter.query,
				filter.categoryId,
				productFilters.filter { it.isEnabled }
		)
	}

	suspend fun disableProductFilters() {
		handbookProductFiltersRepository.enableProductFilters(false)
	}

	fun observeIsProductFilterEnabled(): Flow<Boolean> =
			handbookProductFiltersRepository.observeIsProductFiltersEnabled()

	suspend fun getCategories(rootCategoryId: Long): List<HandbookCategory> =
			handbookRepository.getCategories(rootCategoryId)

	/**
	 * A missing category becomes an IllegalArgumentException rather than a null result.
	 */
	suspend fun requireCategory(categoryId: Long): HandbookCategory =
			handbookRepository.getCategory(categoryId)
					?: throw IllegalArgumentException("Category with id=$categoryId must be not null!")
}
