/*
 * Hands out toggle instances from an injected set by their class, which gives callers typed access
 * such as repository[SomeToggle::class].
 */
package fitness.online.app.config.feature_toggles.toggles

import fitness.online.app.config.feature_toggles.toggles.remote.RemoteFeatureToggle
import kotlin.reflect.KClass

class FeatureTogglesRepository(
    private val featureToggles: Set<RemoteFeatureToggle<*>>,
) {

    operator fun <T : RemoteFeatureToggle<*>> get(klass: KClass<T>): T {
        return getFeatureToggle(klass)
    }

    fun getAllToggles(): List<RemoteFeatureToggle<*>> = featureToggles.toList()

    fun <T : RemoteFeatureToggle<*>> getFeatureToggle(
        klass: KClass<T>,
    ): T {
        // isInstance also matches subclasses. With several matches, whichever the set yields first
        // wins. With none, first() throws NoSuchElementException.
        val result = featureToggles.filter { klass.java.isInstance(it) }.first()
        @Suppress("UNCHECKED_CAST")
        return result as T
    }
}
