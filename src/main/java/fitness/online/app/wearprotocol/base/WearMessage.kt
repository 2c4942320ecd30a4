package fitness.online.app.wearprotocol.base

import fitness.online.app.wearprotocol.base.logger.WearLoggable

/**
 * Base interface for protocol messages exchanged with the watch
 */
interface WearMessage : WearLoggable {

    /**
     * The path where client and watch should communicate via message
     */
    val path: String

    /**
     * Overridden here so each message must supply its own log text.
     */
    override fun describe(): String
}
