/*
 * One class implements the transformer interface of all five RxJava 2 stream types, so the same
 * instance can be passed to compose on an Observable, Single, Maybe, Flowable or Completable.
 * Every apply adds subscribeOn(io) and then observeOn(main thread). Where subscribeOn sits in the
 * chain does not matter, but observeOn only affects operators placed after compose. The three
 * factory methods do the same thing.
 */
package fitness.online.app.util.scheduler

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.MaybeTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher

/**
 * Subscribes the upstream on the io scheduler and delivers its results on the main thread.
 */
class SchedulerTransformer<T> private constructor() :
    ObservableTransformer<T, T>,
    SingleTransformer<T, T>,
    MaybeTransformer<T, T>,
    FlowableTransformer<T, T>,
    CompletableTransformer {

    /**
     * subscribeOn runs the subscription and the upstream work on the io pool. observeOn then hands
     * each item, error and completion to the main looper.
     */
    override fun apply(upstream: Observable<T>): ObservableSource<T> =
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    override fun apply(upstream: Single<T>): SingleSource<T> =
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    override fun apply(upstream: Maybe<T>): MaybeSource<T> =
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * On a Flowable, observeOn buffers a bounded number of items between the two threads and
     * requests more from upstream as the main thread consumes them.
     */
    override fun apply(upstream: Flowable<T>): Publisher<T> =
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    override fun apply(upstream: Completable): CompletableSource =
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Each factory returns a new instance whose T is inferred at the call site.
     */
    companion object {
        @JvmStatic
        fun <T> applySchedulers(): SchedulerTransformer<T> = SchedulerTransformer()

        @JvmStatic
        fun <T> create(): SchedulerTransformer<T> = SchedulerTransformer()

        @JvmStatic
        fun <T> transformer(): SchedulerTransformer<T> = SchedulerTransformer()
    }
}
