/*
 * Root type for one-off effects the view model emits to the sheet.
 */
package fitness.online.app.activity.main.fragment.vacation

sealed interface SideEffect
