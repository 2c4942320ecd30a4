/*
 * Gives implementers one method, describe, returning a String form of themselves.
 */
package fitness.online.app.wearprotocol.base.logger

interface WearLoggable {

    fun describe(): String
}
