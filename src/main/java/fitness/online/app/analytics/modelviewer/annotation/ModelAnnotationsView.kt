/*
 * Takes projected muscle annotations in setNodes and lets layoutEngine place labels for the
 * current view size into drawItems. It then hands that same list to every registered
 * AnnotationItemsConsumer before drawing the labels itself in onDraw, so the line layers follow
 * each layout pass. Touch handling hit-tests the same drawItems through selectionController. Text
 * size choices feed both the paints and layoutEngine, and a size change empties the engine's
 * caches so the next setNodes measures labels again. Layout, drawing and touch all read and write
 * drawItems without any synchronization.
 */
package fitness.online.app.analytics.modelviewer.annotation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import fitness.online.app.R
import fitness.online.app.analytics.modelviewer.AnnotationsSize
import fitness.online.app.analytics.modelviewer.theme.FitnessModelViewThemeColors
import java.util.Arrays

/**
 * Кастомный View для отображения аннотаций мышц на 3D-модели.
 *
 * - Раскладывает метки через [AnnotationLayoutEngine] и передаёт элементы отрисовки
 *   зарегистрированным [AnnotationItemsConsumer]
 * - Рисует метки с названиями мышц через [AnnotationLabelRenderer]
 * - Обрабатывает выбор мышц касанием через [AnnotationSelectionController]
 */
