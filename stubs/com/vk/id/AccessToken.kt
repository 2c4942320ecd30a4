// Stand-in for the VK ID Android SDK (com.vk.id, not served on Maven Central): only what the app calls.
package com.vk.id

/** Token handed to VKIDAuthCallback.onAuth. */
class AccessToken(
    val token: String,
    val idToken: String?,
)
