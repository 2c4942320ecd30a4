/*
 * Bundles five callback interfaces into one object, whose kind and untyped target are fixed at
 * construction and decide what each callback does. The RxJava accept path switches on kind to pick
 * which of four handler types target is cast to before the value is passed on. onRefresh,
 * onFailure and onSuccess cast target without depending on kind. A kind and target that do not
 * match only fail, with a ClassCastException, when the callback fires.
 */
package app.event;

import android.app.Activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.functions2.MultiActionFunction;
import app.lambdas4.LambdaDispatcher;
import app.view.actions.FragmentViewAction;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.sportFood.TrainingSportFoodFragment;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.sportFood.TrainingSportFoodFragmentPresenter;
import fitness.online.app.mvp.BaseFragment;
import fitness.online.app.util.CameraHelper;
import fitness.online.app.util.IntentHelper;
import fitness.online.app.util.trainingTimer.ExerciseTimer;

import io.reactivex.functions.Consumer;

import app.workout.callbacks.WorkoutResultLambda;

public final class SportFoodCallback implements SwipeRefreshLayout.OnRefreshListener, Consumer, OnSuccessListener, ExerciseTimer.TimerTickListener, OnFailureListener {
    /**
     * Read only by accept and onSuccess, and the creator must pair it with a target of the
     * matching type.
     */
    public final int kind;
    public final Object target;
    public SportFoodCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
        }
    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 1:
                ((LambdaDispatcher) this.target).invoke(obj);
                return;
            case 2:
                ((MultiActionFunction) this.target).invoke(obj);
                return;
            case 6:
                ((CameraHelper.ProcessListener) this.target).throwable((Throwable) obj);
                return;
            default:
                ((WorkoutResultLambda) this.target).invoke(obj);
                return;
        }
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        // The kind is ignored here, so target must be a TrainingSportFoodFragment whose presenter
        // is a TrainingSportFoodFragmentPresenter.
        BaseFragment trainingSportFoodFragment = (TrainingSportFoodFragment) this.target;
        TrainingSportFoodFragmentPresenter trainingSportFoodFragmentPresenter = (TrainingSportFoodFragmentPresenter) trainingSportFoodFragment.presenter;
        // When locked, the lock is shown and a view action is dispatched, and the early return
        // skips refreshData.
        if (trainingSportFoodFragmentPresenter.isSubscriptionLocked()) {
            trainingSportFoodFragmentPresenter.showSubscriptionLock();
            trainingSportFoodFragmentPresenter.executeViewAction(new FragmentViewAction(26));
            return;
        }
        trainingSportFoodFragmentPresenter.refreshData();
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        // The exception is ignored, and target must be an Activity.
        IntentHelper.INSTANCE.openAppInMarket((Activity) this.target);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        // Both branches pass the result to a LambdaDispatcher, so any kind works as long as target
        // is one.
        switch (this.kind) {
            case 3:
                ((LambdaDispatcher) this.target).invoke(obj);
                return;
            default:
                ((LambdaDispatcher) this.target).invoke(obj);
                return;
        }
    }
}