internal class ModelAnnotationsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Receives the full laid-out list after each layout pass and on registration. The list passed
     * is drawItems itself and is refilled in place on the next pass, so a kept reference would see
     * later contents.
     */
    interface AnnotationItemsConsumer {
        fun onItemsChanged(items: List<AnnotationDrawItem>)
    }

    companion object {
    }

    // Цвета для различных состояний аннотаций
    private val colors = FitnessModelViewThemeColors.getAnnotationColors(context)

    /**
     * Starts at MEDIUM; applyTextSizes reads it in init, and only setAnnotationsSize changes it.
     */
    private var annotationsSize = AnnotationsSize.MEDIUM

    // Дополнительные цвета для выделенного состояния
    private val selectedLabelBackground = context.getColor(R.color.annotation_label_bg_color_selected)
    private val selectedTextColor = context.getColor(R.color.annotation_text_color_selected)

    // TextPaint для однострочных и многострочных меток
    private val singleLinePaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
        color = colors.textColor
    }
    private val multiLinePaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
        color = colors.textColor
    }

    // Параметры отступов
    private val labelPaddingVertical = resources.getDimension(R.dimen.annotation_label_padding_vertical)
    private var labelPaddingHorizontal = 0f
    private var maxLabelWidth = 0f
    private var sideMargin = 0f

    // Параметры вычисления позиций
    private val minVerticalSpacing = resources.getDimension(R.dimen.annotation_min_vertical_spacing)
    private val maxVerticalOffset = resources.getDimension(R.dimen.annotation_max_vertical_offset)
    /**
     * A var because setBottomOffset replaces it; its value is mirrored into
     * layoutEngine.bottomMargin, never below zero.
     */
    private var bottomOffset = resources.getDimension(R.dimen.annotation_bottom_offset)

    // Параметры внутри метки
    private val lineSpacing = resources.getDimension(R.dimen.annotation_line_spacing)

    // Контейнеры для размещения
    val drawItems = ArrayList<AnnotationDrawItem>(64)
    internal val layoutEngine = AnnotationLayoutEngine(
        minSpacing = minVerticalSpacing,
        jitterScale = maxVerticalOffset,
        maxSpacing = resources.getDimension(R.dimen.annotation_max_gap),
        availableHeight = resources.getDimension(R.dimen.annotation_max_gap_divisor)
    )
    private var labelRenderer: AnnotationLabelRenderer
    /**
     * Notified in registration order; registerItemsConsumer rejects duplicates.
     */
    private val consumers = ArrayList<AnnotationItemsConsumer>(2)

    /**
     * Keeps selection and pressed state across touches; the private setter keeps one controller
     * shared by layout, drawing and touch handling.
     */
    var selectionController = AnnotationSelectionController()
        private set

    init {
        // The renderer draws with the same singleLinePaint and multiLinePaint that layout measures
        // with, so sizes set by applyTextSizes apply to both.
        labelRenderer = AnnotationLabelRenderer(
            labelBgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL },
            labelBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = resources.getDimension(R.dimen.annotation_line_stroke_width) },
            singleLineTextPaint = singleLinePaint,
            multiLineTextPaint = multiLinePaint,
            cornerRadiusPx = resources.getDimension(R.dimen.annotation_corner_radius)
        )
        // Обновляем конфигурацию layout-движка
        layoutEngine.labelColor1 = colors.lineColorLevel1
        layoutEngine.labelColor2 = colors.lineColorLevel2
        layoutEngine.labelColor3 = colors.lineColorLevel3
        layoutEngine.labelColorDefault = colors.lineColorDefault
        // A negative annotation_bottom_offset is clamped to 0 here, as in setBottomOffset.
        layoutEngine.bottomMargin = if (bottomOffset < 0f) 0f else bottomOffset
        // Runs after layoutEngine is built because it writes the size-dependent values into it.
        applyTextSizes()
    }

    fun registerItemsConsumer(consumer: AnnotationItemsConsumer) {
        // A consumer already present is ignored. A new one receives the current drawItems at once,
        // so it can draw before the next setNodes.
        if (!consumers.contains(consumer)) {
            consumers.add(consumer)
            consumer.onItemsChanged(drawItems)
        }
    }

    fun unregisterItemsConsumer(consumer: AnnotationItemsConsumer) {
        // Removing a consumer that was never registered does nothing.
        consumers.remove(consumer)
    }

    /**
     * Устанавливает обработчик изменения выделения мышц.
     */
    fun setSelectionChangedListener(listener: ((Set<Int>) -> Unit)?) {
        selectionController.setSelectionChangedListener(listener)
    }

    fun setAnnotationSelectionEnabled(enabled: Boolean) {
        val controller = selectionController
        // Acts only when the flag actually changes; the same flag switches touch handling on or
        // off in onTouchEvent.
        if (controller.isTouching != enabled) {
            controller.isTouching = enabled
            if (!enabled) {
                // Сбрасываем выделение и нажатие, уведомляем слушателя
                controller.selectedMuscles.fill(false)
                controller.pressedMuscleId = null
                controller.notifySelectionChanged()
                invalidate()
            }
        }
    }

    fun setNodes(modelAnnotations: List<ModelAnnotation>) {
        // Size is read at call time, so before the view is laid out both values are 0.
        val width = width
        val height = height

        layoutEngine.layoutAnnotations(
            annotations = modelAnnotations,
            widthPx = width,
            heightPx = height,
            singleLineTextPaint = singleLinePaint,
            multiLineTextPaint = multiLinePaint,
            outputItems = drawItems,
            selectionController = selectionController
        )
        // Consumers are notified synchronously, so the surface layer repaints within this call,
        // while this view and the plain lines view redraw on the next animation frame.
        if (consumers.isNotEmpty()) {
            var i = 0
            while (i < consumers.size) {
                consumers[i].onItemsChanged(drawItems)
                i++
            }
        }

        // Планируем перерисовку
        postInvalidateOnAnimation()
    }

    /**
     * Отрисовывает метки аннотаций через [AnnotationLabelRenderer].
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Colors are passed on every call, so selected and unselected labels share the renderer's
        // paints.
        labelRenderer.draw(
            canvas = canvas,
            items = drawItems,
            labelBgColor = colors.labelBgColor,
            selectedLabelBgColor = selectedLabelBackground,
            labelBorderColor = colors.labelBorderColor,
            textColor = colors.textColor,
            selectedTextColor = selectedTextColor
        )
    }

    /**
     * Drops the laid-out labels and the layouts cached for them; the next setNodes lays them out
     * anew.
     */
    fun clearLayoutCache() {
        // Consumers are not notified here and keep their last items until the next setNodes;
        // muscleSides and the text sizes are left as they are.
        drawItems.clear()
        layoutEngine.labelCacheByMuscle.clear()
        layoutEngine.textLayoutCache.layoutsById.clear()
        layoutEngine.textLayoutCache.labelCachesById.clear()
        Arrays.fill(layoutEngine.jitterOffsets, Float.NaN)
        postInvalidateOnAnimation()
    }

    /**
     * Устанавливает размер текста аннотации.
     * Сбрасывает кэши layout-данных, чтобы StaticLayout был пересоздан с новыми метриками.
     */
    fun setAnnotationsSize(size: AnnotationsSize) {
        // An equal size is a no-op. Only invalidate follows, not a layout pass, so label bounds
        // and positions change when setNodes runs next.
        if (annotationsSize != size) {
            annotationsSize = size
            
            // Сбрасываем все кэши layout-данных, так как размер текста изменился
            layoutEngine.labelCacheByMuscle.clear()
            layoutEngine.textLayoutCache.layoutsById.clear()
            layoutEngine.textLayoutCache.labelCachesById.clear()
            // Jitter offsets and sides are reset to NaN and no side along with the label caches.
            Arrays.fill(layoutEngine.jitterOffsets, Float.NaN)
            Arrays.fill(layoutEngine.muscleSides, 0)

            applyTextSizes()

            invalidate()
        }
    }

    /**
     * Устанавливает отступ аннотаций снизу вьюпорта.
     */
    fun setBottomOffset(bottomOffsetPx: Float) {
        // Negative values become 0 (e.g. -8f stores 0f). No layout runs here, so the new margin
        // takes effect from the next setNodes.
        val newOffset = if (bottomOffsetPx < 0f) 0f else bottomOffsetPx
        bottomOffset = newOffset
        layoutEngine.bottomMargin = if (bottomOffset < 0f) 0f else bottomOffset
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While selection is disabled, returning false lets the touch reach views underneath.
        if (!selectionController.isTouching) return false

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val touchedMuscleId = selectionController.findTouchedMuscleId(
                    items = drawItems,
                    x = event.x,
                    y = event.y
                )
                // The controller's return value decides whether the rest of the gesture is
                // delivered to this view.
                return selectionController.handleTouchDown(touchedMuscleId, parent)
            }

            MotionEvent.ACTION_UP -> {
                // The hit test is repeated at the release point, so a finger that slid off the
                // pressed label yields a different id for handleTouchUp.
                val touchedMuscleId = selectionController.findTouchedMuscleId(
                    items = drawItems,
                    x = event.x,
                    y = event.y
                )
                val changed = selectionController.handleTouchUp(
                    touchedMuscleId = touchedMuscleId,
                    items = drawItems,
                    parent = parent
                )
                // Redraws only when the selection changed; the up event is consumed either way.
                if (changed) invalidate()
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                // A cancel is always consumed after the controller handles it.
                selectionController.handleTouchCancel(parent)
                return true
            }

            else -> {
                // Активное состояние нажатия обрабатывается контроллером при DOWN/UP/CANCEL.
                return selectionController.pressedMuscleId != null
            }
        }
    }

    /**
     * Picks the text sizes, horizontal padding, max label width and side margin for the current
     * annotationsSize and copies layout values into the engine; called from init and on every size
     * change.
     */
    private fun applyTextSizes() {
        when (annotationsSize) {
            AnnotationsSize.MEDIUM -> {
                singleLinePaint.textSize = resources.getDimension(R.dimen.annotation_text_size_single_line)
                multiLinePaint.textSize = resources.getDimension(R.dimen.annotation_text_size_multi_line)
                labelPaddingHorizontal = resources.getDimension(R.dimen.annotation_label_padding_horizontal)
                maxLabelWidth = resources.getDimension(R.dimen.annotation_max_label_width)
                sideMargin = resources.getDimension(R.dimen.annotation_side_margin)
            }
            AnnotationsSize.SMALL -> {
                singleLinePaint.textSize = resources.getDimension(R.dimen.annotation_text_size_single_line_small)
                multiLinePaint.textSize = resources.getDimension(R.dimen.annotation_text_size_multi_line_small)
                labelPaddingHorizontal = resources.getDimension(R.dimen.annotation_label_padding_horizontal_small)
                maxLabelWidth = resources.getDimension(R.dimen.annotation_max_label_width_small)
                sideMargin = resources.getDimension(R.dimen.annotation_side_margin_small)
            }
        }
        layoutEngine.labelPadding = labelPaddingVertical
        layoutEngine.labelLineSpacing = labelPaddingHorizontal
        layoutEngine.labelTextSize = maxLabelWidth
        layoutEngine.sideMargin = sideMargin
        layoutEngine.labelMaxWidth = lineSpacing
    }
}
