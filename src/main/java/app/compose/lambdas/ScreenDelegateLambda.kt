/*
 * Packs several unrelated callbacks into one `Function1` that holds five untyped slots and a
 * `kind` code. `invoke` casts the slots and its argument according to `kind`. Kind 0 fills a
 * `LazyListScope` with channel post rows. Kind 1 starts legacy text input. Kinds 2 and 3 build
 * handbook detail view states. Kind 4 wires click listeners on a training info view holder. Kind 5
 * forwards to `bindViewHolder`. Any other kind draws a text field cursor. Callers must put values
 * in the slots in exactly the order the chosen branch casts them; otherwise `invoke` throws a
 * `ClassCastException`.
 */
package app.compose.lambdas

import android.text.Spanned
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextFieldCursor_androidKt
import androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.delegates.bindViewHolder
import fitness.online.app.chat.ui.channel.model.ChannelPostListItemUi
import fitness.online.app.chat.ui.channel.model.ChannelPostUi
import fitness.online.app.chat.ui.channel.video.ChannelVideoPlaybackController
import fitness.online.app.databinding.ItemTrainingInfoBinding
import fitness.online.app.feature.handbook.domain.model.HandbookCategory
import fitness.online.app.feature.handbook.ui.fag.details.HandbookFaqDetailsViewModel
import fitness.online.app.feature.handbook.ui.fag.details.ViewState
import fitness.online.app.feature.handbook.ui.pharmacy.details.HandbookPharmacyDetailsViewModel
import fitness.online.app.recycler.drag.SwipeTouchAdapterDelegateCallback
import fitness.online.app.util.extensions.setDefaultDebounceOnClickListener
import app.delegates.adapter.DelegateClickListener
import app.delegates.click.DelegateItemInvokeFunction
import app.training.ItemLongClickListener
import app.training.TrainingCourseClickAction
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import kotlin.math.round

