/*
 * Sealed marker type whose implementations must share this module and package.
 */
package fitness.online.app.feature.trainer.clients.ui

internal sealed interface SideEffect
