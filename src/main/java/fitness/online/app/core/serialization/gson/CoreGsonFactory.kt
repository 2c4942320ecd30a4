/*
 * Builds a GsonBuilder preset with the app's date pattern and with custom adapters for java.time
 * dates, Kotlin UUIDs and three string-coded enums. It returns the builder rather than a Gson, so
 * callers can add more settings before create().
 */
package fitness.online.app.core.serialization.gson

import com.google.gson.GsonBuilder
import fitness.online.app.core.domain.model.user.AlternativeMediaAsset
import fitness.online.app.core.domain.model.user.measurementUnits.UserHeightUnit
import fitness.online.app.core.domain.model.user.measurementUnits.UserWeightUnit
import java.time.Instant
import java.time.LocalDate
import kotlin.uuid.Uuid

/**
 * Factory related to creation Google Gson
 */

object CoreGsonFactory {

  /**
   * Applies to java.util.Date fields: a date, a literal T, the time to milliseconds, then a
   * numeric zone offset such as +0300.
   */
  private val dateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

  @JvmStatic
  fun newBuilder(): GsonBuilder {
    return GsonBuilder().apply {
      setDateFormat(dateFormat)
      registerTypeAdapter(LocalDate::class.java, LocalDateTypeAdapter())
      registerTypeAdapter(Instant::class.java, InstantTypeAdapter())
      registerTypeAdapter(Uuid::class.java, KotlinUuidTypeAdapter())
      // registerTypeAdapter binds each adapter to exactly this class, so other types are not
      // matched by these registrations.
      registerTypeAdapter(AlternativeMediaAsset.PublishStatus::class.java, AlternativeMediaAssetEnumTypeAdapter())
      registerTypeAdapter(UserHeightUnit::class.java, UserHeightUnitEnumTypeAdapter())
      registerTypeAdapter(UserWeightUnit::class.java, UserWeightUnitEnumTypeAdapter())

    }
  }

}
