package fitness.online.app.chat.service.util

import android.content.Context

/**
 * The chat's network service, bound to the application context. NetworkModule creates it; no
 * caller in this version reads any member of it.
 */
class DefaultNetworkService(private val context: Context)
