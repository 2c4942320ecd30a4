package fitness.online.app.chat.data.connection.session

interface XmppConnectionContextProvider {
    /**
     * Throws XmppConnectionException when no connected context appears.
     */
    suspend fun awaitConnectedContext(): XmppConnectionContext

    fun isCurrent(context: XmppConnectionContext): Boolean
}
