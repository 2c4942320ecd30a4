package fitness.online.app.chat

import fitness.online.app.chat.ChatSteps.chatPartner
import fitness.online.app.chat.ChatSteps.laidOutNodes
import fitness.online.app.chat.ChatSteps.openChats
import fitness.online.app.chat.ChatSteps.tapRow
import fitness.online.app.chat.ui.channel.ChannelFragment
import fitness.online.app.chat.ui.messages.ChatMessagesFragment
import fitness.online.app.chat.ui.messages.delegate.ChatMessageDelegateItem
import fitness.online.app.databinding.FragmentChatMessagesBinding
import fitness.online.app.main.SignedInUser
import fitness.online.app.more.SettingsScreens.awaitFrames
import fitness.online.app.more.SettingsScreens.read
import fitness.online.app.more.SettingsScreens.text
import fitness.online.app.more.SettingsScreens.click
import fitness.online.app.R
import fitness.online.app.StandIn
import fitness.online.app.TestBackend
import androidx.appcompat.app.AlertDialog
import android.widget.Button
import com.google.gson.JsonParser
import fitness.online.app.auth.findText
import fitness.online.app.auth.layOutTall
import fitness.online.app.recycler.data.menu.MenuType
import org.robolectric.shadows.ShadowDialog
import fitness.online.app.util.delegates.AdapterWithDiffPaged
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Jobs 67 to 71 against the chat server stand-in (ejabberd on this machine): the chats tab lists a
 * chat the backend started with another account, and a message typed in the app reaches that
 * account through the server, whose answer comes back into the chat; the support bot's prompts and
 * course links; the news channel's posts.
 */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = ChatSteps.startChatServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = ChatSteps.stopChatServer()
    }

    @After
    fun leaveApp() = ChatSteps.leaveApp()

    private fun FragmentChatMessagesBinding.messageTexts(): List<String> =
        (messagesRecycler.adapter as AdapterWithDiffPaged).snapshot().items
            .filterIsInstance<ChatMessageDelegateItem>().mapNotNull { it.chatMessageUi.chatMessage.bodyText }

    /** Job 68: text typed and sent reaches the other account; its answer shows in the chat. */
    @Test
    fun messageGoesThroughTheChatServerAndBack() {
        val user = SignedInUser.signUp()
        user.chatPartner("Boris").use { boris ->
            user.openChats().tapRow("Boris")
            val chat = FragmentChatMessagesBinding.bind(awaitFrames("the chat on top") { user.topFragment() as? ChatMessagesFragment }.requireView())

            chat.messageInput.setText("Hello, coach")
            awaitFrames("the send button enabled") { chat.sendButton.takeIf { it.isEnabled } }.performClick()
            val arrived = checkNotNull(boris.received.poll(20, TimeUnit.SECONDS)) { "no message reached the other account" }
            assertTrue(arrived, arrived.contains("\"body\":\"Hello, coach\""))
            awaitFrames("the sent message in the chat") { chat.messageTexts().takeIf { "Hello, coach" in it } }

            boris.send(user.read("users/me/about").getAsJsonObject("user")["id"].asLong, "Hi, see you at 6")
            awaitFrames("the answer in the chat") { chat.messageTexts().takeIf { "Hi, see you at 6" in it } }
        }
    }

    /** Job 67: the chats tab lists the chat; its row's long press offers a complaint, which reaches the stand-in. */
    @Test
    fun chatListShowsTheChatAndReportsAbuse() {
        val user = SignedInUser.signUp()
        user.chatPartner("Vera").use { vera ->
            user.openChats().tapRow("Vera", long = true)
            val sheet = awaitFrames("the chat's options") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
            val complain = awaitFrames("the complain option") {
                laidOutNodes(sheet.window!!.decorView).firstOrNull { it.text() == user.activity.getString(R.string.complain) }
            }
            complain.click()
            val reasons = awaitFrames("the complaint reasons") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
            val reason = reasons.listView.adapter.getItem(0).toString()
            reasons.listView.performItemClick(null, 0, 0)
            awaitFrames("the complaint held by the stand-in") {
                StandIn.call("GET", "users/${vera.userId}/abuse_chat", email = user.email, token = user.token()).body.takeIf { reason in it }
            }
        }
    }

    /**
     * Job 69: once the user has used up their messages to the support bot, its chat shows the limit
     * and offers the stand-in's quick prompt; the tapped prompt reaches the bot.
     */
    @Test
    fun supportBotQuickPromptReachesTheBot() {
        ChatSteps.supportBot().use { bot ->
            val user = SignedInUser.signUp()
            val myId = user.read("users/me/about").getAsJsonObject("user")["id"].asLong
            TestBackend.server.supportBotLimitReached(myId, java.time.Instant.now().plus(java.time.Duration.ofHours(11)).epochSecond - 1)
            user.openChats().tapRow("Support")
            val chat = FragmentChatMessagesBinding.bind(awaitFrames("the bot's chat on top") { user.topFragment() as? ChatMessagesFragment }.requireView())
            awaitFrames("the bot's limit shown") { chat.supportBotLimitBlock.takeIf { it.isShown } }
            // The reset 10 h 59 min 58 s away reads in hours and minutes, its minutes rounded up.
            assertTrue(chat.supportBotLimitText.text.toString(), "11 h 0 min" in chat.supportBotLimitText.text)
            val prompt = awaitFrames("the quick prompt") {
                layOutTall(chat.messagesRecycler)
                chat.messagesRecycler.findViewById<Button>(R.id.promptButton)?.takeIf { it.isShown && it.text.isNotEmpty() }
            }
            val text = prompt.text.toString()
            prompt.performClick()
            val arrived = checkNotNull(bot.received.poll(20, TimeUnit.SECONDS)) { "the prompt did not reach the bot" }
            assertTrue(arrived, arrived.contains("\"body\":\"$text\""))
        }
    }

    /** Job 70: a course link in the bot's message makes that course the active one and opens the trainings tab. */
    @Test
    fun courseLinkFromTheBotMakesTheCourseActive() {
        ChatSteps.supportBot().use { bot ->
            val user = SignedInUser.signUp()
            val created = StandIn.call("POST", "courses", """{"course":{"name":"Plan from the bot"}}""", user.email, user.token())
            val course = JsonParser.parseString(created.body).asJsonObject.getAsJsonObject("course").get("id").asLong
            user.openChats().tapRow("Support")
            val chat = FragmentChatMessagesBinding.bind(awaitFrames("the bot's chat on top") { user.topFragment() as? ChatMessagesFragment }.requireView())
            bot.send(user.read("users/me/about").getAsJsonObject("user")["id"].asLong, "Your plan is ready [Open course](fitnessonline://course?id=$course)")
            val button = awaitFrames("the message's course button") {
                layOutTall(chat.messagesRecycler)
                findText(chat.messagesRecycler, "Open course")
            }
            button.performClick()
            awaitFrames("the trainings tab") { user.activity.binding.bottomNavigation.selectedItemId.takeIf { it == MenuType.TRAININGS.ordinal } }
            assertEquals(course, user.read("users/me/about").getAsJsonObject("user")["active_course_id"].asLong)
        }
    }

    /** Job 71: the news channel's row in the chat list opens the channel, which shows a post the channel published. */
    @Test
    fun channelShowsItsPost() {
        ChatSteps.newsChannel().use { channel ->
            val user = SignedInUser.signUp()
            val chats = user.openChats()
            channel.send(user.read("users/me/about").getAsJsonObject("user")["id"].asLong, "New plans every Monday")
            chats.tapRow("Fitness News")
            val screen = awaitFrames("the channel on top") { user.topFragment() as? ChannelFragment }.requireView()
            awaitFrames("the post in the channel") { laidOutNodes(screen).let { findText(screen, "New plans every Monday") } }
        }
    }

    /** The harmless mistake: an empty (blank) message can't be sent. */
    @Test
    fun blankMessageIsNotSent() {
        val user = SignedInUser.signUp()
        user.chatPartner("Gleb").use { gleb ->
            user.openChats().tapRow("Gleb")
            val chat = FragmentChatMessagesBinding.bind(awaitFrames("the chat on top") { user.topFragment() as? ChatMessagesFragment }.requireView())
            chat.messageInput.setText("   ")
            awaitFrames("the input handled") { chat.messageInput.text.toString().takeIf { it == "   " } }
            assertFalse(chat.sendButton.isEnabled)
            assertTrue(gleb.received.poll(2, TimeUnit.SECONDS) == null)
        }
    }
}
