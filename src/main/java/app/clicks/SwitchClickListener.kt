/*
 * One click listener covers twenty branches, chosen by the integer type. Each branch casts the
 * untyped target to the class it needs, so a target of any other class makes the cast throw when
 * clicked. Most branches send an action to a view model or presenter, dismiss a sheet, or change
 * views on the target. Some read the clicked view as well.
 */
package app.clicks

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.media3.ui.PlayerControlView
import app.action2.MultiViewAction
import app.dispatch6.DeferredActionRunner
import fitness.online.app.activity.introduction.IntroductionPageFragment
import fitness.online.app.activity.main.fragment.addInvoice.page.custom.AddInvoiceCustomTabFragment
import fitness.online.app.activity.main.fragment.charts.widget.ChartIndicatorView
import fitness.online.app.activity.main.fragment.charts.widget.model.ChartIndicatorViewModel
import fitness.online.app.activity.main.fragment.feed.FeedFragment
import fitness.online.app.activity.main.fragment.paymentData.PaymentDataFragment
import fitness.online.app.activity.main.fragment.paymentData.PaymentDataFragmentPresenter
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.ShareCourseBottomSheetFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.ShareCourseViewModel
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.replace.ReplaceActiveExerciseBottomSheet
import fitness.online.app.activity.main.fragment.transferData.SettingsExchangeDataSourcesFragment
import fitness.online.app.activity.main.fragment.transferData.SettingsExchangeDataSourcesViewModel
import fitness.online.app.activity.onboarding.health.OnboardingHealthFragment
import fitness.online.app.activity.selectorParameters.fragment.Action
import fitness.online.app.activity.selectorParameters.fragment.SelectorBodyParametersFragment
import fitness.online.app.activity.subscription.fragment.SubscriptionFragment
import fitness.online.app.activity.subscription.fragment.SubscriptionViewModel
import fitness.online.app.activity.tutorial.AboutAppFragment
import fitness.online.app.common.scrolling.ScrollToStartButtonState
import fitness.online.app.recycler.data.trainings.ExerciseRecommendData
import fitness.online.app.recycler.holder.trainings.edit.DrabeRixHolder
import fitness.online.app.recycler.holder.trainings.recommend.ExerciseRecommendCardioHolder
import fitness.online.app.recycler.item.trainings.recommend.BaseRecommendItem
import fitness.online.app.recycler.item.trainings.recommend.RecommendCardioItem
import fitness.online.app.util.MultiActionFilter
import fitness.online.app.util.TooltipModel
import fitness.online.app.util.dialog.ToolTipDialog
import fitness.online.app.util.dialog.ToolTipDialogPipPosition
import fitness.online.app.view.spinner.AppSpinner
import fitness.online.app.view.spinner.SpinnerActionRunnable
import fitness.online.app.view.widget.MuscleModelView
import fitness.online.app.viewpager.PostMediaVideoPagerDelegate

