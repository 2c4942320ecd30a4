/*
 * Declares Retrofit endpoints for paging, creating, updating and deleting measurements, with
 * request bodies serialized from MeasurementsBodyRequest.
 */
package fitness.online.app.model.api;

import fitness.online.app.model.api.measurements.MeasurementsBodyRequest;
import fitness.online.app.model.pojo.realm.common.measurement.MeasurementResponse;
import fitness.online.app.model.pojo.realm.common.measurement.MeasurementsResponse;

import io.reactivex.Completable;
import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

@Deprecated
public interface MeasurementsRxApi
{
    /**
     * The beforeCreatedAt argument is sent as the before_id query; a null for it or for limit
     * leaves that parameter out.
     */
    @GET("api/v2/measurements")
    Observable<MeasurementsResponse> getMeasurements(@Query("before_id") Integer beforeCreatedAt,
                                                  @Query("limit") Integer limit);

    @POST("api/v2/measurements")
    Observable<MeasurementResponse> createMeasurement(@Body MeasurementsBodyRequest measurement);

    @PUT("api/v2/measurements/{id}")
    Observable<MeasurementResponse> updateMeasurement(@Path("id") Integer id, @Body MeasurementsBodyRequest measurement);

    /**
     * Returns a Completable, so the caller only learns success or error and gets no response body.
     */
    @DELETE("api/v2/measurements/{id}")
    Completable deleteMeasurement(@Path("id") Integer id);
}
