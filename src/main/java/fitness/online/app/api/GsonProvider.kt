/*
 * Keeps a single `Gson`, built on the first `provideGson` call and reused after that.
 * `java.util.Date` fields follow `DATE_FORMAT`. `LocalDate`, `Instant`, `Uuid`, the publish status
 * enum and Joda `DateTime` each go through their own registered adapter.
 */
package fitness.online.app.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import fitness.online.app.api.retrofit_adapters.AlternativeMediaAssetEnumTypeAdapter
import fitness.online.app.api.retrofit_adapters.DateTimeTypeAdapter
import fitness.online.app.api.retrofit_adapters.InstantTypeAdapter
import fitness.online.app.api.retrofit_adapters.KotlinUuidTypeAdapter
import fitness.online.app.api.retrofit_adapters.LocalDateTypeAdapter
import fitness.online.app.core.domain.model.user.AlternativeMediaAsset
import java.time.Instant
import java.time.LocalDate
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import org.joda.time.DateTime

/**
 * Gson of the legacy REST layer, with the adapters for the types its models use.
 */
@OptIn(ExperimentalUuidApi::class)
object GsonProvider {

    /**
     * A `SimpleDateFormat` pattern: three-digit milliseconds and a numeric zone offset such as
     * `+0300`.
     */
    private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

    /**
     * `by lazy` is synchronized by default, so concurrent first calls build one instance.
     */
    private val gson: Gson by lazy {
        GsonBuilder()
            .setDateFormat(DATE_FORMAT)
            .registerTypeAdapter(LocalDate::class.java, LocalDateTypeAdapter())
            .registerTypeAdapter(Instant::class.java, InstantTypeAdapter())
            .registerTypeAdapter(Uuid::class.java, KotlinUuidTypeAdapter())
            .registerTypeAdapter(AlternativeMediaAsset.PublishStatus::class.java, AlternativeMediaAssetEnumTypeAdapter())
            .registerTypeAdapter(DateTime::class.java, DateTimeTypeAdapter())
            .create()
    }

    @JvmStatic
    fun provideGson(): Gson = gson
}