class SwitchClickListener(
    val target: Any?,
    val type: Int
): View.OnClickListener {

    /**
     * Only the model is kept as target. In onClick the tooltip is anchored to the view that was
     * clicked.
     */
    constructor(view: ChartIndicatorView, model: ChartIndicatorViewModel) : this(model, 8)

    override fun onClick(view: View) {
        when (type) {
            0 -> (target as OnboardingHealthFragment).showSkipHealthDialog2()
            1 -> {
                // Editing is switched on and the input focused first. post then queues
                // DeferredActionRunner so it runs after this click handler returns.
                val holder = target as DrabeRixHolder
                val _this = holder;
                _this.setEditing(true);
                _this.inputView.requestFocus();
                _this.inputView.post(DeferredActionRunner(_this, 3))
            }
            2 -> {
                // The item's data must be ExerciseRecommendData; its listener receives the click
                // directly.
                val item = target as BaseRecommendItem
                (item.data as ExerciseRecommendData).listener.onClick()
            }
            3 -> {
                val holder = target as ExerciseRecommendCardioHolder
                // Rebinds the holder using the listener from its own item's data, with false as
                // the second argument.
                holder.bindRecommend(((holder.item as RecommendCardioItem).data as ExerciseRecommendData).listener, false)
            }
            4 -> (target as ReplaceActiveExerciseBottomSheet).dismiss()
            5 -> {
                val fragment = target as SelectorBodyParametersFragment
                // The button is disabled before dispatching, so later taps send no second save
                // until something enables it again.
                fragment.binding.saveButton.setEnabled(false)
                fragment.viewModel.dispatchAction(Action.SaveBodyParameters)
            }
            6 -> {
                val spinner = target as AppSpinner
                val filter: MultiActionFilter = spinner.actionFilter
                val action = SpinnerActionRunnable(spinner)
                // Worked example: with interval 500 and lastActionTime 1000, a click at 1400 fails
                // 1500 < 1400 and is dropped. A click at 1600 runs and stores 1600. A click
                // exactly at 1500 is also dropped, since the test is strict.
                val currentTimeMillis = System.currentTimeMillis()
                // Ignore repeated clicks within the filter's interval
                if (filter.lastActionTime + filter.interval < currentTimeMillis) {
                    action.run()
                    filter.lastActionTime = currentTimeMillis
                }
            }
            7 -> {
                val fragment = target as ShareCourseBottomSheetFragment
                (fragment.viewModel.value as ShareCourseViewModel)
                    .dispatchAction(fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.Action.ShareClicked)
            }
            8 -> {
                val model = target as ChartIndicatorViewModel
                // The tooltip text comes from the model's resource id. The dialog is shown above
                // the clicked view's position.
                val tooltipModel = TooltipModel(model.tooltipResId, 12)
                val position = ToolTipDialogPipPosition.TOP
                val context: Context = view.context
                ToolTipDialog(context, view, null, position, tooltipModel).show()
            }
            // If no reset listener is set, the click does nothing.
            9 -> (target as MuscleModelView).onResetListener?.invoke()
            10 -> {
                val videoPlaybackControlView = target as PlayerControlView
                videoPlaybackControlView.k(!videoPlaybackControlView.z2)
            }
            11 -> {
                val fragment = target as IntroductionPageFragment
                // Shows the player layout in place of the cover. It removes the skip view's click
                // listener and releases the current player when one exists.
                fragment.binding.playerLayout.visibility = View.VISIBLE
                fragment.binding.coverLayout.visibility = View.GONE
                fragment.skipView.setOnClickListener(null)
                fragment.player?.let { fragment.releasePlayer(it) }
            }
            12 -> {
                val fragment = target as SubscriptionFragment
                (fragment.viewModel.value as SubscriptionViewModel)
                    .dispatchAction(fitness.online.app.activity.subscription.fragment.Action.CloseClicked)
            }
            13 -> (target as PostMediaVideoPagerDelegate).let {
                // The muted flag is flipped first, and the icon and volume are refreshed after it.
                it.soundHolder.muted.set(!it.soundHolder.muted.get())
                it.showVolumeIcon()
                it.applyVolume()
            }
            // A null target is allowed here and makes the click a no-op.
            14 -> (target as FragmentActivity?)?.let {
                it.onBackPressedDispatcher
                    ?.apply {
                        a()
                    }
            }
            15 -> {
                val fragment = target as PaymentDataFragment
                (fragment.presenter as PaymentDataFragmentPresenter).onAction(MultiViewAction(18))
            }
            16 -> {
                val fragment = target as AboutAppFragment
                // One past the current page, e.g. page 2 becomes 3, passed to d together with
                // true.
                val nextItem = fragment.binding.viewPager.currentItem + 1
                fragment.binding.viewPager.d(nextItem, true)
            }
            17 -> {
                val fragment = target as SettingsExchangeDataSourcesFragment
                (fragment.viewModelLazy.value as SettingsExchangeDataSourcesViewModel)
                    .dispatchAction(fitness.online.app.activity.main.fragment.transferData.Action.ClickBandInfo)
            }
            18 -> {
                val fragment = target as FeedFragment
                // After jumping to the first item, the view model is told the list is at the
                // start, so its scroll button state matches.
                fragment.binding.recyclerView.scrollToPosition(0)
                fragment.viewModel.dispatchAction(fitness.online.app.activity.main.fragment.feed.Action.ScrollButtonStateChanged(ScrollToStartButtonState.ScrolledToStart))
            }
            else -> {
                // Every type not matched above falls here, including negatives and values above
                // 18.
                val fragment = target as AddInvoiceCustomTabFragment
                fragment.viewModel.dispatchAction(fitness.online.app.activity.main.fragment.addInvoice.page.custom.Action.OnIssueInvoiceButtonClicked)
            }
        }
    }
}
