/*
 * Sets default height and weight units from the country that the geo API reports, but only when no
 * units are stored yet. One metric flag drives both units, and failures other than cancellation
 * are only logged.
 */
package fitness.online.app.util.units

import fitness.online.app.model.api.GeoApi

import java.util.concurrent.CancellationException

import network.ResponseResultMapper

import retrofit2.HttpException

import timber.log.Timber

class UserUnitsInteractor(
    private val storage: UserMeasurementUnitsStorage,
    private val geoApi: GeoApi
) {

    /**
     * Загружает дефолтные единицы измерений для текущей страны пользователя
     * если они ещё не был установлены пользователем
     */
    suspend fun loadDefaultUnits() {
        if (storage.isUnitsSet()) return
        val result = try {
            val currentCountry = geoApi.getCurrentCountry().currentCountry
            // A null country or unit counts as metric, and any other string, such as "imperial",
            // passes false to both setters.
            val isMetric = (currentCountry?.measurementUnits ?: "metric") == "metric"
            storage.setUserHeightInCm(isMetric)
            storage.setUserWeightInKg(isMetric)
            Result.success(Unit)
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not logged as a failure.
            throw e
        } catch (e: HttpException) {
            val response = e.response()
            if (response != null) ResponseResultMapper.fromResponse(response) else Result.failure(e)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        result.exceptionOrNull()?.let {
            Timber.e(it, "failed to set default user units")
        }
    }
}
