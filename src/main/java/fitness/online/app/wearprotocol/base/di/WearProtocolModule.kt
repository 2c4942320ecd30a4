/*
 * Builds the wear protocol serialization chain by hand: provideWearProtocolJsonConverter yields a
 * kotlinx JSON converter, and that converter is passed into provideWearMessageSerializer to get
 * the message serializer.
 */
package fitness.online.app.wearprotocol.base.di

import fitness.online.app.wearprotocol.base.json.WearProtocolJsonConverter
import fitness.online.app.wearprotocol.base.json.impl.WearJsonConverterKotlinx
import fitness.online.app.wearprotocol.base.message.WearMessageSerializer
import fitness.online.app.wearprotocol.base.message.impl.WearMessageSerializerImpl
import kotlinx.serialization.json.Json

/**
 * Module for providing dependencies for wear protocol
 */
object WearProtocolModule {
    fun provideWearMessageSerializer(jsonConverter: WearProtocolJsonConverter): WearMessageSerializer {
        return WearMessageSerializerImpl(json = jsonConverter)
    }

    fun provideWearProtocolJsonConverter(): WearProtocolJsonConverter {
        // Passes the default kotlinx Json instance, so library default settings apply.
        return WearJsonConverterKotlinx(json = Json)
    }
}
