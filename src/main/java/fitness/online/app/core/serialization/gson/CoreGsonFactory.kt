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

  private val dateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

  @JvmStatic
  fun newBuilder(): GsonBuilder {
    return GsonBuilder().apply {
      // This pattern affects java.util.Date only. The java.time and Uuid types below are handled
      // by their own adapters.
      setDateFormat(dateFormat)
      b(LocalDate::class.java, LocalDateTypeAdapter())
      b(Instant::class.java, InstantTypeAdapter())
      b(Uuid::class.java, KotlinUuidTypeAdapter())
      b (AlternativeMediaAsset.PublishStatus::class.java, AlternativeMediaAssetEnumTypeAdapter())
      b(UserHeightUnit::class.java, UserHeightUnitEnumTypeAdapter())
      b(UserWeightUnit::class.java, UserWeightUnitEnumTypeAdapter())

    }
  }

}
