/*
 * Builds Vico chart components from a ChartColorStyle: a pill-shaped label, a dashed guideline, a
 * round shadowed indicator and flat line shaders. The marker factories put these pieces together,
 * and within each factory the label, indicator and guideline colors all come from the style's main
 * color, while createSimpleGuidelineMarker uses plain white. Each call creates new component
 * instances and caches nothing between calls.
 */
package fitness.online.app.util.vico

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Layout
import androidx.core.content.res.ResourcesCompat
import com.patrykandpatrick.vico.core.cartesian.marker.CartesianMarker
import com.patrykandpatrick.vico.core.cartesian.marker.CartesianMarkerValueFormatter
import com.patrykandpatrick.vico.core.cartesian.marker.DefaultCartesianMarker
import com.patrykandpatrick.vico.core.common.Dimensions
import com.patrykandpatrick.vico.core.common.component.Shadow
import androidx.core.graphics.ColorUtils
import com.patrykandpatrick.vico.core.common.component.LineComponent
import com.patrykandpatrick.vico.core.common.component.ShapeComponent
import com.patrykandpatrick.vico.core.common.component.TextComponent
import com.patrykandpatrick.vico.core.common.shader.ColorShader
import com.patrykandpatrick.vico.core.common.shader.DynamicShader
import com.patrykandpatrick.vico.core.common.shape.Corner
import com.patrykandpatrick.vico.core.common.shape.CorneredShape
import com.patrykandpatrick.vico.core.common.shape.DashedShape
import fitness.online.app.R
import java.text.DecimalFormat
import kotlin.math.roundToInt

object ChartComponentBuilder {

    /**
     * White bold text, at least 44 dp wide, on a fully rounded background in the style color; the
     * 8 dp bottom margin keeps the label off the point it sits above.
     */
    fun createLabelComponent(
        context: Context,
        style: ChartColorStyle,
    ): TextComponent {
        // The same FullyRounded corner is used for all four corners, so short text gives a circle
        // and longer text a pill.
        val fullyRoundedCornerShape = Corner.FullyRounded.let {
            CorneredShape(it, it, it, it)
        }
        val background = ShapeComponent(
            shape = fullyRoundedCornerShape,
            color = style.getMainColor(context),
        )
        return TextComponent(
            color = context.getColor(R.color.white),
            textSizeSp = 14f,
            typeface = ResourcesCompat.getFont(context, R.font.font_bold) ?: Typeface.DEFAULT,
            textAlignment = Layout.Alignment.ALIGN_CENTER,
            background = background,
            margins = Dimensions(
                startDp = 0f,
                topDp = 0f,
                endDp = 0f,
                bottomDp = 8f,
            ),
            padding = Dimensions(
                startDp = 4f,
                topDp = 3f,
                endDp = 4f,
                bottomDp = 3f,
            ),
            minWidth = TextComponent.MinWidth.fixed(44f),
        )
    }

    /**
     * A 1.5 dp line drawn as 4 dp dashes with 2 dp gaps; the Fixed fit strategy keeps those
     * lengths rather than stretching them to fill the line exactly.
     */
    fun createGuidelineComponent(
        color: Int,
    ): LineComponent {
        return LineComponent(
            color = color,
            thicknessDp = 1.5f,
            shape = DashedShape(
                dashLengthDp = 4f,
                gapLengthDp = 2f,
                fitStrategy = DashedShape.FitStrategy.Fixed,
            ),
        )
    }


    /**
     * Marker whose guideline and label share the style color; the arguments are passed by
     * position, so their order must match GuidelineMultiplePointsMarker's constructor.
     */
    fun createGuidelineMultiplePointsMarker(
        context: Context,
        style: ChartColorStyle,
        valueFormatter: CartesianMarkerValueFormatter,
    ): CartesianMarker {
        val color = style.getMainColor(context)
        val labelComponent = createLabelComponent(
            context = context,
            style = style,
        )
        val guideLineComponent = createGuidelineComponent(
            color = color,
        )
        val labelPosition = DefaultCartesianMarker.LabelPosition.AbovePoint
        return GuidelineMultiplePointsMarker(
            guideLineComponent,
            DecimalFormat("#.##;\u2212#.##"),
            labelComponent,
            valueFormatter,
            labelPosition,
            null,
            12f,
            null,
        )
    }

    fun createIndicator(
        context: Context,
        style: ChartColorStyle,
    ): ShapeComponent {
        val fullyRounded = Corner.FullyRounded.let {
            CorneredShape(it, it, it, it)
        }
        val color = style.getMainColor(context)
        // A circle in the style color with a 3 dp white ring, since -0x1 is 0xFFFFFFFF, and a soft
        // shadow offset 4 dp downward.
        return ShapeComponent(
            shape = fullyRounded,
            color = color,
            strokeThicknessDp = 3f,
            strokeColor = -0x1,
            shadow = Shadow(
                radiusDp = 6f,
                dyDp = 4f,
                color = context.getColor(R.color.blackAlpha30),
            ),
        )
    }

    /**
     * Guideline-only marker in white, with no label or indicator.
     */
    fun createSimpleGuidelineMarker(): CartesianMarker {
        val guideLineComponent = createGuidelineComponent(
            color = Color.WHITE,
        )
        return GuidelineChartMarker(
            guideline = guideLineComponent,
        )
    }

    fun createPointMarker(
        context: Context,
        style: ChartColorStyle,
        valueFormatter: CartesianMarkerValueFormatter,
    ): CartesianMarker {
        val labelComponent = createLabelComponent(
            context = context,
            style = style,
        )
        val indicator = createIndicator(
            context = context,
            style = style,
        )
        val labelPosition = DefaultCartesianMarker.LabelPosition.AbovePoint
        // The indicator lambda returns the same ShapeComponent every time, so all marked points
        // share one instance and one color.
        return DefaultCartesianMarker(
            label = labelComponent,
            valueFormatter = valueFormatter,
            labelPosition = labelPosition,
            indicator = { indicator },
            indicatorSizeDp = 12f,
        )
    }

    fun createPointMarkerWithGuideline(
        context: Context,
        style: ChartColorStyle,
        valueFormatter: CartesianMarkerValueFormatter,
    ): CartesianMarker {
        val labelComponent = createLabelComponent(
            context = context,
            style = style,
        )
        val indicator = createIndicator(
            context = context,
            style = style,
        )
        val line = createGuidelineComponent(style.getMainColor(context))
        val labelPosition = DefaultCartesianMarker.LabelPosition.AbovePoint
        // Guideline, label and indicator all take the style color; the last two arguments are
        // positional and follow GuidelineToPointMarker's parameter order.
        return GuidelineToPointMarker(
            line = line,
            label = labelComponent,
            valueFormatter = valueFormatter,
            labelPosition = labelPosition,
            indicator = indicator,
            12f,
            null,
        )
    }

    fun createLineBackgroundShader(
        context: Context,
        style: ChartColorStyle,
    ): DynamicShader {
        val mainColor = style.getMainColor(context)
        // setAlphaComponent replaces the color's alpha, so the fill is 0.3 × 255 = 76.5, rounded
        // to 77, whatever alpha the resource had.
        return ColorShader(
            ColorUtils.setAlphaComponent(mainColor, (0.3f * 255).roundToInt()),
        )
    }

    fun createLineStrokeShader(
        context: Context,
        style: ChartColorStyle,
    ): DynamicShader {
        val mainColor = style.getMainColor(context)
        return ColorShader(
            mainColor,
        )
    }

}
