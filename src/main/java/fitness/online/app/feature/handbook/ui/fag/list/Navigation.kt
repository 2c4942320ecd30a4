/*
 * Navigation side effect of the FAQ list, carrying a category title and FAQ id.
 */
package fitness.online.app.feature.handbook.ui.fag.list

sealed interface Navigation : SideEffect {

    data class OpenFaqPage(val categoryTitle: String, val id: Long) : Navigation
}
