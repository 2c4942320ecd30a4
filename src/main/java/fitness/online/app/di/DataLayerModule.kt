/*
 * Supplies singleton-scoped data-layer bindings: the billing data source interface, the
 * exercise-history sync manager and two Instant converters.
 */
package fitness.online.app.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fitness.online.app.core.domain.model.converter.InstantLongConverter
import fitness.online.app.core.domain.model.converter.InstantStringConverter
import fitness.online.app.data.local.BillingDataSource
import fitness.online.app.data.local.RoomBillingDataSource
import fitness.online.app.util.trainings.sync.ExerciseHistorySyncManager
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DataLayerModule {

    /**
     * Exposes the Room-backed implementation under the BillingDataSource interface; Hilt must be
     * able to build RoomBillingDataSource itself for this to compile.
     */
    @JvmStatic
    @Provides
    @Singleton
    fun provideBillingDataSource(
        dataSource: RoomBillingDataSource
    ): BillingDataSource = dataSource

    /**
     * Returns the Kotlin object itself, so the binding is that one process-wide instance whatever
     * the scope.
     */
    @JvmStatic
    @Provides
    @Singleton
    fun provideExerciseHistorySyncManager(): ExerciseHistorySyncManager =
        ExerciseHistorySyncManager

    /**
     * Each converter is constructed once per component and shared by every injection site.
     */
    @JvmStatic
    @Provides
    @Singleton
    fun provideInstantLongConverter(): InstantLongConverter = InstantLongConverter()

    @JvmStatic
    @Provides
    @Singleton
    fun provideInstantStringConverter(): InstantStringConverter = InstantStringConverter()

}
