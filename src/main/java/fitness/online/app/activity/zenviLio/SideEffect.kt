/*
 * Sealed marker type that Navigation extends, grouping one-off effects in this package.
 */
package fitness.online.app.activity.zenviLio

sealed interface SideEffect
