/*
 * Packs several unrelated operations into one `Function1` that holds three untyped slots, a `Long`
 * and a `kind` code; `invoke` casts according to `kind`. Kind 0 styles a `TextView` from a Compose
 * text style. Kind 1 gathers one paragraph's character boxes into a shared array. Kind 2 draws a
 * cached bitmap at a clip rect's corner. Kind 3 queries workout statistic rows. Any other kind
 * runs a status-binding SQL statement. The `Long` holds a packed `Color`, a packed `TextRange`, a
 * packed `IntSize` or a user id, depending on kind.
 */
package app.compose.lambdas

import android.util.TypedValue
import android.widget.TextView
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.ParagraphInfo
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import fitness.online.app.chat.ui.channel.model.ChannelPostBodyTextUi
import fitness.online.app.core.domain.model.chat.ChatMessageStatus
import fitness.online.app.core.domain.model.stats.WorkoutStatisticPeriodType
import fitness.online.app.database.data.chat.ChatMessageDao_Impl
import fitness.online.app.database.data.userstats.UserWorkoutStatisticDao_Impl
import fitness.online.app.database.data.userstats.entites.UserWorkoutStatisticsEntity
import fitness.online.app.database.data.userstats.entites.WorkoutStatisticGroupType
import java.io.Serializable
import kotlin.jvm.internal.Ref

