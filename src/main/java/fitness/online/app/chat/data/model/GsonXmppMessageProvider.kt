/*
 * Builds the Gson used for XMPP chat JSON. It registers a runtime type adapter for the sealed
 * XmppMessageDto so that each payload maps to MessageDto or XmppReadDto by its registered type
 * label.
 */
package fitness.online.app.chat.data.model

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import fitness.online.app.util.gson.typeadapters.RuntimeTypeAdapterFactory

object GsonXmppMessageProvider {

    fun provideXmppMessageGson(): Gson {
        return GsonBuilder()
            .registerTypeAdapterFactory(
                RuntimeTypeAdapterFactory<XmppMessageDto>().apply {
                    // Each subtype is keyed by the string it carries in its type field, and
                    // TYPE_MESSAGE and TYPE_READ differ.
                    registerSubtype(
                        XmppMessageDto.MessageDto::class.java,
                        XmppMessageDto.TYPE_MESSAGE
                    )
                    registerSubtype(
                        XmppMessageDto.XmppReadDto::class.java,
                        XmppMessageDto.TYPE_READ
                    )
                }
            )
            .create()
    }
}
