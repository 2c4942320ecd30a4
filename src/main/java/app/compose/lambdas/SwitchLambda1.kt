/*
 * Runs one of many small single-argument bodies, chosen by caseIndex, around one optional
 * no-argument callback. What the argument must be depends on the case: a drag-and-drop event, a
 * semantics receiver or an adapter view holder, and several cases ignore it. Some cases only run
 * the callback and return Unit, some return its value cast to Offset or Float, one returns a
 * Boolean, and most holder cases bind item views and attach the callback to a click. The caller
 * must pair caseIndex with the matching argument type, and with a non-null callback wherever it is
 * forced, or a ClassCastException or NullPointerException follows.
 */
package app.compose.lambdas

import android.view.View
import androidx.compose.foundation.content.MediaType
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.toAndroidDragEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.progressBarRangeInfo
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.feed.delegates.PostMediaPhotoPagerDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetExerciseHistoryDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.bindExerciseHistoryChart
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.createScrollListener
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.exercisehistory.ExerciseHistoryType
import fitness.online.app.databinding.ItemButtonBinding
import fitness.online.app.databinding.ItemListButtonTextGreenBinding
import fitness.online.app.databinding.ItemLoadMoreBinding
import fitness.online.app.databinding.ItemMultilevelPieChartBinding
import fitness.online.app.databinding.ItemMuscleGroupOpenSelectionBinding
import fitness.online.app.databinding.ItemPlainTextButtonBinding
import fitness.online.app.databinding.ItemRetryBinding
import fitness.online.app.databinding.ItemSubscribeBinding
import fitness.online.app.databinding.ItemTemplateFilterBinding
import fitness.online.app.databinding.ItemTitleWithMoreBinding
import fitness.online.app.databinding.ItemWidgetExerciseHistoryBinding
import fitness.online.app.databinding.PageImageBinding
import fitness.online.app.databinding.ViewMuscleTabMusclePercentageContainerBinding
import fitness.online.app.recycler.data.commondelegateitems.TitleWithMoreDelegateItem
import fitness.online.app.util.extensions.initMinTouchArea
import fitness.online.app.util.extensions.setDefaultDebounceOnClickListener
import fitness.online.app.util.extensions.setDrawable
import fitness.online.app.util.extensions.setTabBackground
import fitness.online.app.util.extensions.toggleOnClick
import fitness.online.app.util.media.glide.ImageLoadRequest
import fitness.online.app.util.media.glide.ImageLoader

/**
 * Single-argument lambdas merged into one class; [caseIndex] selects which body runs
 * around the captured [callback].
 */