@Suppress(
    "UNCHECKED_CAST",
    "LambdaInMethod",
    "KotlinRedundantDiagnosticSuppress",
)
class ScreenDelegateLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int,
) : Function1<Any?, Any> {

    /**
     * Always builds kind 1. `onEditCommand` is stored in `third` and `imeOptions` in `fourth`,
     * which matches the casts in that branch rather than the parameter order.
     */
    @Suppress("UNUSED")
    constructor(
        value: TextFieldValue,
        adapter: AndroidLegacyPlatformTextInputServiceAdapter,
        imeOptions: ImeOptions,
        onEditCommand: Function1<*, *>,
        onImeActionPerformed: Function1<*, *>,
    ) : this(
        first = value,
        second = adapter,
        third = onEditCommand,
        fourth = imeOptions,
        fifth = onImeActionPerformed,
        kind = 1,
    )

    /**
     * `thirdFunction` lands in `third` and `secondFunction` in `second`. Positional arguments
     * therefore arrive in the order first, third, second. `kind` passes through unchanged.
     */
    @Suppress("UNUSED")
    constructor(
        first: Any?,
        thirdFunction: Function1<*, *>?,
        secondFunction: Function1<*, *>?,
        fourth: Any?,
        fifth: Any?,
        kind: Int,
    ) : this(
        first = first,
        second = secondFunction,
        third = thirdFunction,
        fourth = fourth,
        fifth = fifth,
        kind = kind,
    )

    @Suppress("LambdaInMethod")
    override fun invoke(p1: Any?): Any = when (kind) {
        // Kind 0 adds one lazy list item per loaded-or-pending channel entry. `p1` must be the
        // `LazyListScope` being built.
        0 -> {
            val messages = first as LazyPagingItems<ChannelPostListItemUi>
            val dateHeaderIndex = second as Int?
            val onPostClick = third as Function1<ChannelPostUi, Unit>
            val postPositions = fourth as Map<String, Int>
            val playbackController = fifth as ChannelVideoPlaybackController

            // A single content object is created per invocation and shared by every item lambda,
            // so all rows see the same header index, positions map and controller.
            val itemsContent = ChannelPostItemsContent(
                items = messages,
                dateHeaderIndex = dateHeaderIndex,
                onPostClick = onPostClick,
                postPositions = postPositions,
                playbackController = playbackController,
            )
            (p1 as LazyListScope).run {
                // The count comes from `itemCount`. The item key is used both as the stable key
                // and as the content type, so each distinct key is its own content type. Stable
                // keys let `animateItem` follow a row when the list changes.
                items(
                    count = messages.itemCount,
                    key = messages.itemKey { item -> item.key },
                    contentType = messages.itemContentType { item -> item.key },
                ) { index ->
                    itemsContent.invoke(
                        scope = this,
                        index = index,
                    )
                }
            }
        }

        // Kind 1 forwards the stored text value, IME options and both callbacks to `startInput` on
        // the request passed as `p1`.
        1 -> {
            val value = first as TextFieldValue
            val adapter = second as AndroidLegacyPlatformTextInputServiceAdapter
            val onEditCommand = third as (List<EditCommand>) -> Unit
            val imeOptions = fourth as ImeOptions
            val onImeActionPerformed = fifth as (ImeAction) -> Unit

            (p1 as LegacyTextInputMethodRequest).startInput(
                value,
                adapter.a,
                imeOptions,
                onEditCommand,
                onImeActionPerformed,
            )
        }

        // Kind 2 reads the text multiplier from the view model each time it is invoked, so a later
        // settings change affects only states built after it.
        2 -> ViewState.Content(
            first as String,
            second as Spanned,
            third as Spanned?,
            fourth as String?,
            (fifth as HandbookFaqDetailsViewModel).textSettings.textMultiplier(),
        )

        // Kind 3 mirrors kind 2 for pharmacy details. It also takes the category title and the
        // view model's current selectable mode.
        3 -> {
            val category = first as HandbookCategory
            val factsText = second as String
            val description = third as Spanned?
            val advice = fourth as String?
            val model = fifth as HandbookPharmacyDetailsViewModel
            fitness.online.app.feature.handbook.ui.pharmacy.details.ViewState.Content(
                category.title,
                factsText,
                description,
                advice,
                model.textSettings.textMultiplier(),
                model.isSelectableMode,
            )
        }

        // Kind 4 treats only the progress and long-click callbacks as optional. The leaderboard,
        // date and workout callbacks are cast as non-null.
        4 -> {
            val onTrainingProgressClick = first as Function2<*, *, *>?
            val onTrainingLeaderboardClick = second as Function1<*, *>
            val onTrainingLongClick = third as Function1<*, *>?
            val onTrainingDateClick = fourth as Function1<*, *>
            val onTrainingWorkoutClick = fifth as Function2<*, *, *>

            (p1 as AdapterDelegateViewBindingViewHolder<*, ItemTrainingInfoBinding>).run {
                // When the progress callback is null, no click listener is set on the root here.
                if (onTrainingProgressClick != null) {
                    binding.root.setDefaultDebounceOnClickListener(
                        TrainingCourseClickAction(onTrainingProgressClick, this, 0)
                    )
                }

                if (onTrainingLongClick != null) {
                    binding.root.setOnLongClickListener(ItemLongClickListener(onTrainingLongClick, this, 0))
                }

                // The trailing integers are handed unchanged to the listener classes. Previous and
                // next share the workout callback and differ only by 1 versus 2.
                binding.flHeader.setDefaultDebounceOnClickListener(
                    DelegateItemInvokeFunction(onTrainingLeaderboardClick, this, 5)
                )
                binding.tvProgressTitle.setOnClickListener(DelegateClickListener(onTrainingDateClick, this, 14))
                binding.tlPrevious.setDefaultDebounceOnClickListener(
                    TrainingCourseClickAction(this, onTrainingWorkoutClick, 1)
                )
                binding.tlNext.setDefaultDebounceOnClickListener(
                    TrainingCourseClickAction(this, onTrainingWorkoutClick, 2)
                )
            }
            Unit
        }

        // Kind 5 passes `third` before `second`, which mirrors the swapped secondary constructor
        // so the functions reach `bindViewHolder` in their named order.
        5 -> bindViewHolder(
            first as SwipeTouchAdapterDelegateCallback,
            third as Function1<*, *>,
            second as Function1<*, *>,
            fourth as Ref.IntRef,
            fifth as Ref.IntRef,
            p1 as AdapterDelegateViewBindingViewHolder<*, *>,
        )

        else -> {
            // The fallback kind draws a text field cursor over the already-drawn content.
            val cursorAnimationState = first as CursorAnimationState
            val offsetMap = second as OffsetMapping
            val textFieldValue = third as TextFieldValue
            val textFieldState = fourth as LegacyTextFieldState
            val cursorBrush = fifth as Brush

            with(p1 as ContentDrawScope) {
                // Content is drawn first so the cursor line lands on top of the text.
                drawContent()

                val currentCursorAlpha = cursorAnimationState.cursorAlpha
                // At zero alpha the blink is in its hidden phase, and nothing beyond the content
                // is drawn.
                if (currentCursorAlpha != 0f) {
                    // The selection start is mapped through the offset mapping so the cursor
                    // follows the transformed (displayed) text.
                    val offset = textFieldValue.selection.start
                    val transformedOffset = offsetMap.originalToTransformed(offset)
                    // Before any layout exists the rect is all zeros, so the line runs from y 0 to
                    // y 0.
                    val cursorRect = textFieldState.layoutResult
                        ?.value
                        ?.getCursorRect(transformedOffset)
                        ?: Rect(0f, 0f, 0f, 0f)

                    // The width is rounded down to whole pixels with a minimum of 1. For example,
                    // 2.75px gives 2 and 0.4px gives 1.
                    val cursorWidth = floor(TextFieldCursor_androidKt.a.toPx()).coerceAtLeast(1f)
                    // Make sure the cursor is within the visible bounds.
                    val cursorX = (cursorRect.left + cursorWidth / 2)
                        .coerceAtMost(size.width - cursorWidth / 2)
                        .coerceAtLeast(cursorWidth / 2)

                    // The cursor X should always start on a pixel boundary, otherwise the cursor will be
                    // blurry. But if the cursor is an odd number of pixels wide, then it needs to be
                    // offset by half a pixel to start on a pixel boundary.
                    val cursorStartX = when (cursorWidth.toInt() % 2) {
                        // With width 1 (odd), a cursorX of 10.3 becomes 10.5. With width 2 (even),
                        // 10.6 rounds to 11. Clamping comes first: with width 2 and a view 100
                        // wide, a left of 99.5 gives 100.5, which is capped at 99.
                        1 -> floor(cursorX) + 0.5f
                        else -> round(cursorX)
                    }
                    // The stroke is centred on `cursorStartX` and spans the cursor rect's height,
                    // faded by the current blink alpha.
                    drawLine(
                        brush = cursorBrush,
                        start = Offset(
                            x = cursorStartX,
                            y = cursorRect.top,
                        ),
                        end = Offset(
                            x = cursorStartX,
                            y = cursorRect.bottom,
                        ),
                        alpha = currentCursorAlpha,
                        strokeWidth = cursorWidth,
                    )
                }
            }
            Unit
        }
    }
}
