/*
 * Supplies the app's network objects as a set of provider functions: a nullable logging
 * interceptor, the Gson and data source, and one HTTP service interface per feature area. Most
 * services come from a RetrofitApiFactory through the private createApi helper. That helper passes
 * the interface's Java class together with a RetrofitClientType naming the client the service is
 * built on. A handful of Rx interfaces come from ApiClient.getService instead and are cast to
 * their type. The object holds no state, so nothing is cached here and the functions can be called
 * in any order; any reuse depends on the factory, ApiClient or getInstance.
 */
package fitness.online.app.di

import android.content.Context
import com.google.gson.Gson
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy.data.PharmaciesApi
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.sportFood.data.SportFoodsApi
import fitness.online.app.api.ApiClient
import fitness.online.app.api.GsonProvider
import fitness.online.app.api.RetrofitApiFactory
import fitness.online.app.api.RetrofitClientType
import fitness.online.app.api.interceptors.CrashlyticsLoggingInterceptor
import fitness.online.app.chat.data.ChatUploadMediaApi
import fitness.online.app.chat.data.supportbot.remote.ChatSupportBotApi
import fitness.online.app.chat.service.util.DefaultNetworkService
import fitness.online.app.data.remote.RetrofitDataSource
import fitness.online.app.core.network.legacy.handbook.HandbookApi
import fitness.online.app.core.network.legacy.handbook.HandbookMediaApi
import fitness.online.app.model.api.CoursesRxApi
import fitness.online.app.core.network.internal.feature.diets.DietsApi
import fitness.online.app.model.api.FeedRxApi
import fitness.online.app.model.api.FinancesRxApi
import fitness.online.app.core.network.legacy.geo.GeoApi
import fitness.online.app.core.network.internal.feature.settings.GlobalSettingsApi
import fitness.online.app.model.api.InvoicesApi
import fitness.online.app.core.network.legacy.subscriptions.SubscriptionsApi
import fitness.online.app.model.api.UsersRxApi
import fitness.online.app.core.network.legacy.validators.ValidatorsApi
import fitness.online.app.model.api.blacklist.BlacklistApi
import fitness.online.app.model.api.courses.CourseApi
import fitness.online.app.model.api.courses.CourseCompletedSetsApi
import fitness.online.app.model.api.courses.days.TrainingDaysApi
import fitness.online.app.core.network.internal.feature.priletec.CoursePrileTecApi
import fitness.online.app.model.api.feed.PostCommentsApi
import fitness.online.app.model.api.feed.PostMediaApi
import fitness.online.app.model.api.feed.PostsApi
import fitness.online.app.core.network.legacy.measurements.MeasurementsApi
import fitness.online.app.model.api.trainer.TrainersApi
import fitness.online.app.model.api.user.AuthUserApi
import fitness.online.app.model.api.user.FavoritesApi
import fitness.online.app.model.api.user.PasswordRecoveryApi
import fitness.online.app.model.api.user.PaymentMethodsApi
import fitness.online.app.model.api.user.UsersApi
import fitness.online.app.util.crashlytics.CrashlyticsFacade

object NetworkModule {
    /**
     * Returns null rather than an interceptor when the facade reports it is disabled. Whoever
     * wires the HTTP client must handle the nullable result and leave the interceptor out in that
     * case. Each enabled call builds a new interceptor.
     */
    fun provideCrashlyticsInterceptor(facade: CrashlyticsFacade): CrashlyticsLoggingInterceptor? {
        return if (facade.isEnabled()) CrashlyticsLoggingInterceptor(
        ) else null
    }

    fun provideGlobalGson(): Gson {
        // Delegates to GsonProvider instead of configuring a Gson here, so any change to
        // serialization settings belongs in GsonProvider rather than in this module.
        return GsonProvider.provideGson()
    }

    fun provideRetrofitDataSource(): RetrofitDataSource {
        // Obtained through getInstance rather than a constructor, so this provider does not decide
        // the data source's lifetime.
        return RetrofitDataSource.getInstance()
    }


