package fitness.online.app.uiKit.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fitness.online.app.uiKit.theme.SolmeFenDefaults

/**
 * Компонент для отображения тонкой горизонтальной линии-разделителя.
 *
 * Представляет собой простой `Box` на всю ширину с высотой 1 dp и цветом,
 * который берется из палитры `SolmeFenDefaults.colors.divider`.
 *
 * @param modifier `Modifier` для настройки внешнего вида или поведения разделителя.
 */
@Composable
fun UiKitDivider(
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so its padding stays outside the coloured line, and any
    // width or height it sets overrides the full width and 1 dp set here.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(1.dp)
            // Цвет разделителя из палитры SolmeFenDefaults.colors
            .background(SolmeFenDefaults.colors.bgDivider),
    )
}
