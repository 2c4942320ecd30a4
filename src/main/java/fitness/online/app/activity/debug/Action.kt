/*
 * Models the user intents a debug screen dispatches: a restart request or a switch to another base
 * URL.
 */
package fitness.online.app.activity.debug

import fitness.online.app.core.network.api.environment.AppBaseUrl

sealed interface Action {

    data object OnRestartClicked : Action

    data class SwitchActiveUrl(
        val newSelectedUrl: AppBaseUrl
    ) : Action

}