@Suppress("UNCHECKED_CAST")
class SwitchLambda1(
  @JvmField val caseIndex: Int,
  @JvmField val callback: Function0<*>?,
) : Function1<Any?, Any?> {
  /**
   * The return type is Any? because cases differ: side-effect cases return Unit, while cases 1, 2,
   * 3, 4 and 9 return a computed value.
   */
  override fun invoke(event: Any?): Any? {
    return when (caseIndex) {
      // Cases 0, 5, 6, 19, 20 and 24 share this body: run the callback, drop its result and return
      // Unit.
      0 -> {
        callback!!.invoke()
        Unit
      }
      1 -> {
        // The event must be a DragAndDropEvent; the clip description comes from the Android drag
        // event underneath it.
        val clipDescription = (event as DragAndDropEvent).toAndroidDragEvent().clipDescription
        val mimeTypes = callback!!.invoke() as Iterable<MediaType>
        // Accepts when any listed type is MediaType.All or its representation string matches the
        // clip's MIME types; an empty list yields false.
        mimeTypes.any { it == MediaType.All || clipDescription.hasMimeType(it.representation) }
      }
      2 -> {
        // Unlike case 0, the callback's own result is returned unchanged.
        callback!!.invoke()
      }
      3 -> {
        // Cases 3 and 4 return the callback's value as an Offset; any other value type throws
        // ClassCastException.
        callback!!.invoke() as Offset
      }
      4 -> {
        callback!!.invoke() as Offset
      }
      5 -> {
        callback!!.invoke()
        Unit
      }
      6 -> {
        callback!!.invoke()
        Unit
      }
      7 -> {
        val receiver = event as SemanticsPropertyReceiver
        // A NaN progress becomes 0f, so 0.4f stays 0.4f but NaN reports 0f; the range is fixed at
        // 0..1 with 0 steps.
        val progress = (callback!!.invoke() as Float).takeIf { !it.isNaN() } ?: 0f
        receiver.progressBarRangeInfo = ProgressBarRangeInfo(progress, 0f..1f, 0)
        Unit
      }
      8 -> {
        val receiver = event as SemanticsPropertyReceiver
        // Same reporting as case 7.
        val progress = (callback!!.invoke() as Float).takeIf { !it.isNaN() } ?: 0f
        receiver.progressBarRangeInfo = ProgressBarRangeInfo(progress, 0f..1f, 0)
        Unit
      }
      // Any Number is widened to Float, so an Int 3 returns 3.0f.
      9 -> {
        (callback!!.invoke() as Number).toFloat()
      }
      10 -> {
        // The callback is stored as the handler itself, so a null callback leaves
        // onNoSubscriptionClick null.
        val holder = event as AdapterDelegateViewBindingViewHolder<*, *>
        (holder.binding as ItemMultilevelPieChartBinding).content.onNoSubscriptionClick =
          callback as (() -> Unit)?
        Unit
      }
      11 -> {
        // callback!! is evaluated at click time, so a null callback only fails when the root is
        // clicked, not while binding.
        val holder = event as AdapterDelegateViewBindingViewHolder<*, *>
        (holder.binding as ItemMuscleGroupOpenSelectionBinding).root
          .setDefaultDebounceOnClickListener { callback!!() }
        Unit
      }
      12 -> {
        // Here the callback is cast to a non-null function while binding, so a null callback fails
        // at once.
        val holder = event as AdapterDelegateViewBindingViewHolder<*, *>
        (holder.binding as ViewMuscleTabMusclePercentageContainerBinding).root
          .setDefaultDebounceOnClickListener(callback as () -> Unit)
        Unit
      }
      13 -> {
        // Cases 13, 14, 17, 21 and 23 use a plain click listener with no debounce.
        val holder = event as AdapterDelegateViewBindingViewHolder<*, *>
        (holder.binding as ItemLoadMoreBinding).loadMoreFirst.setOnClickListener { callback!!() }
        Unit
      }
      14 -> {
        val holder = event as AdapterDelegateViewBindingViewHolder<*, *>
        (holder.binding as ItemRetryBinding).retryButton.setOnClickListener { callback!!() }
        Unit
      }
      15 -> {
        val holder = event as AdapterDelegateViewBindingViewHolder<*, *>
        val binding = holder.binding as ItemTitleWithMoreBinding
        val model = holder.item as TitleWithMoreDelegateItem
        binding.title.text = model.title
        val more = binding.more
        // The minimum touch area is set on every bind, whichever branch follows.
        more.initMinTouchArea()
        // A null callback means the item has no "more" action: the button is hidden and its
        // listener removed.
        val onMoreClick = callback
        if (onMoreClick != null) {
          // With a callback the button still shows only for non-blank moreText, so "  " or null
          // gives GONE.
          more.visibility = if (model.moreText.isNullOrBlank()) View.GONE else View.VISIBLE
          more.text = model.moreText
          more.setDefaultDebounceOnClickListener { onMoreClick() }
        } else {
          more.visibility = View.GONE
          // Clearing matters because holders are reused; a listener from an earlier bind would
          // otherwise stay attached to a hidden view.
          more.setOnClickListener(null)
        }
        Unit
      }
      16 -> {
        val holder = event as AdapterDelegateViewBindingViewHolder<*, *>
        (holder.binding as ItemPlainTextButtonBinding).root
          .setDefaultDebounceOnClickListener { callback!!() }
        Unit
      }
      17 -> {
        val holder = event as AdapterDelegateViewBindingViewHolder<*, *>
        (holder.binding as ItemButtonBinding).btn.setOnClickListener { callback!!() }
        Unit
      }
      18 -> {
        val holder = event as AdapterDelegateViewBindingViewHolder<*, *>
        val binding = holder.binding as ItemWidgetExerciseHistoryBinding
        val model = holder.item as WidgetExerciseHistoryDelegateItem
        val isUnlocked = model.isUnlocked
        val currentExerciseHistoryType = model.currentExerciseHistoryType
        val historyTabs = binding.historyTabs
        historyTabs.setTabBackground(model.tabBackground)
        // The tab index is the enum ordinal, so tab order must match the declaration order of
        // ExerciseHistoryType.
        val tabAt = historyTabs.getTabAt(currentExerciseHistoryType.ordinal)
        if (tabAt != null && !tabAt.isSelected) {
          // The tag is written only when the matching tab exists and is not yet selected, just
          // before selecting it.
          historyTabs.tag = currentExerciseHistoryType
          tabAt.select()
        }
        binding.chartLock.root.visibility = if (!isUnlocked) View.VISIBLE else View.GONE
        // Old scroll listeners are removed before the single add at the end, so repeated binds of
        // one holder do not stack listeners.
        binding.chart.clearScrollListeners()
        if (isUnlocked) {
          // The type kept in the tabs' tag wins over the model's current type
          val type = binding.historyTabs.tag as? ExerciseHistoryType ?: currentExerciseHistoryType
          bindExerciseHistoryChart(binding, model, type)
          // Removes any lock click left from an earlier locked bind of this holder.
          binding.chartLock.root.setOnClickListener(null)
        } else {
          binding.chartLock.lockImage.setDrawable(R.drawable.bg_line_chart_lock_exercise_history)
          // Only a locked widget routes a tap on the lock overlay to the callback.
          binding.chartLock.root.setOnClickListener { callback!!() }
        }
        // The listener is created for this binding and keyed by the model id as a string.
        binding.chart.addScrollListener(createScrollListener(binding, model.id.toString()))
        Unit
      }
      19 -> {
        callback!!.invoke()
        Unit
      }
      20 -> {
        callback!!.invoke()
        Unit
      }
      21 -> {
        val holder = event as AdapterDelegateViewBindingViewHolder<*, *>
        (holder.binding as ItemSubscribeBinding).btn.setOnClickListener { callback!!() }
        Unit
      }
      22 -> {
        val holder = event as AdapterDelegateViewBindingViewHolder<*, *>
        val binding = holder.binding as ItemTemplateFilterBinding
        // The buttons view calls the callback, while the expand button is wired to toggle
        // expandableContent.
        binding.buttons.setOnClickListener { callback!!() }
        binding.expandButton.toggleOnClick(binding.expandableContent)
        Unit
      }
      23 -> {
        val holder = event as AdapterDelegateViewBindingViewHolder<*, *>
        (holder.binding as ItemListButtonTextGreenBinding).root.setOnClickListener { callback!!() }
        Unit
      }
      24 -> {
        callback!!.invoke()
        Unit
      }
      else -> {
        // Every caseIndex not listed above, including negatives and values over 24, lands here.
        val holder = event as AdapterDelegateViewBindingViewHolder<*, *>
        val binding = holder.binding as PageImageBinding
        // The callback is cast to a non-null function, so a null one fails while binding.
        binding.image.setDefaultDebounceOnClickListener(callback as () -> Unit)
        val builder = ImageLoadRequest.Builder()
        // The image request is built from the item's uri as a string, with a failure drawable,
        // center crop and high quality, then loaded into the image view.
        builder.fromUrl((holder.item as PostMediaPhotoPagerDelegateItem).uri.toString())
        builder.error(R.drawable.ic_load_failed_feed)
        builder.centerCrop()
        builder.setHighQuality()
        ImageLoader.loadImage(binding.image, builder.build())
        Unit
      }
    }
  }
}
