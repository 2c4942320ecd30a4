/*
 * Bundles five one-argument callbacks for a TrainingDaysFragmentPresenter, picked by id on each
 * invoke and always returning Unit. Ids 0 and 1 both unbox a Long day id and ask the view to show
 * that day. Id 3 does the same through showDayDetails. These three do nothing when getView is
 * null. Id 2 and any other id instead queue a MultiViewAction on the presenter, carrying a
 * TrainingDayItem or a CourseHolder respectively, so they go through runViewAction rather than
 * calling the view directly.
 */
package app.training.callbacks;

import app.user.ui.MultiViewAction;

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.CourseHolder;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDaysFragmentContract;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDaysFragmentPresenter;
import fitness.online.app.mvp.BasePresenter;
import fitness.online.app.mvp.MvpView;
import fitness.online.app.recycler.item.trainings.TrainingDayItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TrainingDaysCallbacks implements Function1 {
    // Selects which of the bundled callbacks this instance runs
    public final int id;
    public final TrainingDaysFragmentPresenter presenter;

    public TrainingDaysCallbacks(TrainingDaysFragmentPresenter presenter, int i) {
        id = i;
        this.presenter = presenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (id) {
            case 0:
                {
                    // Unboxing assumes a non-null Long; a null argument throws
                    // NullPointerException here.
                    long longValue = (Long) obj;
                    MvpView view = this.presenter.getView();
                    if (view != null) {
                        ((TrainingDaysFragmentContract.View) view).showDay(longValue);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    long longValue = (Long) obj;
                    MvpView view = this.presenter.getView();
                    if (view != null) {
                        ((TrainingDaysFragmentContract.View) view).showDay(longValue);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    TrainingDayItem item = (TrainingDayItem) obj;
                    BasePresenter presenter = this.presenter;
                    // Here the item comes before the presenter, while the default branch passes
                    // the presenter first; keep each order as written when editing either call.
                    presenter.runViewAction(new MultiViewAction(20, item, presenter));
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    long longValue = (Long) obj;
                    MvpView view = this.presenter.getView();
                    if (view != null) {
                        ((TrainingDaysFragmentContract.View) view).showDayDetails(longValue);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    CourseHolder it = (CourseHolder) obj;
                    BasePresenter presenter = this.presenter;
                    presenter.runViewAction(new MultiViewAction(19, presenter, it));
                    return Unit.INSTANCE;
                }
        }
    }
}
