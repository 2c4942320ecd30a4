/*
 * Gives Compose code the ErrorShower; without a provider, the staticCompositionLocalOf default
 * returns the one from AppDependencyProvider.
 */
@file:JvmName("ErrorShowerKt")

package fitness.online.app.util.exception

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

import app.di.AppDependencyProvider

val LocalErrorShower: ProvidableCompositionLocal<ErrorShower> = staticCompositionLocalOf {
	AppDependencyProvider.errorShower
}
