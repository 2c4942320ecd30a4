package fitness.online.app.model.api.measurements

import fitness.online.app.model.pojo.realm.common.measurement.MeasurementResponse
import fitness.online.app.model.pojo.realm.common.measurement.MeasurementsResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Api на получение измерений, взаимодействие с ними.
 */
interface MeasurementsApi {

    /**
     * Получение информации по показателям измерений.
     *
     * @param beforeId для возврата всех периодов измерений старше текущего.
     */
    @GET("api/v2/measurements")
    suspend fun getMeasurements(@Query("before_id") beforeId: Int?, @Query("limit") limit: Int?): MeasurementsResponse

    /**
     * Удаление данных измерений по выбранной дате.
     *
     * @param measurementId Id даты измерений.
     */
    @DELETE("api/v2/measurements/{id}")
    suspend fun deleteMeasurements(@Path("id") measurementId: Int)

    /**
     * Изменение измерений по id даты.
     *
     * @param measurementId Id даты измерений.
     * @param body          Api дата для показателей измерений, либо пустое либо с новыми данными.
     */
    @PUT("api/v2/measurements/{id}")
    suspend fun updateMeasurements(@Path("id") measurementId: Int, @Body body: MeasurementsBodyRequest): MeasurementResponse

    /**
     * Создание новой записи измерений.
     *
     * @param body Api дата для показателей измерений, либо пустое либо с новыми данными.
     */
    @POST("api/v2/measurements")
    suspend fun createMeasurements(@Body body: MeasurementsBodyRequest): MeasurementResponse
}
