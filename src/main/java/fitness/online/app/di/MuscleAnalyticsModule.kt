/*
 * Provides a single TextureBitmapCache built from the application context and the app-wide IO
 * coroutine scope.
 */
package fitness.online.app.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import fitness.online.app.analytics.modelviewer.model.TextureBitmapCache
import fitness.online.app.util.coroutines.AppIoScope
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object MuscleAnalyticsModule {

    /**
     * Takes the application Context, which lives as long as this singleton, rather than an
     * Activity's Context.
     */
    @JvmStatic
    @Provides
    @Singleton
    fun provideTextureBitmapCache(
        @ApplicationContext context: Context,
        appIoScope: AppIoScope
    ): TextureBitmapCache = TextureBitmapCache(
        context,
        appIoScope
    )
}
