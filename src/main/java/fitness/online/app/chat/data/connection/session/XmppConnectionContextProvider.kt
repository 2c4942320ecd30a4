package fitness.online.app.chat.data.connection.session

interface XmppConnectionContextProvider {
    /**
     * May return null, so callers must handle having no connected context.
     */
    suspend fun awaitConnectedContext(): XmppConnectionContext?

    fun isCurrent(context: XmppConnectionContext): Boolean
}
