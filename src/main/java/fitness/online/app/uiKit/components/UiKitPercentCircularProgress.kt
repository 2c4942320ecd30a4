/*
 * Draws a circular progress ring with a centred label for a percent clamped to 0..100, and can
 * animate toward each new value. When animation is configured, an Animatable drives the shown
 * value. For a non-null key, its whole-percent value is also copied into saveable state so a
 * recreated screen resumes there. The shown percent then picks the colours, either computed by the
 * colour calculator or taken from the config, and feeds the private Content, which stacks a
 * Material indicator and the label.
 */
package fitness.online.app.uiKit.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fitness.online.app.R
import fitness.online.app.uiKit.theme.SolmeFenDefaults
import kotlinx.coroutines.delay
import kotlin.math.max

@Composable
fun UiKitPercentCircularProgress(
    percent: Int,
    modifier: Modifier = Modifier,
    key: String? = null,
    config: UiKitPercentCircularProgressConfig = UiKitPercentCircularProgressConfig(
        size = UiKitPercentCircularProgressConfig.DEFAULT_SIZE,
        strokeWidth = UiKitPercentCircularProgressConfig.DEFAULT_STROKE_WIDTH,
        textStyle = null,
        animation = UiKitPercentCircularProgressConfig.Animation(durationMs = 500, startDelayMs = 250L),
        colors = UiKitPercentCircularProgressConfig.Colors.Dynamic,
        text = UiKitPercentCircularProgressConfig.Text.PercentTemplate,
    ),
) {
    val animation = config.animation

    // Out-of-range input is clamped, so 150 shows as 100 and -5 as 0.
    val targetPercent = percent.toFloat().coerceIn(0f, 100f)

    val displayPercent = if (animation == null) {
        targetPercent
    } else {
        // Last shown percent, kept per key across recreation
        val savedPercent = rememberSaveable(key) { mutableIntStateOf(0) }
        // Only whole percents are saved, and a changed key recomputes the saved state back to
        // zero.
        val initialPercent = savedPercent.intValue.toFloat().coerceIn(0f, 100f)

        val animatedPercent = remember(key) {
            Animatable(initialPercent, 0.01f)
        }

        if (key != null) {
            // With a null key nothing is written back, so the saved value stays zero.
            LaunchedEffect(key) {
                snapshotFlow { animatedPercent.value.toInt() }
                    .collect { animatedValue -> savedPercent.intValue = animatedValue }
            }
        }

        // A change of key, target or timing cancels the running animation and starts a new one.
        LaunchedEffect(key, targetPercent, animation.startDelayMs, animation.durationMs) {
            // The start point is the saved value read at composition, not the Animatable's current
            // value.
            val from = initialPercent

            // Only the first animation starting from zero is delayed
            if (animatedPercent.value == from && from == 0f) {
                delay(animation.startDelayMs)
            }

            // Duration scales with the distance travelled
            val maxDistance = max(from, targetPercent) - 0f
            // Example: from 80 to 40 gives 40 / 80 = 0.5, so a 500 ms config runs for 250 ms,
            // while from 0 to any target runs the full 500 ms.
            val deltaNorm = if (maxDistance <= 0f) 0f else (kotlin.math.abs(targetPercent - from) / maxDistance).coerceIn(0f, 1f)
            val durationMs = (animation.durationMs * deltaNorm).toInt()

            // Equal start and target give zero duration and fall through to an instant snap, as
            // does an Animatable already at the target.
            if (durationMs > 0 && animatedPercent.value != targetPercent) {
                animatedPercent.animateTo(
                    targetValue = targetPercent,
                    animationSpec = tween(durationMillis = durationMs, easing = LinearEasing),
                )
            } else {
                animatedPercent.snapTo(targetValue = targetPercent)
            }
        }

        animatedPercent.value.coerceIn(0f, 100f)
    }

    val progressNorm = displayPercent / 100f

    val resolvedColors = when (val colorsConfig = config.colors) {
        UiKitPercentCircularProgressConfig.Colors.Dynamic -> {
            val primaryColorInt = UiKitProgressColorCalculator.progressColor(progressNorm)
            UiKitPercentCircularProgressColors(
                primary = Color(primaryColorInt),
                track = Color(UiKitProgressColorCalculator.trackColor(primaryColorInt)),
            )
        }

        is UiKitPercentCircularProgressConfig.Colors.Custom -> {
            // Without an explicit track colour, the track reuses the primary RGB with the fixed
            // alpha from trackColor.
            UiKitPercentCircularProgressColors(
                primary = colorsConfig.primary,
                track = colorsConfig.track
                    ?: Color(UiKitProgressColorCalculator.trackColor(colorsConfig.primary.toArgb())),
            )
        }
    }

    Content(
        percent = displayPercent,
        config = config,
        colors = resolvedColors,
        modifier = modifier,
    )
}

@Composable
private fun Content(
    percent: Float,
    config: UiKitPercentCircularProgressConfig,
    colors: UiKitPercentCircularProgressColors,
    modifier: Modifier,
) {
    val progress = percent / 100f
    // Truncation means 99.7 reads as 99, so the label says 100 only once the value is fully
    // reached.
    val percentInt = percent.toInt()
    val textStyle = config.textStyle ?: SolmeFenDefaults.typography.b5Bold
    val text = resolveProgressText(config.text, percentInt)

    Box(
        modifier = modifier.size(config.size),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            progress = { progress },
            modifier = Modifier.fillMaxSize(),
            color = colors.primary,
            strokeWidth = config.strokeWidth,
            trackColor = colors.track,
            strokeCap = StrokeCap.Butt,
            gapSize = 0.dp,
        )
        Text(
            text = text,
            color = colors.primary,
            style = textStyle,
        )
    }
}

@Composable
private fun resolveProgressText(
    text: UiKitPercentCircularProgressConfig.Text,
    percent: Int,
): String = when (text) {
    // Only the template uses the percent, while custom text is shown unchanged.
    UiKitPercentCircularProgressConfig.Text.PercentTemplate ->
        stringResource(R.string.training_day_progress_template, percent)

    is UiKitPercentCircularProgressConfig.Text.Custom -> text.value
}
