/*
 * Handles results and errors of the edit-prices presenter's service-list streams. Types 0 and 1
 * both end by running MultiViewAction 25; type 1 also logs its Throwable through Timber. Type 2
 * turns a list of TrainerService into the recycler content and replaces the view's data with it in
 * one action. Types 3 and above show the error on the attached view, if there is one.
 */
package app.zentelor.result;

import com.trimf.recycler.item.BaseItem;

import fitness.online.app.App;
import fitness.online.app.R;
import fitness.online.app.activity.main.fragment.editPrices.EditPricesFragmentContract;
import fitness.online.app.activity.main.fragment.editPrices.EditPricesFragmentPresenter;
import fitness.online.app.core.domain.model.trainer.TrainerService;
import fitness.online.app.mvp.MvpView;
import fitness.online.app.recycler.data.WhiteSpaceData;
import fitness.online.app.recycler.item.DividerItem;
import fitness.online.app.recycler.item.WhiteSpaceItem;
import fitness.online.app.recycler.item.service.EditServiceItem;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import action.MultiViewAction;

import jallaTro.DataReplaceViewAction;

import timber.log.Timber;

public final class ZenteLorResultConsumer2 implements Consumer {
    // Selects which result handling runs
    public final int type;
    public final EditPricesFragmentPresenter presenter;

    public ZenteLorResultConsumer2(EditPricesFragmentPresenter zenteLorFragmentPresenter, int i) {
        this.type = i;
        this.presenter = zenteLorFragmentPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                // A list arriving here ends the same way as the error in type 1, with action 25.
                List list = (List) obj;
                EditPricesFragmentPresenter zenteLorFragmentPresenter = this.presenter;
                zenteLorFragmentPresenter.executeViewAction(new MultiViewAction(25));
                return;
            case 1:
                Throwable th = (Throwable) obj;
                Timber.e(th);
                this.presenter.executeViewAction(new MultiViewAction(25));
                return;
            case 2:
                List list2 = (List) obj;
                EditPricesFragmentPresenter zenteLorFragmentPresenter3 = this.presenter;
                EditServiceItem.Listener listener = zenteLorFragmentPresenter3.listener;
                // arrayList is the final adapter list; arrayList2 takes active services and later
                // all of them; arrayList3 holds the inactive ones.
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                ArrayList arrayList3 = new ArrayList();
                // Active services come first, followed by the rest
                if (list2 != null) {
                    for (TrainerService trainerService : (List<TrainerService>) list2) {
                        if (trainerService.active) {
                            arrayList2.add(new EditServiceItem(trainerService, listener));
                            // Each group keeps the input order of its services.
                            continue;
                        }
                        arrayList3.add(new EditServiceItem(trainerService, listener));
                    }
                }
                // Inactive items go after active ones; for input [A active, B inactive, C active]
                // the order becomes [A, C, B].
                arrayList2.addAll(arrayList3);
                // A divider is added only before items after the first, so n services give n - 1
                // dividers: A, divider, C, divider, B.
                for (int i = 0; i < arrayList2.size(); i++) {
                    if (i > 0) {
                        arrayList.add(new DividerItem());
                    }
                    arrayList.add((BaseItem) arrayList2.get(i));
                }
                // getDimension returns pixels as a float, and the int cast drops the fraction, so
                // 95.7 becomes 95; the other two values are passed as 0.
                arrayList.add(new WhiteSpaceItem(new WhiteSpaceData((int) App.getContext().getResources().getDimension(R.dimen.bottom_navigation_height_and_double_margin), 0, 0)));
                // The whole built list, dividers and padding included, replaces the view's data in
                // one action.
                zenteLorFragmentPresenter3.executeViewAction(new DataReplaceViewAction(arrayList, 8));
                return;
            case 3:
                Throwable th2 = (Throwable) obj;
                MvpView mvpView = this.presenter.getView();
                if (mvpView != null) {
                    ((EditPricesFragmentContract.View) mvpView).showError(th2);
                    return;
                }
                return;
            // Behaves exactly like type 3.
            default:
                Throwable th3 = (Throwable) obj;
                MvpView mvpView2 = this.presenter.getView();
                if (mvpView2 != null) {
                    ((EditPricesFragmentContract.View) mvpView2).showError(th3);
                    return;
                }
                return;
        }
    }
}
