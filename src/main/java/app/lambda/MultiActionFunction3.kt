/*
 * Dispatches one of many unrelated callbacks through a single three-argument function, picking the
 * branch by caseId. Each branch casts target to the receiver it needs and p1 to p3 to its argument
 * types. The branches open an image viewer or a post screen, apply window insets to views and
 * return WindowInsetsCompat.CONSUMED, move the selection of Compose text fields and report success
 * as a Boolean, prepare a chart for transformation, forward coroutine channel and mutex callbacks,
 * and draw bottom sheet rows. Any caseId above 12 falls through to the feed navigation branch.
 */
package app.lambda

import android.view.View
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.input.internal.selection.TextToolbarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import fitness.online.app.util.extensions.applyTopInsets
import fitness.online.app.util.extensions.applyVerticalInsets
import fitness.online.app.util.extensions.navigationBars
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.extensions.systemAndIme
import fitness.online.app.util.extensions.systemBars
import kotlinx.coroutines.selects.SelectInstance

/**
 * target and caseId are fixed at construction, but the casts happen on each call, so a wrong
 * target or argument type surfaces as a ClassCastException only when the function runs.
 */
class MultiActionFunction3(val target: Any?, val caseId: Int):Function3<Any?,Any?,Any?,Any?> {
	override fun invoke(p1: Any?, p2: Any?,p3: Any?): Any =
		when (caseId) {
			0 -> kotlin.run {
				with(target as fitness.online.app.activity.main.fragment.feed.post.PostFragment) {
					// p1 is ignored; requireActivity throws if the fragment is not attached when
					// the callback fires.
					fitness.online.app.util.ImageViewer.ImageViewerHelper.showImageViewer(p2 as List<String>,p3 as Int,false, requireActivity())
				}
				Unit
			}
			1 -> kotlin.run {
				with(target as fitness.online.app.mvp.ActionBarActivity) {
					applySystemInsets((p2 as androidx.core.view.WindowInsetsCompat).systemAndIme())
					// Returning CONSUMED reports the insets as fully used once the activity has
					// applied system bars plus IME.
					return@run androidx.core.view.WindowInsetsCompat.CONSUMED
				}
			}
			2 -> kotlin.run {
				with(target as androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode) {
					// When p3 is true the offsets are used as given; otherwise each one goes
					// through L.a first, and the result is compared with the current selection.
					val coercedStart = if (p3 as Boolean) p1 as Int else L.a(p1 as Int)
					val coercedEnd = if (p3 as Boolean) p2 as Int else L.a(p2 as Int)
					val previousSelection = y.selection
					val previousStartOffset = previousSelection.start
					val previousEndOffset = previousSelection.end

					val coercedSelectionChanged =
						coercedStart != previousStartOffset || coercedEnd != previousEndOffset

					// Nothing happens when G is false or the selection would not change, e.g.
					// previous selection 2..4 and new offsets 2..4 gives false.
					if (!G || !coercedSelectionChanged) {
						false
					}
					else if (minOf(coercedStart, coercedEnd) >= 0 &&
						maxOf(coercedStart, coercedEnd) <= y.annotatedString.text.length
					) {
						// A non-empty range that did not take the p3 path calls M.i(true); a
						// collapsed caret or a p3 call resets M instead. Example with text
						// "hello": 1..3 takes the first branch, 2..2 takes the second.
						if (!(p3 as Boolean) && coercedStart != coercedEnd) {
							M.i(true)
						} else {
							M.r(false)
							M.o(androidx.compose.foundation.text.HandleState.None)
						}

						// Only the selection changes; the annotated text is copied unchanged into
						// the new TextFieldValue passed to onValueChange.
						A.onValueChange(
							TextFieldValue(
								annotatedString = y.annotatedString,
								selection = TextRange(
									coercedStart,
									coercedEnd
								)
							)
						)
						true
					}
					else {
						// Offsets outside 0..text length, such as an end of 7 on a 5-character
						// text, reset M and report false without changing the value.
						M.r(false)
						M.o(HandleState.None)
						false
					}

				}
			}
			3 -> kotlin.run {
				with(target as androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode) {
					val startOffset: Int = p1 as Int
					val endOffset: Int = p2 as Int
					val isFromSoftwareKeyboard: Boolean = p3 as Boolean

					// Offsets from the software keyboard are checked against the untransformed
					// text, all others against the visual text, so both the bounds and the
					// previous selection come from the same source.
					val text = if (isFromSoftwareKeyboard) {
						x.untransformedText
					} else {
						x.visualText
					}

					val previousSelection = text.selection

					// min and max are used only for the bounds check, so a reversed range like (4,
					// 1) passes, while the stored TextRange keeps the original direction.
					val coercedStart = minOf(startOffset, endOffset)
					val coercedEnd = maxOf(startOffset, endOffset)

					if (!G || coercedStart < 0 || coercedEnd > text.text.length) false
					else {
						val previousStart = previousSelection.start
						val previousEnd = previousSelection.end
						if (startOffset != previousStart || endOffset != previousEnd) {
							val textRange = TextRange(startOffset, endOffset)
							// The toolbar is hidden for keyboard changes and collapsed carets, and
							// shows selection actions only for a non-empty range set from outside
							// the keyboard.
							if (isFromSoftwareKeyboard || startOffset == endOffset) {
								A.updateTextToolbarState(TextToolbarState.None)
							} else {
								A.updateTextToolbarState(TextToolbarState.Selection)
							}
							if (isFromSoftwareKeyboard) x.i(textRange)
							else x.h(textRange)
						}
						// true is returned for any in-bounds request, even when the selection was
						// already equal and nothing was updated.
						true
					}
				}
			}
			4 -> kotlin.run {
				(target as fitness.online.app.util.vico.chartview.FoCartesianChartView).chart?.prepareForTransformation(
					p1 as com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModel,
					p2 as com.patrykandpatrick.vico.core.common.data.MutableExtraStore,
					p3 as com.patrykandpatrick.vico.core.cartesian.data.ChartValues
				)
				// If chart is null the call is skipped and Unit is still returned.
				Unit
			}
			5 -> kotlin.run {
				with(target as kotlinx.coroutines.channels.BufferedChannel<*>) {
					// p2 is not used; the result of ButtonContentLambda is returned as is.
					app.ui.button.ButtonContentLambda(p3,this,p1 as SelectInstance<*>,0)
				}
			}
			6 -> kotlin.run {
				with(target as kotlinx.coroutines.sync.MutexImpl) {
					io.github.sceneview.utils.a_2(3,this,p2)
				}
			}
			7 -> kotlin.run {
				with(target as kotlinx.coroutines.sync.SemaphoreAndMutexImpl) {
					// All three arguments are ignored; the callback only releases on the receiver.
					release()
				}
			}
			8 -> kotlin.run {
				// Content of the bottom sheet column, run with the composer and change flags handed in
				val content: @Composable ColumnScope.() -> Unit = {
					with(target as List<fitness.online.app.uiKit.components.common.UiKitActionsBottomSheetItem>) {
						// A divider goes only between rows, so three items draw two dividers and
						// an empty list draws nothing.
						forEachIndexed { index, item ->
							fitness.online.app.uiKit.components.common.UiKitActionsBottomSheetItemRow(item, Modifier)
							if (index < lastIndex)
								fitness.online.app.uiKit.components.UiKitDivider()
						}
					}
				}
				@Suppress("UNCHECKED_CAST")
				val composedContent = content as (ColumnScope, Composer, Int) -> Unit
				composedContent(p1 as ColumnScope, p2 as Composer, p3 as Int)
				Unit
			}
			9 -> kotlin.run {
				with(target as fitness.online.app.activity.subscription.fragment.SubscriptionFragment) {
					// The same system bar insets are applied as top insets to both the toolbar and
					// the list.
					val insets = (p2 as androidx.core.view.WindowInsetsCompat).systemBars()
					binding.toolbar.applyTopInsets(insets)
					binding.recyclerView.applyTopInsets(insets)
					androidx.core.view.WindowInsetsCompat.CONSUMED
				}
			}
			10 -> kotlin.run {
				with(target as kotlin.jvm.internal.Ref.BooleanRef) {
					// Each call sets the shared BooleanRef to true, so code holding the same ref
					// can see that insets have been delivered.
					element = true
					(p1 as android.view.View).applyVerticalInsets((p2 as androidx.core.view.WindowInsetsCompat).systemAndIme())
					androidx.core.view.WindowInsetsCompat.CONSUMED
				}
			}
			11 -> kotlin.run {
				with(target as fitness.online.app.databinding.FragmentLoginBinding) {
					content.applyVerticalInsets((p2 as androidx.core.view.WindowInsetsCompat).systemAndIme())
					androidx.core.view.WindowInsetsCompat.CONSUMED
				}
			}
			12 -> kotlin.run {
				with(target as fitness.online.app.databinding.ActivityMainBinding) {
					(p2 as androidx.core.view.WindowInsetsCompat).navigationBars()

					// hands the insets on to the bottom navigation
					ViewCompat.c(bottomNavigation, p2 as WindowInsetsCompat)
					(p2 as WindowInsetsCompat).systemAndIme().let { ime ->
						if (bottomNavigation.visibility == View.VISIBLE)
							// With the bottom navigation visible the container takes only the top
							// inset; when it is hidden or gone, both top and bottom insets are
							// applied.
							actionbarActivityContainer.applyTopInsets(ime)
						else
							actionbarActivityContainer.applyVerticalInsets(ime)
					}
					WindowInsetsCompat.CONSUMED
				}
			}
			else -> kotlin.run {
				with(target as fitness.online.app.activity.main.fragment.feed.FeedFragment) {
					// p2 is ignored; p1 must be a Long and p3 an Int for PostFragment.newInstance.
					pushFragment(fitness.online.app.activity.main.fragment.feed.post.PostFragment.newInstance(p1 as Long, false, p3 as Int))
				}
				Unit
			}
		}


}
