/*
 * Exposes session state as a StateFlow, which always holds a current value.
 */
package fitness.online.app.chat.data.connection.session

import kotlinx.coroutines.flow.StateFlow

interface XmppSessionProvider {
    fun observeState(): StateFlow<XmppSessionState>
}
