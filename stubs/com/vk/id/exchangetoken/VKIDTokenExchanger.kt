// Stand-in for the VK ID Android SDK (com.vk.id, not served on Maven Central): only what the app calls.
package com.vk.id.exchangetoken

/** Token exchange of the SDK; only its failure report is called, under its compiled name `a`. */
object VKIDTokenExchanger {
    /** Reports an exchange API call that threw [throwable] to [callback]. */
    @JvmStatic
    fun a(callback: VKIDExchangeTokenCallback, throwable: Throwable) {
        callback.onFail(
            VKIDExchangeTokenFail.FailedApiCall(throwable.message ?: "Failed to exchange token", throwable)
        )
    }
}
