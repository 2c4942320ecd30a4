/*
 * Declares an interface whose implementations supply an initialization hook and a disconnect call.
 */
package fitness.online.app.chat.domain

interface XmppConnectorManager {
    fun onInit()
    fun disconnect()
}
