/*
 * Creates each network API interface by asking `RetrofitApiFactory` for an instance bound to one
 * `RetrofitClientType`. Because `createApi` gets no explicit type argument, the interface it
 * builds comes from each function's declared return type. Of the 24 providers, 19 use `MAIN`.
 * Assets and file download use `MEDIA_CLIENT`, the user API uses `AUTH`, and the handbook and
 * handbook media APIs each have their own client type. To move an API to a different client,
 * change only the enum constant passed in its provider.
 */
package fitness.online.app.core.network.internal.di

import fitness.online.app.core.network.internal.client.RetrofitApiFactory
import fitness.online.app.core.network.internal.client.RetrofitClientType
import fitness.online.app.core.network.internal.feature.chat.ChatAbuseApi
import fitness.online.app.core.network.internal.feature.chat.ChatLastMessagesApi
import fitness.online.app.core.network.internal.feature.chat.ChatSupportBotApi
import fitness.online.app.core.network.internal.feature.diets.DietsApi
import fitness.online.app.core.network.internal.feature.favorites.FavoritesApi
import fitness.online.app.core.network.internal.feature.file.FileDownloadApi
import fitness.online.app.core.network.internal.feature.issues.IssuesApi
import fitness.online.app.core.network.internal.feature.muscles.MusclesApi
import fitness.online.app.core.network.internal.feature.notifications.NotificationsApi
import fitness.online.app.core.network.internal.feature.payment.TrainerPaymentMethodsApi
import fitness.online.app.core.network.internal.feature.pharmacies.PharmaciesApi
import fitness.online.app.core.network.internal.feature.settings.GlobalSettingsApi
import fitness.online.app.core.network.internal.feature.sportfood.SportFoodsApi
import fitness.online.app.core.network.internal.feature.userstats.UserWorkoutStatisticsApi
import fitness.online.app.core.network.internal.feature.vacation.VacationApi
import fitness.online.app.core.network.internal.feature.priletec.CoursePrileTecApi
import fitness.online.app.core.network.legacy.assets.AssetsApi
import fitness.online.app.core.network.legacy.geo.GeoApi
import fitness.online.app.core.network.legacy.handbook.HandbookApi
import fitness.online.app.core.network.legacy.handbook.HandbookMediaApi
import fitness.online.app.core.network.legacy.measurements.MeasurementsApi
import fitness.online.app.core.network.legacy.subscriptions.SubscriptionsApi
import fitness.online.app.core.network.legacy.user.AuthUserApi
import fitness.online.app.core.network.legacy.validators.ValidatorsApi

object CoreNetworkApiModule {

    /**
     * The assets API is served by the media client rather than `MAIN`, so its calls go through
     * whatever that client type is configured with in the factory.
     */
    fun provideAssetsApi(factory: RetrofitApiFactory): AssetsApi =
        factory.createApi(RetrofitClientType.MEDIA_CLIENT)

    /**
     * This is the only provider that uses `AUTH`, so the user API is the only one on the auth
     * client.
     */
    fun provideAuthUserApi(factory: RetrofitApiFactory): AuthUserApi =
        factory.createApi(RetrofitClientType.AUTH)

    /**
     * Favorites shares `MAIN` with most providers below, so any change to the main client's setup
     * affects all of them together.
     */
    fun provideFavoritesApi(factory: RetrofitApiFactory): FavoritesApi =
        factory.createApi(RetrofitClientType.MAIN)

    /**
     * File downloads share the `MEDIA_CLIENT` type with the assets API above.
     */
    fun provideFileDownloadApi(factory: RetrofitApiFactory): FileDownloadApi =
        factory.createApi(RetrofitClientType.MEDIA_CLIENT)

    /**
     * The legacy geo API is served by `MAIN`, like the non-legacy feature APIs.
     */
    fun provideGeoApi(factory: RetrofitApiFactory): GeoApi =
        factory.createApi(RetrofitClientType.MAIN)

    /**
     * The handbook API has a client type of its own, separate from `MAIN`.
     */
    fun provideHandbookApi(factory: RetrofitApiFactory): HandbookApi =
        factory.createApi(RetrofitClientType.HANDBOOK)

    /**
     * Handbook media uses its own `HANDBOOK_MEDIA_CLIENT` rather than `HANDBOOK` or
     * `MEDIA_CLIENT`.
     */
    fun provideHandbookMediaApi(factory: RetrofitApiFactory): HandbookMediaApi =
        factory.createApi(RetrofitClientType.HANDBOOK_MEDIA_CLIENT)

    fun provideMeasurementsApi(factory: RetrofitApiFactory): MeasurementsApi =
        factory.createApi(RetrofitClientType.MAIN)

    fun provideNotificationsApi(factory: RetrofitApiFactory): NotificationsApi =
        factory.createApi(RetrofitClientType.MAIN)

    fun provideValidatorsApi(factory: RetrofitApiFactory): ValidatorsApi =
        factory.createApi(RetrofitClientType.MAIN)

    fun provideChatAbuseApi(factory: RetrofitApiFactory): ChatAbuseApi =
        factory.createApi(RetrofitClientType.MAIN)

    fun provideChatLastMessagesApi(factory: RetrofitApiFactory): ChatLastMessagesApi =
        factory.createApi(RetrofitClientType.MAIN)

    fun provideChatSupportBotApi(factory: RetrofitApiFactory): ChatSupportBotApi =
        factory.createApi(RetrofitClientType.MAIN)

    /**
     * The course API follows the same pattern as the other `MAIN` providers.
     */
    fun provideCoursePrileTecApi(factory: RetrofitApiFactory): CoursePrileTecApi =
        factory.createApi(RetrofitClientType.MAIN)

    fun provideDietsApi(factory: RetrofitApiFactory): DietsApi =
        factory.createApi(RetrofitClientType.MAIN)

    fun provideGlobalSettingsApi(factory: RetrofitApiFactory): GlobalSettingsApi =
        factory.createApi(RetrofitClientType.MAIN)

    fun provideIssuesApi(factory: RetrofitApiFactory): IssuesApi =
        factory.createApi(RetrofitClientType.MAIN)

    fun provideMusclesApi(factory: RetrofitApiFactory): MusclesApi =
        factory.createApi(RetrofitClientType.MAIN)

    fun providePharmaciesApi(factory: RetrofitApiFactory): PharmaciesApi =
        factory.createApi(RetrofitClientType.MAIN)

    fun provideSportFoodsApi(factory: RetrofitApiFactory): SportFoodsApi =
        factory.createApi(RetrofitClientType.MAIN)

    /**
     * The legacy subscriptions API is grouped with the `MAIN` providers here.
     */
    fun provideSubscriptionsApi(factory: RetrofitApiFactory): SubscriptionsApi =
        factory.createApi(RetrofitClientType.MAIN)

    fun provideTrainerPaymentMethodsApi(factory: RetrofitApiFactory): TrainerPaymentMethodsApi =
        factory.createApi(RetrofitClientType.MAIN)

    fun provideUserWorkoutStatisticsApi(factory: RetrofitApiFactory): UserWorkoutStatisticsApi =
        factory.createApi(RetrofitClientType.MAIN)

    /**
     * The vacation API follows the same `MAIN` pattern as the feature APIs above it.
     */
    fun provideVacationApi(factory: RetrofitApiFactory): VacationApi =
        factory.createApi(RetrofitClientType.MAIN)
}
