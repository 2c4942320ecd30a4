/*
 * Binds EditDayHelper into the singleton component through its getInstance() factory.
 */
package fitness.online.app.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.EditDayHelper
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object CourseModule {
    @JvmStatic
    @Provides
    @Singleton
    fun provideEditDayHelper(): EditDayHelper = EditDayHelper.getInstance()
}
