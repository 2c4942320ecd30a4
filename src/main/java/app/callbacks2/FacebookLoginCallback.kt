/*
 * Forwards an activity result to the given LoginManager along with the stored callback, and
 * returns whatever Boolean the manager reports for that result.
 */
package app.callbacks2

import android.content.Intent
import com.facebook.FacebookCallback
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

class FacebookLoginCallback(val loginManager: LoginManager, val facebookCallback: FacebookCallback<LoginResult>) : CallbackManagerImpl.Callback {
    override fun onActivityResult(resultCode: Int, data: Intent?): Boolean =
        loginManager.onActivityResult(resultCode, data, facebookCallback)
}
