package fitness.online.app.model.api.measurements

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/** Тело для изменения измерений данных.  */
class MeasurementBodyDto(
        /** Дата, когда появились измерения.  */
        @SerializedName("measured_at")
        val measurementMeasuredAt: DateTime,

        /** Id тренера, который предоставил тип измерений.  */
        @SerializedName("trainer_id")
        val measurementTrainerId: Int?,

        /** Название миссии, после которых были предоставлены данные.  */
        @SerializedName("mission")
        val measurementMission: String?,

        /** ФИО тренера.  */
        @SerializedName("trainer_fullname")
        val measurementTrainerName: String?,

        /** Все ли работаешь все дни, или есть выходные.  */
        @SerializedName("everyday_load")
        val measurementEverydayLoad: Int?,

        /** Рост.  */
        @SerializedName("height")
        val measurementHeight: Double?,

        /** Вес.  */
        @SerializedName("weight")
        val measurementWeight: Double?,

        /** Шея.  */
        @SerializedName("neck")
        val measurementNeck: Double?,

        /** Плечи.  */
        @SerializedName("shoulders")
        val measurementShoulders: Double?,

        /** ГРудь.  */
        @SerializedName("chest")
        val measurementChest: Double?,

        /** Талия.  */
        @SerializedName("waist")
        val measurementWaist: Double?,

        /** Бёдра.  */
        @SerializedName("buttocks")
        val measurementButtocks: Double?,

        /** Запястье.  */
        @SerializedName("left_wrist")
        val measurementWrist: Double?,

        /** Предплечье.  */
        @SerializedName("left_forearm")
        val measurementForearm: Double?,

        /** Бицепс.  */
        @SerializedName("left_biceps")
        val measurementBiceps: Double?,

        /** Бедро.  */
        @SerializedName("left_thigh")
        val measurementThigh: Double?,

        /** Голень.  */
        @SerializedName("left_shin")
        val measurementShin: Double?,

        /** Щиколотка.  */
        @SerializedName("left_ankle")
        val measurementAnkle: Double?,

        /** Изображения по id.  */
        @SerializedName("photos")
        val measurementPhotos: List<PhotoBodyDto>?) {

    /**
     * Класс служит для возврата измененных изображений, фотография которых была изменена меняем только
     * значения status, image_id.
     */
    class PhotoBodyDto(
            /**
             * Id изображения, по которому будем искать фоографию на сервере.
             */
            @field:SerializedName("id") private val id: Int,
            /**
             * Id новой фотографии, например 3, мы заменили первую на вторую, теперь у второй id равно 3.
             */
            @field:SerializedName("sequence") val imageType: Int?,
            /**
             * Статус фоотографии, на сервере у него передается ключ.
             */
            @field:SerializedName("status") val status: String?) {

        /**
         * These factories build the only two shapes used here: a removal that carries just a
         * status, and a replacement that carries just a sequence.
         */
        companion object {
            /**
             * Удаление фото с сервера.
             *
             * @param deletedImageId Id удаляемого фото.
             */
            @JvmStatic
            fun deletedPhotosBody(deletedImageId: Int): MeasurementBodyDto.PhotoBodyDto {
                // Only the id and the status "deleted" are set; sequence stays null.
                return MeasurementBodyDto.PhotoBodyDto(deletedImageId, null, "deleted")
            }

            /**
             * Добавление новой фотографии.
             *
             * @param id         Id изображения, на которое заменяется.
             * @param newImageId Id нового изображения.
             */
            @JvmStatic
            fun newPhotosBody(id: Int, newImageId: Int): MeasurementBodyDto.PhotoBodyDto {
                // The newImageId argument goes into the "sequence" field and the status stays
                // null. For example, newPhotosBody(5, 3) sends id 5 with sequence 3, so the photo
                // with id 5 gets 3.
                return MeasurementBodyDto.PhotoBodyDto(id, newImageId, null)
            }
        }

    }
}
