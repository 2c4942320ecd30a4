/*
 * Watches the search query and switches the screen between a category list and a sport food list,
 * replacing the running list job only when the kind of list changes. Every query is then passed on
 * to the filter.
 */
package fitness.online.app.feature.handbook.ui.sportFood.list

internal suspend fun HandbookSportFoodListViewModel.observeFilter() {
    searchQuery.collect { query ->
        val newType = if (query.isBlank() && sportFoodCategoryId == null){
            HandbookSportFoodListViewModel.ListType.CATEGORY
        } else {
            HandbookSportFoodListViewModel.ListType.ELEMENT
        }
        // Repeated queries of the same kind keep the running job, so typing "a" then "ab" does not
        // restart the list.
        if (listType != newType) {
            listType = newType
            listJob?.cancel()
            when (newType) {
                HandbookSportFoodListViewModel.ListType.CATEGORY -> {
                    listJob = intent {
                        fetchCategoriesList(this@observeFilter, rootCategoryId)
                    }
                }
                HandbookSportFoodListViewModel.ListType.ELEMENT -> {
                    listJob?.cancel()
                    listJob = intent {
                        observeSportFoodList(this@observeFilter)
                    }
                }
            }
        }
        filter.query.value = query
    }
}
