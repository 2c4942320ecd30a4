/*
 * Models the JSON body sent when a measurement is created or updated, as the `measurement` field
 * of `MeasurementsBodyRequest`. Gson serializes it with the snake_case keys from
 * `@SerializedName`. The date is an `Instant` here, while `MeasurementDto` keeps it as a `String`.
 * Photo changes go in `measurementPhotos` as `PhotoBodyDto` entries built by the two factory
 * functions.
 */
package fitness.online.app.core.network.legacy.measurements

import com.google.gson.annotations.SerializedName
import java.time.Instant

/**
 * Every field except `measuredAt` is nullable. Under Gson's default settings, null fields are left
 * out of the JSON.
 */
class MeasurementBodyDto(
    @SerializedName("measured_at") val measuredAt: Instant,
    @SerializedName("trainer_id") val measurementTrainerId: Long?,
    @SerializedName("mission") val measurementMission: String?,
    @SerializedName("trainer_fullname") val measurementTrainerName: String?,
    @SerializedName("height") val measurementHeight: Double?,
    @SerializedName("weight") val measurementWeight: Double?,
    @SerializedName("neck") val measurementNeck: Double?,
    @SerializedName("shoulders") val measurementShoulders: Double?,
    @SerializedName("chest") val measurementChest: Double?,
    @SerializedName("waist") val measurementWaist: Double?,
    @SerializedName("buttocks") val measurementButtocks: Double?,
    @SerializedName("left_wrist") val measurementWristLeft: Double?,
    @SerializedName("right_wrist") val measurementWristRight: Double?,
    @SerializedName("left_forearm") val measurementForearmLeft: Double?,
    @SerializedName("right_forearm") val measurementForearmRight: Double?,
    @SerializedName("left_biceps") val measurementBicepsLeft: Double?,
    @SerializedName("right_biceps") val measurementBicepsRight: Double?,
    @SerializedName("left_thigh") val measurementThighLeft: Double?,
    @SerializedName("right_thigh") val measurementThighRight: Double?,
    @SerializedName("left_shin") val measurementShinLeft: Double?,
    @SerializedName("right_shin") val measurementShinRight: Double?,
    @SerializedName("left_ankle") val measurementAnkleLeft: Double?,
    @SerializedName("right_ankle") val measurementAnkleRight: Double?,
    @SerializedName("photos") val measurementPhotos: List<PhotoBodyDto>?
) {
    // Each entry describes one photo change: either a removal, carrying a status, or an addition,
    // carrying a position. `id` is private so Kotlin code can't read it, but Gson still writes it
    // because Gson reads fields reflectively.
    class PhotoBodyDto(
        @SerializedName("id") private val id: Int,
        @SerializedName("sequence") val sequence: Int?,
        @SerializedName("status") val status: String?,
    ) {
        companion object {
            @JvmStatic
            fun deletedPhotosBody(deletedImageId: Int): PhotoBodyDto {
                // The `sequence` is null, so with default Gson settings only `id` and `status`
                // "deleted" are sent, for example `{"id":7,"status":"deleted"}`.
                return PhotoBodyDto(
                    id = deletedImageId,
                    sequence = null,
                    status = "deleted"
                )
            }

            @JvmStatic
            fun newPhotosBody(id: Int, sequence: Int): PhotoBodyDto {
                // The `status` is null, so a new photo is sent as only `id` and `sequence`, for
                // example `{"id":9,"sequence":2}`.
                return PhotoBodyDto(
                    id = id,
                    sequence = sequence,
                    status = null
                )
            }
        }
    }
}
