package fitness.online.app

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import android.app.Activity
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import fitness.online.backend.BackendStandIn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.URI
import org.robolectric.android.controller.ActivityController
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * The backend stand-in, started once per test JVM on the port of the app's base-URL setting
 * (`fitness.backend.url`, set by the build for the tests).
 */
object TestBackend {
    val server: BackendStandIn by lazy {
        BackendStandIn.start(URI(System.getProperty("fitness.backend.url")).port)
    }
}

/** The backend stand-in over HTTP, as another device would reach it. */
object StandIn {
    private val http = OkHttpClient()
    private val json = "application/json".toMediaType()
    private val base get() = TestBackend.server.url() + "/api/v2/"

    class Answer(val code: Int, val body: String, val token: String?)

    class Session(val email: String, val token: String)

    fun call(method: String, path: String, body: String? = null, email: String? = null, token: String? = null): Answer {
        val request = Request.Builder().url(base + path)
            .method(method, body?.toRequestBody(json) ?: if (method == "GET" || method == "DELETE") null else "{}".toRequestBody(json))
        if (email != null) request.header("X-User-Email", email)
        if (token != null) request.header("X-User-Token", token)
        http.newCall(request.build()).execute().use {
            return Answer(it.code, it.body?.string().orEmpty(), it.header("X-User-Token"))
        }
    }

    /** Registers an account by email; returns the session the server issued. */
    fun register(email: String, password: String, firstName: String = "Ann"): Session {
        val answer = call("POST", "users/sign_up",
            """{"user":{"email":"$email","password":"$password","first_name":"$firstName","last_name":"Test"}}""")
        check(answer.code == 200) { "sign-up refused: ${answer.code} ${answer.body}" }
        return Session(email, answer.token!!)
    }

    /** Another person's account; returns its user id. */
    fun otherUser(firstName: String, lastName: String): Long {
        val email = "other${System.nanoTime()}@example.com"
        val answer = call("POST", "users/sign_up",
            """{"user":{"email":"$email","password":"other123","first_name":"$firstName","last_name":"$lastName","gender":"male"}}""")
        check(answer.code == 200) { "sign-up failed: ${answer.code} ${answer.body}" }
        return Regex("\"id\":(\\d+)").find(answer.body)!!.groupValues[1].toLong()
    }

    private fun signInAnswer(email: String, password: String) =
        call("POST", "users/sign_in", """{"user":{"email":"$email","password":"$password"}}""")

    /** Whether the server signs in with this email and password. */
    fun signsIn(email: String, password: String): Boolean = signInAnswer(email, password).code == 200

    /** Signs in; returns the account's token. */
    fun signIn(email: String, password: String): String {
        val answer = signInAnswer(email, password)
        check(answer.code == 200) { "sign-in failed: ${answer.code} ${answer.body}" }
        return answer.token!!
    }

    /** The user the server knows by these credentials, or null when it refuses them. */
    fun me(email: String, token: String): JsonObject? {
        val answer = call("GET", "users/me/about", email = email, token = token)
        if (answer.code != 200) return null
        return JsonParser.parseString(answer.body).asJsonObject.getAsJsonObject("user")
    }

    /** The bytes the stand-in serves at [url] (photos, uploaded files). */
    fun download(url: String): ByteArray =
        http.newCall(Request.Builder().url(url).build()).execute().use {
            check(it.isSuccessful) { "$url: ${it.code}" }
            it.body!!.bytes()
        }
}

/**
 * No activity outlives its test: before each test sets up its App, the activities that the test
 * before it left alive (the tests open them with Robolectric and seldom finish them) are taken
 * through to destroyed, as the system would when the process ends. Otherwise they stay in AndroidX's
 * static lists (AppCompat's night-mode delegates, lifecycle observers) and act in the next test.
 * Robolectric loads it as a plugin (`META-INF/services` in the test resources).
 */
class DestroyActivitiesLeftAlive : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val monitor = runCatching { ActivityLifecycleMonitorRegistry.getInstance() }.getOrNull() ?: return
        for (stage in listOf(Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.STOPPED, Stage.CREATED, Stage.PRE_ON_CREATE)) {
            for (activity in runCatching { monitor.getActivitiesInStage(stage).toList() }.getOrDefault(emptyList())) {
                runCatching { destroy(activity, stage) }
            }
        }
    }

    private fun destroy(activity: Activity, stage: Stage) {
        val controller = ActivityController.of(activity)
        if (stage == Stage.RESUMED) controller.pause()
        if (stage == Stage.RESUMED || stage == Stage.PAUSED || stage == Stage.STARTED) controller.stop()
        controller.destroy()
    }
}
