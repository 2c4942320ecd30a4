/*
 * Signs in through VK ID and loads the user profile: loginWithVkId turns the SDK's callback-based
 * authorize into a suspending call that returns the access token, and getVkIdProfile passes that
 * token to the remote data source.
 */
package fitness.online.app.activity.login.social_facades

import androidx.fragment.app.Fragment
import com.vk.id.AccessToken
import com.vk.id.VKID
import com.vk.id.auth.VKIDAuthCallback
import com.vk.id.auth.VKIDAuthParams
import com.vk.id.VKIDAuthFail
import fitness.online.app.activity.login.SocialAuthFacadeException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class VkIdAuthFacade(
    private val vkRemoteDataSource: VkRemoteDataSource,
) {

    private val scopes: Set<String> = setOf("email", "status")

    suspend fun getVkIdProfile(accessToken: AccessToken): SocialUserProfileForAuth {
        return vkRemoteDataSource.getUserProfile(
            accessToken.token,
            accessToken.idToken.orEmpty()
        )
    }

    suspend fun loginWithVkId(fragment: Fragment): AccessToken {
        // Suspends until the callback resumes it with the token or with an exception.
        return suspendCancellableCoroutine { continuation ->
            val authCallback = object : VKIDAuthCallback {
                override fun onAuth(accessToken: AccessToken) {
                    continuation.resume(accessToken)
                }

                override fun onFail(fail: VKIDAuthFail) {
                    val exception = when (fail) {
                        is VKIDAuthFail.Canceled -> {
                            // Cancellation is mapped separately from other VK failures, which are
                            // wrapped with the fail's text.
                            SocialAuthFacadeException.canceled(null)
                        }
                        else -> {
                            SocialAuthFacadeException(
                                SocialAuthFacadeException.ErrorType.VK,
                                Exception(fail.toString())
                            )
                        }
                    }
                    continuation.resumeWithException(exception)
                }
            }
            val params = VKIDAuthParams {
                // The qualifier reaches the facade's set; a bare scopes here names the builder's
                // own property.
                scopes = this@VkIdAuthFacade.scopes
            }
            VKID.instance.authorize(
                fragment,
                authCallback,
                params
            )
        }
    }
}
