/*
 * Models one measurement as the server returns it: a non-null `id` plus nullable body sizes,
 * client and trainer data, and photos. Gson fills it from `MeasurementsResponse` lists and
 * `SingleMeasurementResponse`.
 */
package fitness.online.app.core.network.legacy.measurements

import com.google.gson.annotations.SerializedName
import fitness.online.app.core.network.legacy.assets.AlternativeAssetDto

/**
 * `measuredAt` stays the raw `String` from the JSON; nothing here parses it. Unlike
 * `MeasurementBodyDto`, this class has `client_id` but no `trainer_id`. Any key missing from the
 * JSON ends up null.
 */
class MeasurementDto(
    @SerializedName("id") val id: Long,
    @SerializedName("measured_at") val measuredAt: String?,
    @SerializedName("client_id") val clientId: Long?,
    @SerializedName("height") val height: Double?,
    @SerializedName("weight") val weight: Double?,
    @SerializedName("neck") val neck: Double?,
    @SerializedName("shoulders") val shoulders: Double?,
    @SerializedName("chest") val chest: Double?,
    @SerializedName("waist") val waist: Double?,
    @SerializedName("buttocks") val buttocks: Double?,
    @SerializedName("left_wrist") val wristLeft: Double?,
    @SerializedName("right_wrist") val wristRight: Double?,
    @SerializedName("left_forearm") val forearmLeft: Double?,
    @SerializedName("right_forearm") val forearmRight: Double?,
    @SerializedName("left_biceps") val bicepsLeft: Double?,
    @SerializedName("right_biceps") val bicepsRight: Double?,
    @SerializedName("left_thigh") val thighLeft: Double?,
    @SerializedName("right_thigh") val thighRight: Double?,
    @SerializedName("left_shin") val shinLeft: Double?,
    @SerializedName("right_shin") val shinRight: Double?,
    @SerializedName("left_ankle") val ankleLeft: Double?,
    @SerializedName("right_ankle") val ankleRight: Double?,
    @SerializedName("mission") val mission: String?,
    @SerializedName("trainer_fullname") val trainerFullName: String?,
    @SerializedName("photos") val photos: List<AlternativeAssetDto>?
)
