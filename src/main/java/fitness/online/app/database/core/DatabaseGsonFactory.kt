package fitness.online.app.database.core

import com.google.gson.Gson

import fitness.online.app.core.serialization.gson.CoreGsonFactory

/**
 * Adds nothing to the core builder, so stored JSON follows its settings.
 */
internal object DatabaseGsonFactory {

    /**
     * Builds a Gson instance from the core Gson builder.
     */
    fun create(): Gson {
        return CoreGsonFactory.newBuilder()
            .create()
    }
}
