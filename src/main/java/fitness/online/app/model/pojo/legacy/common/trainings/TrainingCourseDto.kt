/*
 * Holds one training course as decoded by Gson, with each property bound to a snake_case JSON key
 * through SerializedName, and keeps the linked invoice both as invoiceId and as an optional nested
 * ServiceInvoiceDto.
 */
package fitness.online.app.model.pojo.legacy.common.trainings

import com.google.gson.annotations.SerializedName
import fitness.online.app.model.pojo.legacy.common.order.ServiceInvoiceDto

/**
 * Dates and timestamps such as createdAt, progressResetAt, cyclicScheduleStartOn and activeTo stay
 * raw strings, so the code that reads them must parse them; invoiceDto defaults to null only when
 * the object is built from Kotlin with that argument left out.
 */
data class TrainingCourseDto(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String?,
    @SerializedName("mission")
    val mission: String?,
    @SerializedName("template_id")
    val templateId: Long?,
    @SerializedName("course_status")
    val courseStatus: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("pharmacy_available")
    val pharmacyAvailable: Boolean,
    @SerializedName("sport_food_available")
    val sportFoodAvailable: Boolean,
    @SerializedName("training_days_available")
    val trainingDaysAvailable: Boolean,
    @SerializedName("diet_available")
    val dietAvailable: Boolean,
    @SerializedName("executed_exercises")
    val executedExercises: Int,
    @SerializedName("invoice_id")
    val invoiceId: Long?,
    @SerializedName("length")
    val length: Int,
    @SerializedName("progress_reset_at")
    val progressResetAt: String?,
    @SerializedName("schedule")
    val schedule: Int,
    @SerializedName("cyclic_schedule_start_on")
    val cyclicScheduleStartOn: String?,
    @SerializedName("cyclic_schedule_workout_days")
    val cyclicScheduleWorkoutDays: Int?,
    @SerializedName("cyclic_schedule_rest_days")
    val cyclicScheduleRestDays: Int?,
    @SerializedName("favourite")
    val favourite: Boolean,
    @SerializedName("active_to")
    val activeTo: String?,
    @SerializedName("invoice")
    val invoiceDto: ServiceInvoiceDto? = null
)
