/*
 * Wraps Facebook SDK login and profile loading in suspend functions. loginWithFacebook registers a
 * RedirectCallbackToFlow on a new CallbackManager and starts the read-permission login from the
 * given fragment. It then suspends until that callback emits into resultFlow, and unregisters
 * everything afterwards. If the fragment is destroyed first, a fragment lifecycle callback
 * unregisters the login callback early. getFacebookProfile takes the AccessToken from a successful
 * login, queries the Graph "me" endpoint on the IO dispatcher and maps the fields into a
 * SocialUserProfileForAuth.
 */
package fitness.online.app.activity.login.social_facades

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.GraphRequest
import com.facebook.Profile
import com.facebook.login.LoginManager
import fitness.online.app.core.domain.model.user.UserGender
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.util.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.Locale

class FacebookSdkFacade {

    /**
     * Lazy, so LoginManager.getInstance is called only on first use; internal so
     * RedirectCallbackToFlow can reauthorize through the same manager.
     */
    internal val loginManager: LoginManager by lazy {
        LoginManager.getInstance()
    }

    /**
     * Разрешения, запрашиваемые при входе.
     */
    private val permissions = listOf(
        "email",
        "public_profile"
    )

    /**
     * В [RedirectCallbackToFlow] может прийти ошибка FacebookAuthorizationException,
     * в этом случае повторно инициируется вход через переданный фрагмент.
     *
     * Регистрируем/отписываем каллбэк каждый раз при входе через фейсбук.
     */
    internal val resultFlow: MutableSharedFlow<Result<AccessToken>> =
        MutableSharedFlow(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_LATEST
        )

    /**
     * Returns success with the token, or failure with the exception carried by the emitted Result,
     * e.g. a canceled SocialAuthFacadeException. resultFlow has no replay, so only results emitted
     * while first() is collecting reach this call.
     */
    suspend fun loginWithFacebook(
        fragment: Fragment
    ): Result<AccessToken> {
        val callbackManager = CallbackManager.Factory.create()
        val callback = RedirectCallbackToFlow(
            facade = this,
            fragment = fragment
        )

        // каждый раз при входе через fb создаем новый обработчик
        loginManager.registerCallback(callbackManager, callback)

        // Fires for every destroyed fragment in parentFragmentManager, so it checks the passed
        // fragment's own state before unregistering.
        val fragmentObserveCallback: () -> Unit = {
            if (fragment.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                loginManager.unregisterCallback(callbackManager)
            }
        }
        val lifecycleCallback = LifecycleCallback(fragmentObserveCallback)

        val fragmentManager = fragment.parentFragmentManager
        // Not recursive, so only fragments directly managed by parentFragmentManager trigger the
        // check.
        fragmentManager.registerFragmentLifecycleCallbacks(
            lifecycleCallback,
            /* recursive = */ false
        )
        // Only starts the login UI; the outcome arrives later through RedirectCallbackToFlow.
        loginManager.logInWithReadPermissions(
            /* fragment = */ fragment,
            /* callbackManager = */ callbackManager,
            /* permissions = */ permissions
        )

        // Ждем первый результат из resultFlow; ошибка пробрасывается через getOrThrow и перехватывается coRunCatching
        val result = coRunCatching { resultFlow.first().getOrThrow() }
        // отписываем после получения первого результата
        loginManager.unregisterCallback(callbackManager)
        // Removed after the result arrives, so this call's lifecycle callback does not outlive it.
        fragmentManager.unregisterFragmentLifecycleCallbacks(lifecycleCallback)
        return result
    }

    suspend fun getFacebookProfile(token: AccessToken): SocialUserProfileForAuth =
        withContext(Dispatchers.IO) {
            // Passing a null callback is fine because the request is executed synchronously below;
            // this is why the block runs on Dispatchers.IO.
            val request: GraphRequest = GraphRequest.newMeRequest(token, /* callback = */ null)
            request.parameters = bundleOf("fields" to PROFILE_FIELDS)
            val response = request.executeAndWait()
            // An error response without a JSON body fails here with IllegalArgumentException
            // instead of producing an empty profile.
            val json = requireNotNull(response.jsonObject) {
                "Expected JSONObject but was null and was: $response"
            }
            // Logs only whether email and gender were returned, not their values.
            Timber.i(buildString {
                appendLine("FB appId = ${token.applicationId};")
                appendLine("requestUrl = ${response.request.graphPath}")
                appendLine("email came = ${json.has("email")}")
                appendLine("gender came = ${json.has("gender")}")
            })
            // optString gives an empty string for a missing key, so a missing or blank email
            // becomes null.
            val email = json.optString("email").takeIf { it.isNotBlank() }
            val gender: UserGender = run {
                // The comparison ignores case, e.g. "Male" maps to MALE; a missing or unknown
                // value maps to NA.
                when (json.optString("gender").lowercase(Locale.ROOT)) {
                    "male" -> UserGender.MALE
                    "female" -> UserGender.FEMALE
                    else -> UserGender.NA
                }
            }
            val birthday = json.optString("birthday").takeIf { it.isNotBlank() }
            val birthdayStr = birthday?.let {
                val parsedDate = DateUtils.parseDate(it)
                // The shared DateUtils formatter is used under a lock on the DateUtils class, so
                // callers taking the same lock never format at the same time.
                synchronized(DateUtils::class.java) { DateUtils.dateFormat.format(parsedDate) }
            }
            val pictureUrl = json.optJSONObject("picture")?.optJSONObject("data")?.let { picture ->
                if (!picture.optBoolean("is_silhouette", true)) {
                    picture.optString("url")?.takeIf { it.isNotBlank() }
                } else null
            }
            // Names come from the SDK's current profile, not from the Graph response, and are null
            // when no current profile is set.
            val currentProfile: Profile? = Profile.getCurrentProfile()
            val firstName: String? = currentProfile?.firstName
            val lastName: String? = currentProfile?.lastName
            return@withContext SocialUserProfileForAuth(
                firstName = firstName,
                lastName = lastName,
                email = email,
                birthdayDate = birthdayStr,
                gender = gender,
                socialType = SocialProfileSource.FACEBOOK,
                token = token.token,
                avatarUrl = pictureUrl
            )
        }

    private companion object {
        @Deprecated("Limit for field expansion limit = 25")
        const val PROFILE_FIELDS: String = "id,name,email,gender,birthday,picture.type(large)"

        @Deprecated("Limit for field expansion limit = 25")
        const val PICTURE_FIELD: String = "picture"

        @Deprecated("Limit for field expansion limit = 25")
        const val URL_FIELD: String = "url"

        @Deprecated("Limit for field expansion limit = 25")
        const val IS_SILHOUETTE_FIELD: String = "is_silhouette"

        @Deprecated("Limit for field expansion limit = 25")
        const val DATA_FIELD: String = "data"
    }
}
