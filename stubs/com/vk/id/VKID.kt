// Stand-in for the VK ID Android SDK (com.vk.id, not served on Maven Central): only what the app calls; no network.
package com.vk.id

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.vk.id.auth.VKIDAuthCallback
import com.vk.id.auth.VKIDAuthParams

/** Sign-in always succeeds at once with a fixed test token; nothing leaves the process. */
class VKID private constructor() {

    fun authorize(lifecycleOwner: LifecycleOwner, callback: VKIDAuthCallback, params: VKIDAuthParams) {
        callback.onAuth(AccessToken(token = TEST_TOKEN, idToken = TEST_ID_TOKEN))
    }

    companion object {
        const val TEST_TOKEN: String = "vkid-test-access-token"
        const val TEST_ID_TOKEN: String = "vkid-test-id-token"

        @Volatile
        private var initialized: VKID? = null

        fun init(context: Context) {
            if (initialized == null) initialized = VKID()
        }

        val instance: VKID
            get() = checkNotNull(initialized) { "VKID.init(context) was not called" }
    }
}
