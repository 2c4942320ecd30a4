/*
 * Creates chat connections. It first forces Smack's configuration to load off the caller's thread
 * and then obtains a stable XMPP resource name. It passes that name, the auth params and the
 * callbacks to XmppConnectionBuilder with debug mode off.
 */
package fitness.online.app.chat.data.connection

import android.content.Context
import fitness.online.app.chat.service.util.MultiUserSupportHelper
import fitness.online.app.util.AppContextHolder
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jivesoftware.smack.SmackConfiguration
import org.jivesoftware.smack.tcp.XMPPTCPConnection

/**
 * Creates XMPP connections for the given auth params and callbacks
 */
class XmppConnectionFactory(
    private val appContextHolder: AppContextHolder
) {

    /**
     * Reading the Smack version initialises SmackConfiguration, and the lazy makes only the first
     * createConnection pay for it.
     */
    private val warmUpLazy = lazy() {
        SmackConfiguration.getVersion()

    }

    suspend fun createConnection(
        params: XmppAuthConnectionParams,
        connectionCallbacks: XmppConnectionCallbacks
    ): XMPPTCPConnection {

        // initialize the lazy value on a background dispatcher
        withContext(Dispatchers.Default) {
            warmUpLazy.value
        }
        val context = appContextHolder.requireContext()

        // resource name is read from prefs or generated once and stored
        val xmppResourceName = synchronized(MultiUserSupportHelper::class.java) {
            if (MultiUserSupportHelper.userSupportTag == null) {
                val sharedPrefs = context.getSharedPreferences("xmpp_prefs_prefs.xml", Context.MODE_PRIVATE)
                if (sharedPrefs != null) {
                    MultiUserSupportHelper.userSupportTag = sharedPrefs.getString("xmpp_prefs_.resource_name", null)
                }
            }

            if (MultiUserSupportHelper.userSupportTag == null) {
                MultiUserSupportHelper.userSupportTag = "android_" + UUID.randomUUID().toString()
                val sharedPrefs = context.getSharedPreferences("xmpp_prefs_prefs.xml", Context.MODE_PRIVATE)
                if (sharedPrefs != null) {
                    with(sharedPrefs.edit()) {
                        putString("xmpp_prefs_.resource_name", MultiUserSupportHelper.userSupportTag)
                        // apply() writes asynchronously, and the in-memory tag already holds the
                        // value, so this call does not wait for the disk write.
                        apply()
                    }
                }
            }
            MultiUserSupportHelper.userSupportTag
        }!!

        return XmppConnectionBuilder(xmppResourceName, params)
            .setDebugMode(false)
            .setConnectionListener(
                connectionCallbacks.connectionListener
            )
            .setPingFailedListener(connectionCallbacks.pingFailedListener)
            .build()

    }

}
