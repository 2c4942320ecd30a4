// Stand-in for the VK ID Android SDK (com.vk.id, not served on Maven Central): only what the app calls.
package com.vk.id.auth

/** Sign-in parameters; only the requested scopes are kept. */
class VKIDAuthParams internal constructor(val scopes: Set<String>) {
    class Builder {
        var scopes: Set<String> = emptySet()
    }
}

/** `VKIDAuthParams { scopes = ... }` builder call used by the app. */
fun VKIDAuthParams(initializer: VKIDAuthParams.Builder.() -> Unit): VKIDAuthParams =
    VKIDAuthParams(VKIDAuthParams.Builder().apply(initializer).scopes)