@Suppress(
    "UNCHECKED_CAST",
    "KotlinRedundantDiagnosticSuppress",
)
class ViewDrawDaoLambda(
    val first: Any?,
    val value: Long,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Function1<Any?, Any> {

    /**
     * The `Long` comes first here, and the second and third slots are typed as `Serializable`.
     * `kind` is passed through.
     */
    @Suppress("UNUSED", "ClassName")
    constructor(value: Long, first: Any?, second: Serializable?, third: Serializable?, kind: Int) :
        this(first, value, second, third, kind)

    /**
     * Always builds kind 2. Here `value` is the packed source size of the bitmap.
     */
    @Suppress("UNUSED")
    constructor(
        first: Rect,
        second: Ref.ObjectRef<*>,
        value: Long,
        third: ColorFilter?,
    ) : this(
        kind = 2,
        value = value,
        first = first,
        second = second,
        third = third,
    )

    @Suppress("LambdaInMethod")
    override fun invoke(p1: Any?): Any = when (kind) {
        // Kind 0 expects `p1` to be a `TextView` and applies text, colour, size and line spacing
        // to it.
        0 -> {
            val textUi = first as ChannelPostBodyTextUi
            val textStyle = second as TextStyle
            val density = third as Density
            val textView = p1 as TextView

            textView.text = textUi.textSpanned
            // value holds a packed Color
            textView.setTextColor(Color(value.toULong()).toArgb())
            val spanStyle = textStyle.spanStyle
            val paragraphStyle = textStyle.paragraphStyle
            val fontSize = spanStyle.fontSize

            // Only sp sizes are applied. Other units leave the view's current text size as it is.
            if (fontSize.isSp) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.value)
            }
            // The extra spacing is line height minus font size in pixels, floored at 0. For
            // example, at density 2 and font scale 1, a 20sp line with 16sp text gives 40 − 32 =
            // 8px. The multiplier stays at 1.
            if (fontSize.isSp && paragraphStyle.lineHeight.isSp) {
                val spacing = density.run {
                    paragraphStyle.lineHeight.toPx() - fontSize.toPx()
                }.coerceAtLeast(0f)

                textView.setLineSpacing(spacing, 1f)
            }

            Unit
        }

        // Kind 1 runs once per paragraph, in order. The `IntRef` and `FloatRef` are shared across
        // those calls and carry the next write index and the running height. Each character takes
        // four floats: left, top, right, bottom.
        1 -> {
            val boxes = first as FloatArray
            val boxesIndex = second as Ref.IntRef
            val currentHeight = third as Ref.FloatRef

            val paragraphInfo = p1 as ParagraphInfo
            // value holds the packed range whose boxes are collected
            val range = TextRange((value shr 32).toInt(), value.toInt())
            // The two clamps intersect the requested range with this paragraph. For example, a
            // range of 5..30 over a paragraph spanning 0..12 gives 5..12, and over a paragraph
            // spanning 10..20 gives 10..20.
            val paragraphStart = if (paragraphInfo.startIndex > range.min) {
                paragraphInfo.startIndex
            } else {
                range.min
            }
            val paragraphEnd = if (paragraphInfo.endIndex < range.max) {
                paragraphInfo.endIndex
            } else {
                range.max
            }

            // The global offsets are converted to paragraph-local ones, because
            // `fillBoundingBoxes` works inside a single paragraph.
            val localRange = with(paragraphInfo) {
                TextRange(paragraphStart.toLocalIndex(), paragraphEnd.toLocalIndex())
            }
            paragraphInfo.paragraph.fillBoundingBoxes(
                localRange,
                boxes,
                boxesIndex.element,
            )
            // Paragraph boxes are measured from the paragraph's own top. Adding the height of the
            // earlier paragraphs to each top and bottom moves them into whole-text coordinates.
            // For example, with 48px already above, a top of 0 becomes 48.
            val newBoxesIndex = boxesIndex.element + 4 * localRange.length
            for (i in boxesIndex.element until newBoxesIndex step 4) {
                boxes[i + 1] += currentHeight.element
                boxes[i + 3] += currentHeight.element
            }
            boxesIndex.element = newBoxesIndex
            // The height advances only after this paragraph's boxes are shifted, so the next
            // paragraph starts below this one.
            currentHeight.element += paragraphInfo.paragraph.height

            Unit
        }

        // Kind 2 draws the content, then the bitmap with its origin at the clip rect's top-left.
        // The `ObjectRef` must hold a bitmap by this point.
        2 -> {
            val clipRect = first as Rect
            val objectRef = second as Ref.ObjectRef<ImageBitmap?>
            val imageSize = value
            val colorFilter = third as ColorFilter?

            val drawScope = p1 as ContentDrawScope
            with(drawScope) {
                drawContent()
                drawContext.transform.translate(clipRect.left, clipRect.top)
                try {
                    drawImage(
                        image = objectRef.element!!,
                        // imageSize holds a packed IntSize
                        srcSize = IntSize((imageSize shr 32).toInt(), imageSize.toInt()),
                        colorFilter = colorFilter,
                    )
                } finally {
                    // The translation is undone in `finally` so that later drawing uses the
                    // original origin even if `drawImage` throws.
                    drawContext.transform.translate(-clipRect.left, -clipRect.top)
                }
            }

            Unit
        }

        // Kind 3 binds the user id and the converter's strings for group and period. It resolves
        // each column index by name once, then maps every row into an entity. When nothing
        // matches, it returns an empty list.
        3 -> {
            val userId = value
            val dao = first as UserWorkoutStatisticDao_Impl
            val groupType = second as WorkoutStatisticGroupType
            val periodType = third as WorkoutStatisticPeriodType
            val connection = p1 as SQLiteConnection

            val sql = "\n        SELECT * FROM user_workout_statistics \n        WHERE userId = ? \n" +
                "        AND groupType = ? \n        AND periodType = ?\n        "
            val statement = connection.prepare(sql)
            try {
                statement.bindLong(1, userId)
                dao.workoutStatisticConverter.run {
                    statement.bindText(2, fromGroupType(groupType))
                    statement.bindText(3, fromPeriodType(periodType))
                }
                // `getColumnIndexOrThrow` throws when a named column is missing from the result.
                val _columnIndexOfUserId = getColumnIndexOrThrow(statement, "userId")
                val _columnIndexOfGroupType = getColumnIndexOrThrow(statement, "groupType")
                val _columnIndexOfPeriodType = getColumnIndexOrThrow(statement, "periodType")
                val _columnIndexOfName = getColumnIndexOrThrow(statement, "name")
                val _columnIndexOfPercent = getColumnIndexOrThrow(statement, "percent")
                val result = mutableListOf<UserWorkoutStatisticsEntity>()
                while (statement.step()) {
                    val item: UserWorkoutStatisticsEntity
                    val _tmpUserId: Long
                    _tmpUserId = statement.getLong(_columnIndexOfUserId)
                    val _tmpGroupType: WorkoutStatisticGroupType
                    val _tmp: String
                    _tmp = statement.getText(_columnIndexOfGroupType)
                    _tmpGroupType = dao.workoutStatisticConverter.toGroupType(_tmp)
                    val _tmpPeriodType: WorkoutStatisticPeriodType
                    val _tmp_1: String
                    _tmp_1 = statement.getText(_columnIndexOfPeriodType)
                    _tmpPeriodType = dao.workoutStatisticConverter.toPeriodType(_tmp_1)
                    val _tmpName: String
                    _tmpName = statement.getText(_columnIndexOfName)
                    val _tmpPercent: Float
                    // The percentage is read as a double and then narrowed to `Float` to fit the
                    // entity.
                    _tmpPercent = statement.getDouble(_columnIndexOfPercent).toFloat()
                    item = UserWorkoutStatisticsEntity(_tmpUserId, _tmpGroupType, _tmpPeriodType,
                        _tmpName, _tmpPercent)
                    result.add(item)
                }
                result
            } finally {
                // The statement is closed on both success and failure.
                statement.close()
            }
        }

        else -> {
            // The fallback kind runs caller-supplied SQL. The user id is bound to parameter 1 and
            // the statuses from parameter 2 onward, so the SQL needs 1 + `statuses.size`
            // placeholders. For example, three statuses bind parameters 2, 3 and 4.
            val sql = first as String
            val userId = value
            val statuses = second as List<ChatMessageStatus>
            val dao = third as ChatMessageDao_Impl
            val connection = p1 as SQLiteConnection

            val statement = connection.prepare(sql)
            try {
                statement.bindLong(1, userId)
                var index = 2
                for (status in statuses) {
                    statement.bindText(index, dao.enumConverter.fromChatStatusToString(status))
                    index++
                }
                // `step` runs once and its result is discarded, so this branch acts only by side
                // effect and returns `Unit`.
                statement.step()
            } finally {
                statement.close()
            }

            Unit
        }
    }
}
