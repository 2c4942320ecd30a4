/*
 * Describes a workout session source: start or follow it as FitResult streams, average a time
 * range, then stop or clear it.
 */
package fitness.online.app.fit

import io.reactivex.Observable

interface FitTrainingService {
    val isActive: Boolean

    fun isSessionActive(): Boolean = isActive

    fun stopSession()

    suspend fun getAverageSessionResult(fromTime: Long, toTime: Long): FitResult

    fun startSessionOneShot(): Observable<FitResult>

    fun subscribeOnCurrentSession(): Observable<FitResult>

    fun clearSession()
}
