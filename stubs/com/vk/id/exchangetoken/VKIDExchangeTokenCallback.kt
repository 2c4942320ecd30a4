// Stand-in for the VK ID Android SDK (com.vk.id, not served on Maven Central): only what the app calls.
package com.vk.id.exchangetoken

/** Result callback of exchanging a v1 token to v2; only the failure path is reached. */
interface VKIDExchangeTokenCallback {
    fun onFail(fail: VKIDExchangeTokenFail)
}
