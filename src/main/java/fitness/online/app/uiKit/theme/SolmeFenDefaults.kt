/*
 * Gathers the kit's colors, typography, shapes and dimens behind one object. Each getter reads the
 * nearest provided composition-local value, so it can only be called during composition.
 */
package fitness.online.app.uiKit.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

data object SolmeFenDefaults{
    val colors: UiKitColors
        @Composable
        @ReadOnlyComposable
        get() = LocalUiKitColors.current

    val typography: UiKitExtendedTypography
    @Composable
    @ReadOnlyComposable
    get() = localUiKitTypography.current

    /**
     * Without a provider above, this resolves to UiKitDefaultShapes, the fallback of
     * localUiKitShapes.
     */
    val shapes: UiKitDefaultShapes
    @Composable
    @ReadOnlyComposable
    get() = localUiKitShapes.current

    val dimens: UiKitDefaultDimens
    @Composable
    @ReadOnlyComposable
    get() = LocalUiKitDimens.current
}
