package fitness.online.app.api

/**
 * The kinds of Retrofit clients the app builds; each gets its own interceptors and timeouts in
 * [RetrofitApiFactory]. AUTH clients have no sign-out authenticator.
 */
enum class RetrofitClientType {
    MAIN,
    AUTH,
    HANDBOOK,
    HANDBOOK_MEDIA_CLIENT,
    MEDIA_CLIENT,
}
