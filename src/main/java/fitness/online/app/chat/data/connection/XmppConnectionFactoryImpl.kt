/*
 * Builds a Smack TCP connection for the given auth params, first forcing Smack's one-time static
 * setup on a background dispatcher. A stable resource name is read from
 * MultiUserSupportHelper.resourceName under a class lock, loaded from shared preferences when
 * unset, or generated and saved when nothing is stored. The config provider, resource name,
 * params, debug flag and the callbacks' connection and ping-failure listeners go into
 * XmppConnectionBuilder, and its build result is returned.
 */
package fitness.online.app.chat.data.connection

import android.content.Context

import fitness.online.app.chat.service.util.MultiUserSupportHelper

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.jivesoftware.smack.SmackConfiguration
import org.jivesoftware.smack.tcp.XMPPTCPConnection

class XmppConnectionFactoryImpl(
    private val context: Context,
    private val configProvider: () -> XmppConnectionConfig,
    private val isDebugMode: Boolean
) : XmppConnectionFactory {

    // One-time initialization, forced on a background dispatcher before the first connection
    private val deferredInit = lazy { SmackConfiguration.getVersion() }

    override suspend fun createConnection(
        params: XmppAuthConnectionParams,
        connectionCallbacks: XmppConnectionCallbacks
    ): XMPPTCPConnection? {
        // Reading the lazy value runs SmackConfiguration.getVersion() only on the first call and
        // returns the cached value afterwards, so later calls do little work.
        withContext<Unit>(Dispatchers.Default) {
            deferredInit.value
        }
        // The resource name is cached in memory and persisted so it stays the same across launches
        val resourceName = synchronized(MultiUserSupportHelper::class.java) {
            // Preferences are read only while nothing is cached in memory; mode 0 is private mode.
            if (MultiUserSupportHelper.resourceName == null) {
                val preferences = context.getSharedPreferences("xmpp_prefs_prefs.xml", 0)
                if (preferences != null) {
                    MultiUserSupportHelper.resourceName =
                        preferences.getString("xmpp_prefs_.resource_name", null)
                }
            }
            // Still null means preferences held no name, so a new one such as "android_" plus a
            // random UUID is created and saved with apply(), which writes asynchronously.
            if (MultiUserSupportHelper.resourceName == null) {
                MultiUserSupportHelper.resourceName = "android_" + UUID.randomUUID().toString()
                val preferences = context.getSharedPreferences("xmpp_prefs_prefs.xml", 0)
                if (preferences != null) {
                    val editor = preferences.edit()
                    editor.putString("xmpp_prefs_.resource_name", MultiUserSupportHelper.resourceName)
                    editor.apply()
                }
            }
            // The lock makes concurrent first calls share one generated name instead of each
            // saving its own.
            MultiUserSupportHelper.resourceName
        }
        return XmppConnectionBuilder(
            configProvider,
            resourceName!!,
            params
        )
            .setDebugMode(isDebugMode)
            .setConnectionListener(connectionCallbacks.connectionListener)
            .setPingFailedListener(connectionCallbacks.pingFailedListener)
            .build()
    }
}
