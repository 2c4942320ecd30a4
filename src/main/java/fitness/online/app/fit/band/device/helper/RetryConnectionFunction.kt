package fitness.online.app.fit.band.device.helper

import com.polidea.rxandroidble2.exceptions.BleDisconnectedException
import com.polidea.rxandroidble2.exceptions.BleGattCallbackTimeoutException
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * For `retryWhen` on a band connection: a dropped connection and a GATT timeout are tried again
 * after 10 seconds, any other error ends the stream.
 */
class RetryConnectionFunction : Function<Observable<Throwable>, ObservableSource<*>> {

    override fun apply(errors: Observable<Throwable>): ObservableSource<*> = errors.flatMap { throwable ->
        if (throwable !is BleDisconnectedException && throwable !is BleGattCallbackTimeoutException) {
            // Only errors that are not retried are logged.
            Timber.e(throwable)
            Observable.error<Any>(throwable)
        } else {
            Observable.timer(10, TimeUnit.SECONDS, Schedulers.computation())
        }
    }
}
