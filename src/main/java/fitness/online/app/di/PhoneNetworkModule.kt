/*
 * Supplies Dagger with the phone app's networking objects: a plain OkHttpClient, a
 * NetworkClientConfig, a RetrofitDataSource and one Retrofit interface per API area. Every API
 * provider asks the shared RetrofitApiFactory for an implementation of its interface bound to a
 * RetrofitClientType. Adding an endpoint group therefore means one more provider of the same shape
 * with the right client type. The config provider gathers credentials, device id, content locale
 * and a debug interceptor into one NetworkClientConfig value.
 */
package fitness.online.app.di

import dagger.Provides
import fitness.online.app.api.ChuckerInterceptorFactory
import fitness.online.app.api.PhoneAppHeadersStorage
import fitness.online.app.chat.data.ChatUploadMediaApi
import fitness.online.app.core.config.BuildConfigProvider
import fitness.online.app.core.network.api.contracts.NetworkClientConfig
import fitness.online.app.core.network.internal.client.RetrofitApiFactory
import fitness.online.app.core.network.internal.client.RetrofitClientType
import fitness.online.app.data.remote.RetrofitDataSource
import fitness.online.app.model.api.FinancesRxApi
import fitness.online.app.model.api.InvoicesApi
import fitness.online.app.model.api.trainer.TrainersApi
import fitness.online.app.model.api.UserAvatarApi
import fitness.online.app.model.api.UsersRxApi
import fitness.online.app.model.api.blacklist.BlacklistApi
import fitness.online.app.model.api.courses.CourseApi
import fitness.online.app.model.api.courses.CourseCompletedSetsApi
import fitness.online.app.model.api.courses.days.TrainingDaysApi
import fitness.online.app.model.api.feed.PostCommentsApi
import fitness.online.app.model.api.feed.PostMediaApi
import fitness.online.app.model.api.feed.PostsApi
import fitness.online.app.model.api.trainer.TrainerFeedbackApi
import fitness.online.app.model.api.user.PasswordRecoveryApi
import fitness.online.app.model.api.user.UsersApi
import fitness.online.app.util.locale.LocaleHelper
import okhttp3.OkHttpClient

object PhoneNetworkModule {

    /**
     * Builds a client with OkHttp's defaults only; no interceptors, timeouts or headers are set
     * here, and it does not use the NetworkClientConfig below.
     */
    @Provides
    fun provideOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .build()
    }

    /**
     * The client type picks which Retrofit client backs the interface: all API providers here pass
     * MAIN except the three media ones (chat upload, post media, user avatar), which pass
     * MEDIA_CLIENT.
     */
    @Provides
    fun provideBlacklistApi(factory: RetrofitApiFactory) =
        factory.create<BlacklistApi>(RetrofitClientType.MAIN)

    @Provides
    fun provideChatUploadMediaApi(factory: RetrofitApiFactory) =
        factory.create<ChatUploadMediaApi>(RetrofitClientType.MEDIA_CLIENT)

    @Provides
    fun provideCompletedSetsApi(factory: RetrofitApiFactory) =
        factory.create<CourseCompletedSetsApi>(RetrofitClientType.MAIN)

    @Provides
    fun provideCourseApi(factory: RetrofitApiFactory) =
        factory.create<CourseApi>(RetrofitClientType.MAIN)

    @Provides
    fun provideDeprecatedTrainersApi(factory: RetrofitApiFactory) =
        factory.create<TrainersApi>(RetrofitClientType.MAIN)

    @Provides
    fun provideFinancesApi(factory: RetrofitApiFactory) =
        factory.create<FinancesRxApi>(RetrofitClientType.MAIN)

    @Provides
    fun provideInvoiceApi(factory: RetrofitApiFactory) =
        factory.create<InvoicesApi>(RetrofitClientType.MAIN)

    /**
     * PhoneAppHeadersStorage is passed in twice, as the credentials storage and as the device UUID
     * provider, so both roles share one object.
     */
    @Provides
    fun provideNetworkClientConfig(
        appHeadersStorage: PhoneAppHeadersStorage,
        buildConfigProvider: BuildConfigProvider,
        chuckerInterceptorFactory: ChuckerInterceptorFactory
    ): NetworkClientConfig {
        // lazy defers createChuckerInterceptor until debugTrafficInspector is first invoked; later
        // calls return the same interceptor, and if it is never invoked the interceptor is never
        // built.
        val chuckerInterceptor = lazy { buildConfigProvider.createChuckerInterceptor(chuckerInterceptorFactory) }
        // contentLocale is a function reference, so the locale is read from LocaleHelper whenever
        // the config calls it rather than fixed now; handbook media logging is hard-wired off.
        return NetworkClientConfig(
            credentialsStorage = appHeadersStorage,
            deviceUuidProvider = appHeadersStorage,
            contentLocale = LocaleHelper::contentLocale,
            isHandbookMediaLoggingEnabled = { false },
            debugTrafficInspector = chuckerInterceptor::value
        )
    }

    @Provides
    fun providePostCommentsApi(factory: RetrofitApiFactory) =
        factory.create<PostCommentsApi>(RetrofitClientType.MAIN)

    @Provides
    fun providePostMediaApi(factory: RetrofitApiFactory) =
        factory.create<PostMediaApi>(RetrofitClientType.MEDIA_CLIENT)

    @Provides
    fun providePostsApi(factory: RetrofitApiFactory) =
        factory.create<PostsApi>(RetrofitClientType.MAIN)

    @Provides
    fun providePrApi(factory: RetrofitApiFactory) =
        factory.create<PasswordRecoveryApi>(RetrofitClientType.MAIN)

    /**
     * Returns the instance from RetrofitDataSource.getInstance() instead of building one, so
     * injected and direct users get what that method returns.
     */
    @Provides
    fun provideRetrofitDataSource(): RetrofitDataSource = RetrofitDataSource.getInstance()

    @Provides
    fun provideTrainerFeedbackApi(factory: RetrofitApiFactory) =
        factory.create<TrainerFeedbackApi>(RetrofitClientType.MAIN)

    @Provides
    fun provideTrainersApi(factory: RetrofitApiFactory) =
        factory.create<fitness.online.app.model.api.trainer.TrainersApi>(RetrofitClientType.MAIN)

    @Provides
    fun provideTrainingDaysApi(factory: RetrofitApiFactory) =
        factory.create<TrainingDaysApi>(RetrofitClientType.MAIN)

    @Provides
    fun provideUserAvatarApi(factory: RetrofitApiFactory) =
        factory.create<UserAvatarApi>(RetrofitClientType.MEDIA_CLIENT)

    @Provides
    fun provideUsersApi(factory: RetrofitApiFactory) =
        factory.create<UsersApi>(RetrofitClientType.MAIN)

    @Provides
    fun provideUsersRxApi(factory: RetrofitApiFactory) =
        factory.create<UsersRxApi>(RetrofitClientType.MAIN)
}
