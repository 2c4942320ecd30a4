/*
 * Side effects that move away from the screen, such as closing it.
 */
package fitness.online.app.activity.main.fragment.addService

sealed interface Navigation : SideEffect {
	data object CloseScreen : Navigation
}
