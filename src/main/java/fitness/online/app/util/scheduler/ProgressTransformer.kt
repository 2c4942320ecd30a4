package fitness.online.app.util.scheduler

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

/**
 * Shows [progress] while the upstream runs and hides it when the stream terminates or is disposed.
 */
class ProgressTransformer<T>(private val progress: Progress?) : ObservableTransformer<T, T> {

    override fun apply(upstream: Observable<T>): ObservableSource<T> =
        upstream
            .doOnSubscribe { progress?.showProgress() }
            .doFinally { progress?.hideProgress() }

    interface Progress {
        fun showProgress()
        fun hideProgress()
    }
}
