/*
 * RxJava consumer that applies load and submit results to a SupportFragmentPresenter, with kind
 * choosing how obj is read. Kinds 0 and 1 handle a loaded item list or its error and clear
 * isLoading. Kind 2 replaces items only when the new list differs. Kind 4 handles a created issue
 * id and deletes the attached media files, and every other kind handles a submit error. Results
 * reach the view only through presenter.dispatchAction.
 */
package support.actions;

import fitness.online.app.App;
import fitness.online.app.R;
import fitness.online.app.activity.main.fragment.support.SupportFragmentPresenter;
import fitness.online.app.recycler.data.AddMediaSupportData;
import fitness.online.app.recycler.item.AddMediaSupportItem;
import fitness.online.app.util.file.FileHelper;
import app.events.ErrorViewAction;
import app.list.ItemsAdded;
import app.view.actions.FragmentViewAction;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public final class SupportResultConsumer implements Consumer {
    public final int kind;
    public final SupportFragmentPresenter presenter;
    public SupportResultConsumer(SupportFragmentPresenter supportFragmentPresenter, int i) {
        this.kind = i;
        this.presenter = supportFragmentPresenter;
        }
    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                this.presenter.isLoading = false;
                // An empty result while no items are held clears isSubmitting and dispatches a
                // view action. A non-empty result is passed on as ItemsAdded only while
                // isSubmitting is set, and every other case changes nothing beyond isLoading.
                if (list.isEmpty() && this.presenter.items.isEmpty()) {
                    this.presenter.isSubmitting = false;
                    this.presenter.dispatchAction(new FragmentViewAction(19));
                    return;
                } else if (this.presenter.isSubmitting && !list.isEmpty()) {
                    this.presenter.isSubmitting = false;
                    this.presenter.dispatchAction(new ItemsAdded(list, 7));
                    return;
                } else {
                    return;
                }
            case 1:
                Throwable th = (Throwable) obj;
                this.presenter.isLoading = false;
                SupportFragmentPresenter supportFragmentPresenter = this.presenter;
                supportFragmentPresenter.isSubmitting = false;
                // The items check only adds one extra view action; the error action and the log
                // happen in every case.
                if (supportFragmentPresenter.items.isEmpty()) {
                    this.presenter.dispatchAction(new FragmentViewAction(19));
                }
                this.presenter.dispatchAction(new ErrorViewAction(th, 8));
                Timber.e(th);
                return;
            case 2:
                List list2 = (List) obj;
                // Lists of a different size are always replaced. Lists of equal size are compared
                // element by element with equals, so [a, b] against [a, c] stops at index 1 and is
                // replaced, while an equal list returns without dispatching.
                if (list2.size() == this.presenter.items.size()) {
                    boolean same = true;
                    int i = 0;
                    while (true) {
                        if (i >= this.presenter.items.size()) {
                            break;
                        } else if (!this.presenter.items.get(i).equals(list2.get(i))) {
                            same = false;
                            break;
                        } else {
                            i++;
                        }
                    }
                    if (same) {
                        return;
                    }
                }
                this.presenter.items = list2;
                this.presenter.dispatchAction(new SupportViewAction(this.presenter, 3));
                return;
            case 4:
                Long l = (Long) obj;
                this.presenter.hideProgress();
                SupportFragmentPresenter supportFragmentPresenter2 = this.presenter;
                // With isRateApp set a fixed message is used; otherwise the id is formatted into
                // the issue-created string.
                String str = supportFragmentPresenter2.isRateApp ? App.getContext().getString(R.string.rate_app_issue_created) : String.format(App.getContext().getString(R.string.your_issue_created), l);
                supportFragmentPresenter2.dispatchAction(new SupportPresenterAction(supportFragmentPresenter2, str, 1));
                ArrayList mediaItems = supportFragmentPresenter2.mediaItems;
                for (AddMediaSupportItem item : (ArrayList<AddMediaSupportItem>) mediaItems) {
                    FileHelper.removeFile(((AddMediaSupportData) item.data).file.path);
                }
                // Each item's file is deleted before the list is cleared.
                mediaItems.clear();
                return;
            default:
                Throwable th2 = (Throwable) obj;
                Timber.e(th2);
                this.presenter.updateSubmitEnabled();
                this.presenter.hideProgress();
                this.presenter.dispatchAction(new ErrorViewAction(th2, 7));
                return;
        }
    }
}
