/*
 * Holds a boolean connection status that starts as false. Writers set connectionStatus directly,
 * and readers get it read-only through observeStatus.
 */
package fitness.online.app.chat.data

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ChatUserConnectionStatusObserver {

    val connectionStatus = MutableStateFlow(false)

    fun observeStatus(): StateFlow<Boolean> = connectionStatus.asStateFlow()

}
