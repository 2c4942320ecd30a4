/*
 * Zero-argument callback for the course sharing bottom sheet that dispatches one of two singleton
 * actions to the fragment's view model, chosen by a kind code fixed at construction.
 */
package app.share.course;

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.Action;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.ShareCourseBottomSheetFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShareCourseClickAction implements Function0 {
    public final int kind;
    public final ShareCourseBottomSheetFragment fragment;

    public ShareCourseClickAction(ShareCourseBottomSheetFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Kind 0 sends MoreStatisticsClicked; every other kind sends RetryStatistics.
        switch (kind) {
            case 0:
                Action.MoreStatisticsClicked s = Action.MoreStatisticsClicked.INSTANCE;
                // The view model is looked up from the fragment on each call rather than stored,
                // so the callback holds only the fragment.
                fragment.getViewModel().dispatchAction(s);
                return Unit.INSTANCE;
            default:
                Action.RetryStatistics s2 = Action.RetryStatistics.INSTANCE;
                fragment.getViewModel().dispatchAction(s2);
                return Unit.INSTANCE;
        }
    }
}