    fun provideCoursePrileTecApi(
        factory: RetrofitApiFactory
    ): CoursePrileTecApi {
        // MAIN is the client type used by most feature services in this object. The type chosen
        // decides which configured Retrofit client, and so which setup, the interface's calls go
        // through.
        return factory.createApi<CoursePrileTecApi>(RetrofitClientType.MAIN)
    }

    fun providePaymentMethodsApi(
        factory: RetrofitApiFactory
    ): PaymentMethodsApi {
        return factory.createApi<PaymentMethodsApi>(RetrofitClientType.MAIN)
    }

    fun provideCourseApi(
        factory: RetrofitApiFactory
    ): CourseApi {
        return factory.createApi<CourseApi>(RetrofitClientType.MAIN)
    }


    fun provideTrainingDaysApi(
        factory: RetrofitApiFactory
    ): TrainingDaysApi {
        return factory.createApi<TrainingDaysApi>(RetrofitClientType.MAIN)
    }


    fun provideGeoApi(
        factory: RetrofitApiFactory
    ): GeoApi {
        return factory.createApi<GeoApi>(RetrofitClientType.MAIN)
    }


    fun provideInvoiceApi(
        factory: RetrofitApiFactory
    ): InvoicesApi {
        return factory.createApi<InvoicesApi>(RetrofitClientType.MAIN)
    }


    fun providePrApi(
        factory: RetrofitApiFactory
    ): PasswordRecoveryApi {
        return factory.createApi<PasswordRecoveryApi>(RetrofitClientType.MAIN)
    }


    fun provideSubscriptionsApi(
        factory: RetrofitApiFactory
    ): SubscriptionsApi {
        return factory.createApi<SubscriptionsApi>(RetrofitClientType.MAIN)
    }


    fun provideAuthUserApi(
        factory: RetrofitApiFactory
    ): AuthUserApi {
        // The only provider here on the AUTH client. Changing it to MAIN would send this
        // interface's calls through the client configured for MAIN instead.
        return factory.createApi<AuthUserApi>(RetrofitClientType.AUTH)
    }

    fun provideUsersApi(
        factory: RetrofitApiFactory
    ): UsersApi {
        return factory.createApi<UsersApi>(RetrofitClientType.MAIN)
    }


    fun provideCompletedSetsApi(
        factory: RetrofitApiFactory
    ): CourseCompletedSetsApi {
        return factory.createApi<CourseCompletedSetsApi>(RetrofitClientType.MAIN)
    }


    fun provideSportFoodsApi(
        factory: RetrofitApiFactory
    ): SportFoodsApi {
        return factory.createApi<SportFoodsApi>(RetrofitClientType.MAIN)
    }


    fun providePharmaciesApi(
        factory: RetrofitApiFactory
    ): PharmaciesApi {
        return factory.createApi<PharmaciesApi>(RetrofitClientType.MAIN)
    }

    fun provideCoursesApi(): CoursesRxApi {
        // Built through ApiClient rather than the injected factory, so no client type applies.
        // getService takes a Java Class, and its result is cast with as, which throws here if the
        // returned object is not a CoursesRxApi.
        return ApiClient.getService(CoursesRxApi::class.java) as CoursesRxApi
    }

    fun provideDietsApi(
        factory: RetrofitApiFactory
    ): DietsApi {
        return factory.createApi<DietsApi>(RetrofitClientType.MAIN)
    }

    fun provideValidatorsApi(
        factory: RetrofitApiFactory
    ): ValidatorsApi {
        return factory.createApi<ValidatorsApi>(RetrofitClientType.MAIN)
    }

    fun provideGlobalSettingsApi(
        factory: RetrofitApiFactory
    ): GlobalSettingsApi {
        return factory.createApi<GlobalSettingsApi>(RetrofitClientType.MAIN)
    }


    fun provideFeedApi(): FeedRxApi {
        return ApiClient.getService(FeedRxApi::class.java) as FeedRxApi
    }

