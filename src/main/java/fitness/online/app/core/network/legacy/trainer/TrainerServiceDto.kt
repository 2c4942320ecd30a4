/*
 * Gson model of a trainer's service offer; the type is kept as raw JSON text, and serviceType
 * parses it on every read.
 */
package fitness.online.app.core.network.legacy.trainer

import com.google.gson.annotations.SerializedName
import java.util.Locale
import timber.log.Timber

class TrainerServiceDto {

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("price")
    var price: String? = null

    @SerializedName("currency")
    var currency: String? = null

    @SerializedName("comment")
    var comment: String? = null

    @SerializedName("service_name")
    var serviceName: String? = null

    @SerializedName("enabled")
    var isEnabled = false

    @SerializedName("general")
    var isGeneral = false

    @SerializedName("status")
    var status: String? = null

    @SerializedName("service_type")
    private var rawServiceType: String? = null

    /**
     * Has no backing field, so Gson never touches it; a null or unknown raw value such as weekly
     * is logged and read as MONTHLY.
     */
    var serviceType: ServiceTypeEnumDto
        get() {
            try {
                // Locale.US keeps the case mapping fixed, so one_time becomes ONE_TIME in any
                // device locale.
                return ServiceTypeEnumDto.valueOf(rawServiceType!!.uppercase(Locale.US))
            } catch (ex: Exception) {
                Timber.e(ex)
            }
            return ServiceTypeEnumDto.MONTHLY
        }
        set(serviceType) {
            rawServiceType = serviceType.value
        }

    @SerializedName("updated_at")
    var updatedAt: String? = null

    @SerializedName("created_at")
    var createdAt: String? = null

}
