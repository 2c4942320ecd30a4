/*
 * Common supertype for the one-off effects that the edit-post logic posts, such as Navigation.
 */
package fitness.online.app.activity.main.fragment.editPost

sealed interface SideEffect
