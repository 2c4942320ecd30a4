// Stand-in for the VK ID Android SDK (com.vk.id, not served on Maven Central): only what the app calls.
package com.vk.id.exchangetoken

/** Why a token exchange failed. */
sealed class VKIDExchangeTokenFail(val description: String) {
    /** The exchange API call threw [throwable]. */
    class FailedApiCall(description: String, val throwable: Throwable) : VKIDExchangeTokenFail(description)

    override fun toString(): String = "${javaClass.simpleName}($description)"
}
