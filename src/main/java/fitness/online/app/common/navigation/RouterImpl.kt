/*
 * Passes navigation commands from senders to an observer through a buffered channel. navigate
 * suspends only when the buffer is full.
 */
package fitness.online.app.common.navigation

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class RouterImpl : Router {

    private val commands = Channel<NavigationCommand>(Channel.BUFFERED)
    /**
     * With receiveAsFlow each command is consumed by a single collector. Commands sent before
     * anyone collects wait in the buffer.
     */
    private val navigationFlow = commands.receiveAsFlow()

    override suspend fun navigate(command: NavigationCommand) {
        commands.send(command)
    }

    override fun observeNavigation(): Flow<NavigationCommand> =
        navigationFlow
}