    fun provideUsersRxApi(): UsersRxApi {
        return ApiClient.getService(UsersRxApi::class.java) as UsersRxApi
    }

    fun provideTrainersApi(): TrainersApi {
        // Like the other ApiClient-based providers, this one takes no factory argument, so the
        // client types passed elsewhere in this object do not affect it.
        return ApiClient.getService(TrainersApi::class.java) as TrainersApi
    }

    fun provideFinancesApi(): FinancesRxApi {
        return ApiClient.getService(FinancesRxApi::class.java) as FinancesRxApi
    }

    fun providePostsApi(
        factory: RetrofitApiFactory
    ): PostsApi {
        return factory.createApi<PostsApi>(RetrofitClientType.MAIN)
    }

    fun providePostCommentsApi(
        factory: RetrofitApiFactory
    ): PostCommentsApi {
        return factory.createApi<PostCommentsApi>(RetrofitClientType.MAIN)
    }

    fun providePostMediaApi(
        factory: RetrofitApiFactory
    ): PostMediaApi {
        // Uses MEDIA_CLIENT while the other post interfaces stay on MAIN. Switching the type moves
        // every call of this interface to another client.
        return factory.createApi<PostMediaApi>(RetrofitClientType.MEDIA_CLIENT)
    }


    fun provideFavoritesApi(
        factory: RetrofitApiFactory
    ): FavoritesApi {
        return factory.createApi<FavoritesApi>(RetrofitClientType.MAIN)
    }


    fun provideDefaultNetworkService(
        context: Context
    ): DefaultNetworkService {
        // Each call constructs a fresh DefaultNetworkService from the supplied Context, and this
        // object keeps no instance.
        return DefaultNetworkService(context)
    }

    fun provideChatUploadMediaApi(
        factory: RetrofitApiFactory
    ): ChatUploadMediaApi {
        // Shares MEDIA_CLIENT with PostMediaApi, whereas the chat support bot interface below uses
        // MAIN.
        return factory.createApi<ChatUploadMediaApi>(RetrofitClientType.MEDIA_CLIENT)
    }

    fun provideChatSupportBotApi(
        factory: RetrofitApiFactory
    ): ChatSupportBotApi {
        return factory.createApi<ChatSupportBotApi>(RetrofitClientType.MAIN)
    }

    fun provideMeasurementsApi(
        factory: RetrofitApiFactory
    ): MeasurementsApi {
        return factory.createApi<MeasurementsApi>(RetrofitClientType.MAIN)
    }

    fun provideBlacklistApi(
        factory: RetrofitApiFactory
    ): BlacklistApi {
        return factory.createApi<BlacklistApi>(RetrofitClientType.MAIN)
    }

    fun provideHandbookApiService(
        factory: RetrofitApiFactory
    ): HandbookApi {
        // HANDBOOK and HANDBOOK_MEDIA_CLIENT are used only by these two handbook providers, which
        // keeps handbook traffic on client types distinct from MAIN.
        return factory.createApi<HandbookApi>(RetrofitClientType.HANDBOOK)
    }

    fun provideHandbookMediaApi(
        factory: RetrofitApiFactory
    ): HandbookMediaApi {
        return factory.createApi<HandbookMediaApi>(RetrofitClientType.HANDBOOK_MEDIA_CLIENT)
    }

    // Creates the Retrofit service of type T on the client of the given type
    private inline fun <reified T : Any> RetrofitApiFactory.createApi(type: RetrofitClientType): T {
        // T is reified so the body can read T::class at run time, which ordinary generics cannot
        // do because their type arguments are erased. Each public provider therefore only has to
        // name the interface and a client type.
        return if (T::class is HandbookApi) {
            create(RetrofitClientType.HANDBOOK, T::class.java)
        } else {
            // The factory receives the caller's client type and the interface's Java class. For
            // example, provideAuthUserApi arrives here with AUTH and AuthUserApi::class.java.
            create(type, T::class.java)
        }
    }
}
