/*
 * Builds the network layer's Gson from the shared core builder, adding no settings.
 */
package fitness.online.app.core.network.internal.client

import com.google.gson.Gson

import fitness.online.app.core.serialization.gson.CoreGsonFactory

object NetworkGsonFactory {

    fun create(): Gson {
        return CoreGsonFactory.newBuilder().create()
    }

}
