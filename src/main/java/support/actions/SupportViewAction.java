/*
 * View action that pushes one piece of SupportFragmentPresenter state to the support view, chosen
 * by kind. The choices are the selected items, the media items, the items list for display, the
 * items list as a change notification, or, for any other kind, the media controls state. The state
 * is read when the action is applied, not when it is built.
 */
package support.actions;

import fitness.online.app.activity.main.fragment.support.SupportFragmentContract$View;
import fitness.online.app.activity.main.fragment.support.SupportFragmentPresenter;
import fitness.online.app.mvp.BasePresenter;
import fitness.online.app.mvp.MvpView;

public final class SupportViewAction implements BasePresenter.ViewAction {
    public final int kind;
    public final SupportFragmentPresenter presenter;
    public SupportViewAction(SupportFragmentPresenter supportFragmentPresenter, int i) {
        this.kind = i;
        this.presenter = supportFragmentPresenter;
        }
    @Override // fitness.online.app.mvp.BasePresenter.ViewAction
    public final void applyToView(MvpView mvpView) {
        switch (this.kind) {
            case 0:
                ((SupportFragmentContract$View) mvpView).showSelectedItems(this.presenter.selectedItems);
                return;
            case 1:
                ((SupportFragmentContract$View) mvpView).showMediaItems(this.presenter.mediaItems);
                return;
            case 2:
                ((SupportFragmentContract$View) mvpView).showItems(this.presenter.items);
                return;
            case 3:
                ((SupportFragmentContract$View) mvpView).notifyItemsChanged(this.presenter.items);
                return;
            default:
                SupportFragmentPresenter supportFragmentPresenter = this.presenter;
                ((SupportFragmentContract$View) mvpView).updateMediaControls(supportFragmentPresenter.mediaItems.size() < 5, supportFragmentPresenter.isSending);
                return;
        }
    }
}
