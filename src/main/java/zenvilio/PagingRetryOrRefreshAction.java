/*
 * A no-argument callback for a training-courses list: variant 0 passes a retry signal to the
 * adapter's paging presenter, and any other variant stops the pull-to-refresh spinner.
 */
package zenvilio;

import androidx.paging.PagingDataPresenter;
import androidx.paging.PagingLogger;

import fitness.online.app.activity.zenviLio.MyTrainingCoursesFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PagingRetryOrRefreshAction implements Function0 {
    public final int variant;
    public final MyTrainingCoursesFragment fragment;

    public PagingRetryOrRefreshAction(MyTrainingCoursesFragment myTrainingCoursesFragment, int i) {
        this.variant = i;
        this.fragment = myTrainingCoursesFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        MyTrainingCoursesFragment myTrainingCoursesFragment = this.fragment;
        switch (i) {
            case 0:
                // Ask the paging presenter to retry the failed load
                PagingDataPresenter presenter = myTrainingCoursesFragment.getAdapter().b.h;
                PagingLogger logger = PagingLogger.INSTANCE;
                // The message is built and logged only when the paging logger reports level 3 as
                // enabled.
                if (PagingLogger.a(3)) {
                    logger.log(3, "Retry signal received", null);
                }
                // This call delivers the retry signal itself and runs whether or not the message
                // was logged.
                presenter.c.a();
                return Unit.INSTANCE;
            default:
                // The binding is touched only while the fragment is added, so a callback arriving
                // after the fragment is detached does nothing.
                if (myTrainingCoursesFragment.isAdded()) {
                    myTrainingCoursesFragment.getBinding().swipeRefreshLayout.setRefreshing(false);
                }
                return Unit.INSTANCE;
        }
    }
}
