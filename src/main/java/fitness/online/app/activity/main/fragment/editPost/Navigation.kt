/*
 * Navigation requests posted as side effects: close the screen, or follow a generated fragment
 * direction.
 */
package fitness.online.app.activity.main.fragment.editPost

sealed interface Navigation : SideEffect {

    data object Close : Navigation

    data class Navigate(val direction: EditPostFragmentDirections.Direction) : Navigation

}
