package fitness.online.app.activity.main.sync

import fitness.online.app.App
import fitness.online.app.data.repository.active_user.ActiveUserRepositoryJava

/**
 * The app's singletons for the synchronizers that are not created by the component.
 */
object CacheProvider {
    val activeUserRepository: ActiveUserRepositoryJava
        get() = App.singletonEntryPoint.activeUserRepositoryJava()
}
