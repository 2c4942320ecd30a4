/*
 * One-time navigation commands sent by the category view model. Each carries only what its target
 * screen's newInstance needs.
 */
package fitness.online.app.feature.handbook.ui.category

sealed interface Navigation : SideEffect {
    data class OpenExercisesList(
        val categoryId: Long,
        val categoryTitle: String,
    ) : Navigation

    data class OpenFaqList(
        val categoryTitle: String,
    ) : Navigation

    data class OpenPharmacyList(
        val categoryId: Long,
    ) : Navigation

    data class OpenSportFoodList(
        val categoryId: Long,
    ) : Navigation

    data class OpenProductCaloriesList(
        val categoryId: Long,
    ) : Navigation
}
