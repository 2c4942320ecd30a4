package fitness.online.app.chat

import fitness.online.app.StandIn
import fitness.online.app.TestBackend
import fitness.online.app.auth.awaitNetworkConnection
import fitness.online.app.auth.idleMain
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import fitness.online.app.chat.ui.chatlist.ChatListFragment
import fitness.online.app.main.SignedInUser
import fitness.online.app.more.SettingsScreens.awaitFrames
import fitness.online.app.more.SettingsScreens.composeNodes
import fitness.online.app.more.SettingsScreens.text
import fitness.online.app.recycler.data.menu.MenuType
import java.io.File
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import java.security.KeyStore
import java.security.cert.CertificateFactory
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.URI
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import org.jivesoftware.smack.ConnectionConfiguration
import org.jivesoftware.smack.filter.StanzaTypeFilter
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.StanzaBuilder
import org.jivesoftware.smack.roster.Roster
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration
import org.jxmpp.jid.impl.JidCreate

/**
 * The chat tests' server: the chat server stand-in (ejabberd, `stubs/xmpp/ejabberd.sh`) for the
 * backend stand-in's port, and the other side of a chat, an account of the stand-in signed in to
 * the chat server with its own XMPP client.
 */
object ChatSteps {
    private val backendPort get() = URI(System.getProperty("fitness.backend.url")).port
    private val script = listOf("../stubs/xmpp/ejabberd.sh", "stubs/xmpp/ejabberd.sh").map(::File).first { it.exists() }

    fun startChatServer() {
        run("start")
        trustServerCertificate()
    }

