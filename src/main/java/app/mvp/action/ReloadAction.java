/*
 * View action that restarts loading for an endless list. After the presenter prepares, the action
 * may show a progress bar, then may replace the refresh subscription and the paging subscription.
 * Each new subscription is stored back on the presenter so a later reload can cancel it, and each
 * of the three flags skips one of these steps.
 */
package app.mvp.action;

import fitness.online.app.mvp.BasePresenter;
import fitness.online.app.mvp.FragmentView;
import fitness.online.app.mvp.MvpView;
import fitness.online.app.mvp.contract.fragment.BaseEndlessFragmentContract;
import fitness.online.app.mvp.contract.fragment.BaseEndlessFragmentContract;

import io.reactivex.disposables.Disposable;

public final class ReloadAction implements BasePresenter.ViewAction {
    public final BaseEndlessFragmentContract.Presenter presenter;
    public final boolean hideProgress;
    public final boolean skipRefresh;
    public final boolean skipPaging;

    public ReloadAction(
            BaseEndlessFragmentContract.Presenter presenter,
            boolean hideProgress,
            boolean skipRefresh,
            boolean skipPaging
    ) {
        this.presenter = presenter;
        this.hideProgress = hideProgress;
        this.skipRefresh = skipRefresh;
        this.skipPaging = skipPaging;
    }

    @Override
    public final void execute(MvpView view) {
        // The view must implement BaseEndlessFragmentContract.View. prepareReload runs before any
        // progress is shown or any subscription starts.
        FragmentView actionView = (BaseEndlessFragmentContract.View) view;
        this.presenter.prepareReload();
        boolean hideProgress = this.hideProgress;
        BaseEndlessFragmentContract.Presenter presenter = this.presenter;
        if (!hideProgress) {
            // The entry returned by showProgressBar(false) is kept on the presenter so the bar can
            // be hidden later.
            presenter.setProgressBarEntry(actionView.showProgressBar(false));
        }
        if (!this.skipRefresh) {
            Disposable current = presenter.getRefreshDisposable();
            if (current != null) {
                // A live subscription is disposed before the new one starts, so two refreshes
                // never run at once. An already disposed one is left alone, and its field is
                // overwritten just below.
                if (!current.isDisposed()) {
                    current.dispose();
                    presenter.setRefreshDisposable(null);
                }
            }
            Disposable disposable = presenter.subscribeRefresh();
            presenter.setRefreshDisposable(disposable);
        }

        if (!this.skipPaging) {
            // Page index and size are read before the old paging subscription is cancelled. They
            // are passed size first, index second, with pageIndex kept as a boxed Integer.
            Integer pageIndex = presenter.getPageIndex();
            int pageSize = presenter.getPageSize();
            Disposable currentPaging = presenter.getLoadMoreDisposable();
            if (currentPaging != null) {
                if (!currentPaging.isDisposed()) {
                    currentPaging.dispose();
                    presenter.setLoadMoreDisposable(null);
                }
            }
            Disposable disposable2 = presenter.subscribeLoadMore(pageSize, pageIndex);
            presenter.setLoadMoreDisposable(disposable2);
        }
    }
}
