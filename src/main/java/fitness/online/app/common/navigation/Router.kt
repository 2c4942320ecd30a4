/*
 * A contract for sending navigation commands and for observing them as a flow.
 */
package fitness.online.app.common.navigation

import kotlinx.coroutines.flow.Flow

interface Router {

    suspend fun navigate(command: NavigationCommand)

    fun observeNavigation(): Flow<NavigationCommand>
}
