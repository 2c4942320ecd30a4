/*
 * Reports whether an initializer state is READY, returning false for any other state without
 * waiting.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.modelviewer

internal class MuscleModelResourcesInitializerAwaitReady {
    suspend operator fun invoke(state: MuscleModelResourcesInitializer.State): Boolean =
        state == MuscleModelResourcesInitializer.State.READY
}