    /** The JVM's trust store plus the chat server's self-signed certificate, as a device trusts a real server's. */
    private fun trustServerCertificate() {
        val store = KeyStore.getInstance(KeyStore.getDefaultType())
        File(System.getProperty("java.home"), "lib/security/cacerts").inputStream().use { store.load(it, null) }
        File("/tmp/ejabberd-$backendPort/cert.pem").inputStream().use {
            store.setCertificateEntry("chat-server", CertificateFactory.getInstance("X.509").generateCertificate(it))
        }
        val file = File.createTempFile("chat-trust", ".p12").apply { deleteOnExit() }
        file.outputStream().use { store.store(it, "changeit".toCharArray()) }
        System.setProperty("javax.net.ssl.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
    }

    fun stopChatServer() = run("stop")

    private fun run(command: String) {
        val process = ProcessBuilder(script.path, command, backendPort.toString()).inheritIO().start()
        check(process.waitFor(60, TimeUnit.SECONDS) && process.exitValue() == 0) { "chat server $command failed" }
    }

    /**
     * Another account, signed in to the chat server; its messages arrive in [received]. A new
     * account, or with [password] the stand-in's account of [email] (the support bot's).
     */
    class OtherSide(val firstName: String, email: String = "side${System.nanoTime()}@fitness-test.com", password: String? = null) : AutoCloseable {
        val received = LinkedBlockingQueue<String>()
        private val connection: XMPPTCPConnection

        init {
            val token = password?.let { StandIn.signIn(email, it) } ?: StandIn.register(email, "side-secret", firstName).token
            connection = XMPPTCPConnection(
                XMPPTCPConnectionConfiguration.builder()
                    .setXmppDomain("localhost").setHost("127.0.0.1").setPort(backendPort + 1002)
                    .setUsernameAndPassword("user-" + StandIn.me(email, token)!!["id"].asLong, token)
                    .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                    .setResource("test").build()
            )
            Roster.getInstanceFor(connection).subscriptionMode = Roster.SubscriptionMode.accept_all
            connection.addAsyncStanzaListener({ stanza -> (stanza as Message).body?.let(received::add) }, StanzaTypeFilter.MESSAGE)
            connection.connect().login()
        }

        val userId: Long get() = connection.user.localpart.toString().removePrefix("user-").toLong()

        /** Sends [text] to the user as the app writes messages: a JSON body of type "message". */
        fun send(toUserId: Long, text: String) {
            val body = """{"type":"message","message":{"uuid":"${UUID.randomUUID()}","toId":$toUserId,""" +
                """"from":{"id":$userId,"first_name":"$firstName","last_name":"Test","avatar_url":null},"body":"$text","mediafiles":[],"media":null}}"""
            connection.sendStanza(
                StanzaBuilder.buildMessage().to(JidCreate.entityBareFrom("user-$toUserId@localhost"))
                    .ofType(Message.Type.normal).setBody(body).build()
            )
        }

        override fun close() = connection.disconnect()
    }

    /** The other side of a new chat of [user]: an account on the stand-in, in [user]'s roster and [user] in its. */
    fun SignedInUser.chatPartner(firstName: String): OtherSide {
        val side = OtherSide(firstName)
        val myId = StandIn.me(email, token())!!["id"].asLong
        TestBackend.server.startChat(myId, side.userId)
        return side
    }

    /**
     * The support bot, signed in to the chat server as the stand-in's account of it (backend-seed.json
     * support_bot.account). Signed in before the user signs up, so that the user's roster gets it.
     */
    fun supportBot() = OtherSide("Support", "support-bot@stand-in.invalid", "support-bot-secret")

    /** The news channel, signed in to the chat server as the stand-in's account of it (backend-seed.json news_channel.account); its messages are its posts. */
    fun newsChannel() = OtherSide("Fitness", "news-channel@stand-in.invalid", "news-channel-secret")

    /** The chats tab, once the app's chat client is signed in to the chat server. */
    fun SignedInUser.openChats(): ChatListFragment {
        // The chat client connects only over validated internet, as a device reports it.
        val connectivity = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)!!
        val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        org.robolectric.Shadows.shadowOf(capabilities).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI)
        org.robolectric.Shadows.shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        org.robolectric.Shadows.shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        org.robolectric.Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        awaitNetworkConnection()
        // A finger's first touch puts the windows in touch mode. Without it (Robolectric starts in
        // keyboard mode) a bottom sheet's drag handle takes focus and shows its tooltip, whose
        // popup asks for a frame on every frame, so the looper never goes idle.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        // Not selectTab: its idle() never ends while the toolbar's "connecting" spinner turns; frames go in bounded steps.
        activity.binding.bottomNavigation.selectedItemId = MenuType.CHATS.ordinal
        val me = "user-" + StandIn.me(email, token())!!["id"].asLong + "@localhost"
        awaitFrames("$me signed in to the chat server") { connectedUsers().takeIf { me in it } }
        inChats = this to me
        return awaitFrames("the chat list on top") { topFragment() as? ChatListFragment }
    }

    /** The user whose app [openChats] signed in to the chat server, with their chat address; [leaveApp] closes it. */
    private var inChats: Pair<SignedInUser, String>? = null

    /**
     * The user leaves the app at a test's end: the main screen is destroyed and the app goes to the
     * background, where it signs out of the chat server; then the main looper runs what is still
     * posted to it. Compose's main dispatcher is one for all tests of the class: a callback of it
     * still in the looper when Robolectric empties the looper after a test never runs, and the
     * dispatcher posts no other while it waits for that one, so no later test's screen is redrawn.
     */
    fun leaveApp() {
        val (user, me) = inChats ?: return
        inChats = null
        user.main.pause().stop().destroy()
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        awaitFrames("$me signed out of the chat server") { connectedUsers().takeIf { me !in it } }
        idleMain()
    }

    /** The sessions the chat server holds, as its admin API lists them. */
    private fun connectedUsers(): String {
        val request = okhttp3.Request.Builder().url("http://127.0.0.1:${backendPort + 1003}/api/connected_users")
            .post("{}".toRequestBody()).build()
        return okhttp3.OkHttpClient().newCall(request).execute().use { it.body?.string().orEmpty() }
    }

    /** Taps the chat list's row that shows [text]. */
    fun ChatListFragment.tapRow(text: String, long: Boolean = false) {
        val row = { laidOutNodes(requireView()).firstOrNull { it.text().contains(text) } }
        // The list's first sync (roster, archive, profiles) can outlast one wait on a busy machine.
        val node = runCatching { awaitFrames("the chat row $text", row) }.getOrElse { awaitFrames("the chat row $text", row) }
        val action = if (long) SemanticsActions.OnLongClick else SemanticsActions.OnClick
        checkNotNull(node.config.getOrNull(action)?.action) { "row not clickable" }.invoke()
    }

    /**
     * The Compose nodes under [root] after a layout pass. A Compose view lays out what changed in
     * its draw pass, which Robolectric doesn't run, so the steps lay it out as Compose's own test
     * rule does.
     */
    fun laidOutNodes(root: View): List<SemanticsNode> {
        fun layOut(view: View) {
            if (view is ViewRootForTest) view.measureAndLayoutForTest()
            if (view is ViewGroup) (0 until view.childCount).forEach { layOut(view.getChildAt(it)) }
        }
        layOut(root)
        return composeNodes(root)
    }
}
