// Stand-in for the VK ID Android SDK (com.vk.id, not served on Maven Central): only what the app calls.
package com.vk.id

/** Why a VK ID sign-in failed; the stand-in never produces one itself. */
sealed class VKIDAuthFail(val description: String) {
    class Canceled(description: String) : VKIDAuthFail(description)

    override fun toString(): String = "${javaClass.simpleName}($description)"
}
