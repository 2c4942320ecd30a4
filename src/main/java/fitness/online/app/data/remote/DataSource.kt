package fitness.online.app.data.remote

/**
 * Legacy callback-style remote data source.
 */
interface DataSource {

    /**
     * Receives the result of one create/upload call: exactly one of the two methods is called.
     */
    interface CreateListener<T> {
        fun onSuccess(response: T)

        fun onFailure(throwable: Throwable)
    }
}
