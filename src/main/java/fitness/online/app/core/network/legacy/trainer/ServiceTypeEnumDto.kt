/*
 * Wire form of a trainer service type: Gson reads and writes monthly or one_time, and toString
 * returns the same text wherever a plain string is needed.
 */
package fitness.online.app.core.network.legacy.trainer

import com.google.gson.annotations.SerializedName
import fitness.online.app.core.domain.model.invoice.TrainerServiceType

enum class ServiceTypeEnumDto(val value: String) {

    @SerializedName("monthly")
    MONTHLY("monthly"),
    @SerializedName("one_time")
    ONE_TIME("one_time");

    override fun toString(): String {
        return value
    }


    /**
     * Both mappings are exhaustive whens, so a new constant fails to compile until it is mapped.
     */
    fun toDomain(): TrainerServiceType = when (this) {
        MONTHLY -> TrainerServiceType.MONTHLY
        ONE_TIME -> TrainerServiceType.ONE_TIME
    }

    companion object {
        fun fromDomain(type: TrainerServiceType): ServiceTypeEnumDto = when (type) {
            TrainerServiceType.MONTHLY -> MONTHLY
            TrainerServiceType.ONE_TIME -> ONE_TIME
        }
    }
}
