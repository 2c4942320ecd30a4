package fitness.online.app.uiKit.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Without a provider, readers get UiKitDefaultShapes; a newly provided value
 * recomposes everything beneath.
 */
val localUiKitShapes: ProvidableCompositionLocal<UiKitDefaultShapes> = 
staticCompositionLocalOf { UiKitDefaultShapes }
