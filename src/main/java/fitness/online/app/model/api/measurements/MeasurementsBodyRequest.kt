package fitness.online.app.model.api.measurements

import com.google.gson.annotations.SerializedName

/** Тело запроса версии 2 для вык=мерений. Служит для изменения измерений.  */
class MeasurementsBodyRequest(
        @SerializedName("measurement") val measurement: MeasurementBodyDto
)
